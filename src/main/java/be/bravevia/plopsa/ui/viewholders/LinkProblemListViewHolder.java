/*
 * Shows one problem-list row that opens the problem report screen. The constructor sends clicks on
 * the whole row, its title and its arrow to one handler. setData keeps the row's
 * LinkProblemListVO, and onClick packs its icon, title, category and analytics name into a Bundle
 * for OverviewActivity.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.ProblemList.LinkProblemListVO;
import be.bravevia.plopsa.models.ProblemList.ProblemListVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;

import butterknife.BindView;

public class LinkProblemListViewHolder extends BaseProblemListViewHolder implements View.OnClickListener{
    @BindView(R.id.txtArrowRight)
    TextView lblArrowRight;
    @BindView(R.id.txtIcon)
    TextView lblIcon;
    @BindView(R.id.problemTitle)
    TextView problemTitle;
    Activity parent;
    private LinkProblemListVO problem;

    /**
     * problemTitle and lblArrowRight must already be bound when super returns, or these listener
     * calls throw NullPointerException; parent must be an OverviewActivity for the cast in onClick
     * to succeed.
     */
    public LinkProblemListViewHolder(View itemView, Activity parent) {
        super(itemView);
        this.parent = parent;
        itemView.setOnClickListener(this);
        problemTitle.setOnClickListener(this);
        lblArrowRight.setOnClickListener(this);
    }

    @Override
    public void setData(ProblemListVO setting) {
        // The cast runs before super.setData, so a setting of another type throws
        // ClassCastException before the base class sees it.
        problem = (LinkProblemListVO) setting;
        super.setData(setting);
        lblArrowRight.setText("F");
        lblIcon.setText(problem.getProblemListIcon());
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns the value into a String, so a null becomes the text "null".
        bundle.putString("icon", problem.getProblemListIcon()+"");
        bundle.putString("title",  problem.getProblemListTitle()+ "");
        bundle.putInt("category", problem.getCategory());
        bundle.putString("analytics_name", problem.getAnalyticsName());
        ((OverviewActivity) parent).goToTabDetailFragment(DetailFragmentEnum.PROBLEMREPORT, bundle);
        Log.i("ProblemListLinkt", "Clicked");
    }
}
