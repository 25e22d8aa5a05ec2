package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.utils.enums.SettingType;

public class InfoSettingVO extends SettingVO {

    @Override
    public SettingType getSettingType() {
        return SettingType.INFO;
    }

    @Override
    public String getSettingTitle() {
        return app.getCopy("DEFAULT_SETTINGS_VERSION");
    }

    /**
     * Fixed literal, so the shown version changes only when this line is edited.
     */
    public String getValue() {
        return "3.0.1";
    }


}
