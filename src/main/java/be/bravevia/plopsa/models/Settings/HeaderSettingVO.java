/*
 * A HEADER setting whose title is the string passed to its constructor, returned as given with no
 * copy lookup.
 */
package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.utils.enums.SettingType;

public class HeaderSettingVO extends SettingVO
{

    String title;

    @Override
    public SettingType getSettingType() {
        return SettingType.HEADER;
    }


    public HeaderSettingVO(String title){
        this.title = title;
    }

    @Override
    public String getSettingTitle() {
        return title;
    }

}
