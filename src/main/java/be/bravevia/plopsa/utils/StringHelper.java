package be.bravevia.plopsa.utils;

import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Collection of static helper functions for handling strings
 */
public class StringHelper {

    @Nullable
    public static boolean isNotNullOrEmpty(@Nullable String input) {
        return input != null && !input.isEmpty();
    }

    /**
     * Joins with commas and no spaces, e.g. [1, 2, 3] -> "1,2,3". An empty list gives "".
     * dbStringToIntegerList reverses it.
     */
    public static String integerListToDbString(List<Integer> types) {
        StringBuilder s = new StringBuilder();

        if (!types.isEmpty()) {
            for(int i = 0; i < types.size() - 1; i++) {
                s.append(types.get(i).toString()).append(",");
            }
            s.append(types.get(types.size() - 1).toString());
        }

        return s.toString();
    }

    /**
     * Null or "" gives an empty list. Every piece must parse as an int, so spaces or an empty
     * piece as in "1,,2" throw NumberFormatException.
     */
    public static List<Integer> dbStringToIntegerList(String types) {
        List<Integer> returnedTypes = new ArrayList<>();

        if (isNotNullOrEmpty(types)) {
            String[] split = types.split(",");
            for (String string : split) {
                returnedTypes.add(Integer.parseInt(string));
            }
        }

        return returnedTypes;
    }

    /**
     * Items containing a comma come back as extra items from dbStringToStringList.
     */
    public static String stringListToDbString(List<String> types) {
        StringBuilder s = new StringBuilder();

        if (!types.isEmpty()) {
            for(int i = 0; i < types.size() - 1; i++) {
                s.append(types.get(i)).append(",");
            }
            s.append(types.get(types.size() - 1));
        }

        return s.toString();
    }

    public static List<String> dbStringToStringList(String types) {
        List<String> returnedTypes = new ArrayList<>();

        if (isNotNullOrEmpty(types)) {
            // Arrays.asList gives a fixed-size list, so add or remove on a non-empty result
            // throws. split also drops trailing empty items: "a,b," -> [a, b].
            returnedTypes = Arrays.asList(types.split(","));
        }

        return returnedTypes;
    }

    /**
     * This functions converts a string into a stringbuilder,
     * where all the content of the string is written in full size
     * except for the last character which is shown half size
     * @param input The string that should be "lastLetterHalfSize"
     * @return SpannableStringBuilder
     * */
    public static SpannableStringBuilder lastLetterHalfSize(String input){
        // input needs at least one character; an empty string would give setSpan a start of -1.
        SpannableStringBuilder sb = new SpannableStringBuilder(input);
        sb.setSpan(new RelativeSizeSpan(0.5f), sb.length()-1, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

    /**
     * Returns capitalized version of the specified string.
     * @return String
     */
    public static String capitalizeFirstLetter(String str) {
        // Only the first char is title-cased and the rest is kept as is. str must not be null.
        int strLen = str.length();
        return (strLen == 0) ?
                str :
                new StringBuffer(strLen)
                        .append(Character.toTitleCase(str.charAt(0)))
                        .append(str.substring(1))
                        .toString();
    }

    /**
     * Converts an int to a String that represents meters with 2 decimals,
     * dropping a trailing zero
     * 170 centimeters -> 1.7
     */
    public static String heightInCentimetersToStringInMeters(int heightInCentimeters) {
        // Locale.UK keeps '.' as separator. Only one trailing zero is dropped: 170 -> "1.70" ->
        // "1.7", 100 -> "1.00" -> "1.0".
        float heightInMeters = heightInCentimeters / (float)100;
        String heightString = String.format(Locale.UK, "%.2f", heightInMeters);
        int length =heightString.length();
        if(heightString.charAt(length - 1) == '0') {
            heightString = heightString.substring(0, length - 1);
        }

        return heightString;
    }
}
