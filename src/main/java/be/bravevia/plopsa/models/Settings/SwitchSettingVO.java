/*
 * A SWITCH setting for push notifications whose on/off state is kept in AppController and not in
 * this object.
 */
package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.utils.enums.SettingType;

public class SwitchSettingVO extends SettingVO
{

    @Override
    public SettingType getSettingType()
    {
        return SettingType.SWITCH;
    }

    @Override
    public String getSettingTitle() {

        return app.getCopy("DEFAULT_SETTINGS_PUSHWOOSH");
    }

    /**
     * Reads and writes go straight to the app's push preference, so all instances share one value.
     */
    public boolean isActive() {
        return app.getPushPreference();
    }

    public void setActive(boolean active) {
        app.setPushPreference(active);
    }
}
