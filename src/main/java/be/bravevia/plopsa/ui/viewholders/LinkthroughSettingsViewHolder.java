/*
 * Shows a settings row that opens its link in another app. setData keeps the LinkthroughSettingVO.
 * A click on the row, its title or its arrow logs an analytics event with the URL, then starts an
 * ACTION_VIEW intent so the system picks an app for that URL.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.models.Settings.LinkthroughSettingVO;
import be.bravevia.plopsa.models.Settings.SettingVO;

import butterknife.BindView;

public class LinkthroughSettingsViewHolder extends BaseSettingsViewHolder implements View.OnClickListener{
    @BindView(R.id.txtArrowRight)
    TextView lblArrowRight;
    private Activity parent;
    private LinkthroughSettingVO link;

    public LinkthroughSettingsViewHolder(View itemView, Activity parent) {
        super(itemView);
        this.parent = parent;
        itemView.setOnClickListener(this);
        settingTitle.setOnClickListener(this);
        lblArrowRight.setOnClickListener(this);
    }

    @Override
    public void setData(SettingVO setting) {
        super.setData(setting);
        // Unlike the problem-list holder, this cast follows super.setData, so a wrong setting type
        // throws only after the base class has been updated.
        link = (LinkthroughSettingVO) setting;
        lblArrowRight.setText("F");
    }

    @Override
    public void onClick(View view) {
        // The event is sent before the intent starts, so it is recorded even if no app opens the
        // link.
        AppController.sendAnalyticsEvent("Action", "Link viewed", link.getUrl());
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
        parent.startActivity(browserIntent);
    }
}
