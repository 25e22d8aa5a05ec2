package be.bravevia.plopsa.utils.enums;

/**
 * Names of the separated detail fragments
 */
public enum DetailFragmentEnum {
    /**
     * Constant order fixes ordinal() and the order of values().
     */
    SETTINGS,
    PROBLEMLIST,
    PROBLEMREPORT,
    ATTRACTION_DETAIL,
    ATTRACTION_ON_MAP;


}
