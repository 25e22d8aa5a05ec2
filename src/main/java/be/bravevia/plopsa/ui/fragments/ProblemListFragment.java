/*
 * Shows the app's problem list in a RecyclerView inside the shared simple list layout, titled by
 * the REPORT_TITLE copy text. onCreateView lets the base class inflate and bind the layout, then
 * attaches a new ProblemListAdapter and fills it from app.
 */
package be.bravevia.plopsa.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.adapters.ProblemListAdapter;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;

import butterknife.BindView;

public class ProblemListFragment extends Fragment_Base implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewProblems;

    // ADAPTERS
    private ProblemListAdapter problemListAdapter;

    @Override
    protected String getTitle() {
        // The title comes from app's copy lookup when it is asked for, not from a string resource.
        return app.getCopy("REPORT_TITLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A new adapter is made each time the view is created, so the list shows
        // app.getProblemList() as it is at that moment.
        problemListAdapter = new ProblemListAdapter(getActivity());
        // The adapter is attached before its data is set. Binding must already have run in
        // super.onCreateView for recyclerViewProblems to be set.
        recyclerViewProblems.setAdapter(problemListAdapter);
        problemListAdapter.setProblems(app.getProblemList());

        return view;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_simple_recyclerview;
    }

    @Override
    public void onClick(View v) {
    }
}
