/*
 * Shows a settings row with an on/off switch that writes straight into its SwitchSettingVO.
 * setData copies the stored state into the switch. Any change, from the switch itself or from a
 * tap on the row or title, reaches onCheckedChanged, which stores it back.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.Settings.SettingVO;
import be.bravevia.plopsa.models.Settings.SwitchSettingVO;

import butterknife.BindView;

public class SwitchSettingsViewHolder extends BaseSettingsViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener  {

    @BindView(R.id.switchSettingValue)
    SwitchCompat switchValue;

    public SwitchSettingsViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        settingTitle.setOnClickListener(this);
    }

    @Override
    public void setData(SettingVO setting) {
        super.setData(setting);
        switchValue.setChecked(((SwitchSettingVO) setting).isActive());
        // Attaching the listener after setChecked keeps the first bind from echoing the stored
        // value back through onCheckedChanged.
        switchValue.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((SwitchSettingVO) setting).setActive(isChecked);
    }

    @Override
    public void onClick(View view) {
        // toggle fires onCheckedChanged, so row taps update the setting the same way as switch
        // taps.
        switchValue.toggle();
    }
}
