/*
 * Shows the settings row that leads to the problem list, gated on the visitor being in the park. A
 * click on the row, its title or its arrow asks AppController whether the user is in the park. If
 * so, OverviewActivity opens the PROBLEMLIST detail tab; otherwise a dialog shows the not-in-park
 * copy texts.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.models.Settings.SettingVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;

import butterknife.BindView;

public class ProblemLinkViewHolder extends BaseSettingsViewHolder implements View.OnClickListener{
    @BindView(R.id.txtArrowRight)
    TextView lblArrowRight;
    Activity parent;

    public ProblemLinkViewHolder(View itemView, Activity parent) {
        super(itemView);
        this.parent = parent;
        itemView.setOnClickListener(this);
        settingTitle.setOnClickListener(this);
        lblArrowRight.setOnClickListener(this);
    }

    @Override
    public void setData(SettingVO setting) {
        super.setData(setting);
        lblArrowRight.setText("F");
    }

    @Override
    public void onClick(View view) {
        AppController app = AppController.getInstance();
        if (app.isInPark()) {
            ((OverviewActivity) parent).goToTabDetailFragment(DetailFragmentEnum.PROBLEMLIST, null);
        } else {
            // The dialog is built from the clicked view's context; the empty button listener still
            // closes it, because AlertDialog dismisses on a button press.
            new AlertDialog.Builder(view.getContext())
                    .setMessage(app.getCopy("NOT_IN_PARC_MESSAGE"))
                    .setPositiveButton(app.getCopy("NOT_IN_PARC_BUTTON"), (dialog, which) -> {})
                    .show();
        }
    }


}
