package be.bravevia.plopsa.utils.enums;

/**
 * The types of the additional filters
 */
public enum AdditionalFilterType {
    /**
     * Each constant carries the copy key used for its filter title.
     */
    TYPE("FILTER_ATTRACTION_TYPE_TITLE"),
    HEIGHT("FILTER_HEIGHT_TITLE"),
    STAMP("FILTER_STAMP_TITLE");

    private String copykey;

    AdditionalFilterType(String copykey) {
        this.copykey = copykey;
    }

    /**
     * The copykey of the additional filter type
     * This is used when displayed to the user
     * */
    public String getCopykey() {
        return copykey;
    }
}
