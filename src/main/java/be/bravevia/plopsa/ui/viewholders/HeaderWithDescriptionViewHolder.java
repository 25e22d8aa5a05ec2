/*
 * Settings row that shows a title and a description line taken from a
 * HeaderWithDescriptionSettingVO.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.Settings.HeaderWithDescriptionSettingVO;
import be.bravevia.plopsa.models.Settings.SettingVO;

import butterknife.BindView;

public class HeaderWithDescriptionViewHolder extends BaseSettingsViewHolder {

    @BindView(R.id.settingTitleDescription)
    TextView lblValue;


    public HeaderWithDescriptionViewHolder(View view) {
        super(view);
    }

    @Override
    public void setData(SettingVO setting) {
        super.setData(setting);
        // The cast requires a HeaderWithDescriptionSettingVO, and its value fills the
        // settingTitleDescription label.
        lblValue.setText(((HeaderWithDescriptionSettingVO) setting).getValue());
    }
}
