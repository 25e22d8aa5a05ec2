/*
 * Attraction categories, each carrying the copy key used for its label, plus a lookup from the
 * stored numeric code.
 */
package be.bravevia.plopsa.utils.enums;

/**
 * Additional filter for the attraction type
 */
public enum AttractionType {

    ACTION("PARC_ELEMENT_ATTRACTION_TYPE_ACTION"),
    FAMILY("PARC_ELEMENT_ATTRACTION_TYPE_FAMILY"),
    INDOOR("PARC_ELEMENT_ATTRACTION_TYPE_INDOOR"),
    KIDS("PARC_ELEMENT_ATTRACTION_TYPE_KIDS"),
    WATER("PARC_ELEMENT_ATTRACTION_TYPE_WATER");

    private String copykey;

    AttractionType(String copykey) {
        this.copykey = copykey;
    }

    public String getCopykey() {
        return copykey;
    }

    /**
     * Returns the AttractionType matching the number
     * */
    public static AttractionType numberToAttractionType(int number) {
        // Codes run from 1 to 5 in declaration order; any other value, e.g. 0 or 6, falls through
        // to ACTION.
        switch (number) {
            case 1: return ACTION;
            case 2: return FAMILY;
            case 3: return INDOOR;
            case 4: return KIDS;
            case 5: return WATER;
        }
        return  ACTION;
    }

}
