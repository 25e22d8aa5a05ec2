/*
 * Abstract base for settings rows: each subclass gives a title and a SettingType, and every
 * instance holds the AppController singleton in app.
 */
package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.utils.enums.SettingType;

public abstract class SettingVO {

    AppController app = AppController.getInstance();


    public abstract String getSettingTitle();

    public abstract SettingType getSettingType();

}
