/*
 * Lists problem entries in a RecyclerView, choosing per entry between a description row and a link
 * row from its problem list type. The Activity given to the constructor is handed only to link
 * rows. Binding casts each holder to BaseProblemListViewHolder and passes it the entry at that
 * position, so both row kinds have to share that base.
 */
package be.bravevia.plopsa.ui.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.ProblemList.ProblemListVO;
import be.bravevia.plopsa.ui.viewholders.BaseProblemListViewHolder;
import be.bravevia.plopsa.ui.viewholders.DescriptionProblemListViewHolder;
import be.bravevia.plopsa.ui.viewholders.LinkProblemListViewHolder;

import java.util.ArrayList;

public class ProblemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final static int TYPE_DESCRIPTION = 0;
    private final static int TYPE_LINK = 1;

    /**
     * Kept as given, not copied; replaced only through setProblems, which redraws all rows.
     */
    ArrayList<ProblemListVO> problems;
    Activity parentAct;

    public ProblemListAdapter(Activity parentActivity){
        parentAct = parentActivity;
    }

    public void setProblems(ArrayList<ProblemListVO> problems){
        this.problems = problems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_DESCRIPTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.problem_list_description, parent, false);
                return new DescriptionProblemListViewHolder(view);
            case TYPE_LINK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.problem_list_link, parent, false);
                return new LinkProblemListViewHolder(view, parentAct);
        }
        // Reached only for a view type other than the two above, such as the -1 from
        // getItemViewType.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseProblemListViewHolder)holder).setData(problems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is requested before setProblems supplies
        // data.
        return problems != null ? problems.size(): 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so problems is non-null here.
        switch(problems.get(position).getProblemListType()){
            case DESCRIPTION:
                return TYPE_DESCRIPTION;
            case LINK:
                return TYPE_LINK;
            default:
                Log.e("SettingsListAdapter", "No ItemViewType Found");
                // An entry of any other type reports -1, for which onCreateViewHolder returns
                // null.
                return -1;
        }
    }
}
