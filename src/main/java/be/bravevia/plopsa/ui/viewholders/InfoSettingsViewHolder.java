/*
 * Settings row that shows a title plus a value string, read from an InfoSettingVO, in the
 * settingValue label.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.Settings.InfoSettingVO;
import be.bravevia.plopsa.models.Settings.SettingVO;

import butterknife.BindView;

public class InfoSettingsViewHolder extends BaseSettingsViewHolder {

    @BindView(R.id.settingValue)
    TextView lblValue;

    @Override
    public void setData(SettingVO setting) {
        super.setData(setting);
        // Any SettingVO other than an InfoSettingVO fails this cast.
        lblValue.setText(((InfoSettingVO) setting).getValue());
    }

    public InfoSettingsViewHolder(View view) {
        super(view);
    }
}
