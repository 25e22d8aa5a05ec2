/*
 * A PROBLEMLINK setting titled by the INFO_SETTING_REPORT copy.
 */
package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.utils.enums.SettingType;

public class ProblemLinkSettingsVO extends SettingVO
{

    public ProblemLinkSettingsVO()
    {

    }

    @Override
    public SettingType getSettingType() {
        return SettingType.PROBLEMLINK;
    }

    @Override
    public String getSettingTitle() {
        return app.getCopy("INFO_SETTING_REPORT");
    }

    /**
     * The body is empty, so calling this method has no effect on the setting or the app.
     */
    public void followLinkThrough(){}

}
