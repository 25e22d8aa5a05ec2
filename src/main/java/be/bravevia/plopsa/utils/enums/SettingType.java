package be.bravevia.plopsa.utils.enums;

/**
 * The Setting type indicates which view should be inflated for the setting
 */
public enum SettingType {

    /**
     * Each constant selects the view inflated for a setting row. Order fixes ordinal().
     */
    HEADER, HEADER_WITH_DESCRIPTION, SELECTION, SWITCH, INFO, PROBLEMLINK, LINKTHROUGH;

}
