/*
 * An INFO setting that pairs the localized version label with the build's version name.
 * BuildConfig fixes that name at build time, so the value does not change while the app runs.
 */
package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.BuildConfig;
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
     * The version name of this build.
     */
    public String getValue() {
        return BuildConfig.VERSION_NAME;
    }


}
