/*
 * Settings row that shows the selected country string and opens LanguageActivity when tapped. The
 * row, the value label and the title all share onClick, so a tap on any of them starts the same
 * screen with launchedFromSettings set to true.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.Settings.ChangeLanguageSettingVO;
import be.bravevia.plopsa.models.Settings.SettingVO;
import be.bravevia.plopsa.ui.activities.LanguageActivity;

import butterknife.BindView;

public class CountrySelectionSettingsViewHolder extends BaseSettingsViewHolder implements View.OnClickListener {

    @BindView(R.id.settingValue)
    TextView lblValue;

    public CountrySelectionSettingsViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        lblValue.setOnClickListener(this);
        settingTitle.setOnClickListener(this);
    }

    @Override
    public void setData(SettingVO setting) {
        super.setData(setting);
        // Expects a ChangeLanguageSettingVO; any other SettingVO fails this cast.
        lblValue.setText(((ChangeLanguageSettingVO) setting).getCountryString());
    }

    @Override
    public void onClick(View v) {
        Intent languageIntent = new Intent(v.getContext(), LanguageActivity.class);
        languageIntent.putExtra("launchedFromSettings", true);
        v.getContext().startActivity(languageIntent);
    }
}
