/*
 * A HEADER_WITH_DESCRIPTION setting whose title and description are both fixed by the constructor
 * and never looked up.
 */
package be.bravevia.plopsa.models.Settings;

import be.bravevia.plopsa.utils.enums.SettingType;

public class HeaderWithDescriptionSettingVO extends SettingVO {

    String title;
    String description;

    @Override
    public SettingType getSettingType() {
        return SettingType.HEADER_WITH_DESCRIPTION;
    }


    public HeaderWithDescriptionSettingVO(String title, String description){
        this.title = title;
        this.description = description;
    }

    @Override
    public String getSettingTitle() {
        return title;
    }

    /**
     * Returns the description under the same getValue name that InfoSettingVO uses for its version
     * string.
     */
    public String getValue() {
        return description;
    }


}
