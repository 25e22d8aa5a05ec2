/*
 * Base row for the settings list. setData keeps the SettingVO for getSetting and shows its title.
 * Subclasses override setData and fill their extra label after calling it.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.Settings.SettingVO;

import butterknife.BindView;

public abstract class BaseSettingsViewHolder extends BaseRecyclerViewHolder {
	@BindView(R.id.settingTitle)
	TextView settingTitle;
	SettingVO setting;

	BaseSettingsViewHolder(View view) {
		super(view);
	}

	public SettingVO getSetting() {
		return setting;
	}

	public void setData(SettingVO setting) {
		this.setting = setting;
		settingTitle.setText(setting.getSettingTitle());
	}
}
