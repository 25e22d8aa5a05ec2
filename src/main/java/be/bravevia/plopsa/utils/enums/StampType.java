package be.bravevia.plopsa.utils.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * The different stamp types
 */
public enum StampType {

    BUMBA("PARC_ELEMENT_STAMP_TYPE_BUMBA"), PLOP("PARC_ELEMENT_STAMP_TYPE_PLOP"), PLOPSA("PARC_ELEMENT_STAMP_TYPE_PLOPSA");

    private String copykey;

    StampType(String copykey) {
        this.copykey = copykey;
    }

    public String getCopykey() {
        return copykey;
    }

    /**
     * Returns a list of StampTypes that map the given integerlist
     * */
    public static List<StampType> integerListToStampTypes(List<Integer> integerList) {
        List<StampType> stamps = new ArrayList<>();

        // Elements must be non-null, since unboxing to int throws NullPointerException. Duplicates
        // are kept, and the result always has the input's length.
        for (int i : integerList) {
            stamps.add(numberToStampType(i));
        }

        return stamps;
    }

    /**
     * Returns the StampType matching the number
     * */
    public static StampType numberToStampType(int number) {
        // Only 1 to 3 are mapped. Any other number falls back to BUMBA.
        switch (number) {
            case 1: return BUMBA;
            case 2: return PLOP;
            case 3: return PLOPSA;
        }
        return  BUMBA;
    }

}
