/*
 * Base row for problem list entries. It keeps the bound ProblemListVO for getSetting and shows its
 * title in the problemTitle label.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.ProblemList.ProblemListVO;

import butterknife.BindView;

public abstract class BaseProblemListViewHolder extends BaseRecyclerViewHolder {
    @BindView(R.id.problemTitle)
    TextView ProblemTitle;
    ProblemListVO setting;

    BaseProblemListViewHolder(View view) {
        super(view);
    }

    public ProblemListVO getSetting() {
        return setting;
    }

    /**
     * Expects a non-null entry; it is stored first, so getSetting returns it.
     */
    public void setData(ProblemListVO setting) {
        this.setting = setting;
        ProblemTitle.setText(setting.getProblemListTitle());
    }
}
