/*
 * A SELECTION setting for the app language, titled by localized copy and able to name the current
 * language.
 */
package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.utils.enums.SettingType;

public class ChangeLanguageSettingVO extends SettingVO
{

    @Override
    public SettingType getSettingType()
    {
        return SettingType.SELECTION;
    }

    @Override
    public String getSettingTitle()
    {
        return app.getCopy("DEFAULT_SETTINGS_LANGUAGE");
    }

    public String getCountryString() {
        // Maps AppController's language code to a display name; any code other than nl or fr gives
        // an empty string.
        switch (app.getLanguage()) {
            case "nl": return "Nederlands";
            case "fr": return "Francais";
            default: return "";
        }
    }
}
