package be.bravevia.plopsa.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.models.api.ProblemSO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.simplifiers.CustomObserver;

import butterknife.BindView;

/**
 * A fragment to send a problem report.
 */
public class ProblemReportFragment extends Fragment_Base {

    /**
     * Argument keys read in onCreateView. newInstance sets none of them, so the caller must put
     * them into the arguments bundle.
     */
    public static final String ICON = "icon";
    public static final String CATEGORY = "category";
    public static final String TITLE = "title";
    public static final String ANALYTICS_NAME = "analytics_name";

    @BindView(R.id.txtIcon)
    TextView txtIcon;
    @BindView(R.id.problemTitle)
    TextView problemTitle;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.editProblemReport)
    TextView editProblemReport;
    @BindView(R.id.submitButton)
    TextView submitButton;
    
    /**
     * Creates a new instance of this fragment.
     * @return Instance of this class
     */
    public static ProblemReportFragment newInstance() {
        // The bundle is empty but not null, so onCreateView still attaches the submit listener.
        // The missing keys then read as null strings and category 0.
        Bundle args = new Bundle();
        ProblemReportFragment fragment = new ProblemReportFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Create the view
     * Set the listener of the submit button
     * Show the problem description and icon
     * @param inflater The inflater to inflate the view
     * @param container The container of the view
     * @param savedInstanceState The save instance state
     * @return The created view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base class must have bound them
        // by the time it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // These defaults survive only when there is no bundle at all. With a bundle, absent keys
        // replace them with null.
        String icon = "";
        String title = "";

        // Set the listener of the submit button
        Bundle args = getArguments();
        // Without arguments the submit button gets no listener, and tapping it does nothing.
        if (args != null) {
            icon = args.getString(ICON);
            title = args.getString(TITLE);
            int category = args.getInt(CATEGORY);
            String name = args.getString(ANALYTICS_NAME);
            submitButton.setOnClickListener((view1) -> saveProblemReport(category, name));
        }

        problemTitle.setText(title);
        txtIcon.setText(icon);
        editProblemReport.setHint(app.getCopy("REPORT_TEXFIELD_HINT"));
        txtDescription.setText(app.getCopy("REPORT_SEND_INFO_TEXT"));
        submitButton.setText(app.getCopy("REPORT_SUBMIT_BUTTON"));
        
        return view;
    }

    /**
     * Send a problem to the api
     * Send a problem analytics event
     * @param category The category id
     * @param analyticsName The analytics name of the problem
     */
    private void saveProblemReport(int category, String analyticsName) {
        // Disabled before the request so repeated taps cannot post duplicates. It is enabled again
        // only on error, or on success when the tabs are not changed.
        submitButton.setEnabled(false);
        String description = editProblemReport.getText().toString();
        app.postProblemToApi(new ProblemSO(category, description)).subscribe(new CustomObserver<Void>() {
            @Override
            public void onError(Throwable e) {
                // The user may have left the screen before the answer came.
                if (getContext() != null)
                    Toast.makeText(getContext(), app.getCopy("GENERAL_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
                super.onError(e);
                submitButton.setEnabled(true);
            }

            @Override
            public void onCompleted() {
                if (getContext() != null)
                    Toast.makeText(getContext(), app.getCopy("REPORT_SUBMIT_SUCCESSFUL"), Toast.LENGTH_SHORT).show();

                Activity activity = getActivity();
                // Inside OverviewActivity a successful report switches to tab 4 and pops the back
                // stack, unless the app was left meanwhile (its state saved, tabs can't change).
                // Elsewhere the form is cleared and re-enabled for another report.
                if (activity != null && activity instanceof OverviewActivity && !isStateSaved()) {
                    ((OverviewActivity) activity).goToTabPopBackstack(4);
                } else {
                    editProblemReport.setText("");
                    submitButton.setEnabled(true);
                }
                super.onCompleted();
            }
        });

        // Sent as soon as the request is started, not on completion, so it is also recorded when
        // the post later fails.
        AppController.sendAnalyticsEvent("Action", "Reported Problem", analyticsName);
    }
    
    @Override
    protected String getTitle() {
        return app.getCopy("REPORT_TITLE");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_problem_report;
    }
}
