/*
 * Wraps one key and value pair of copy text read from a cursor row; constructListFromCursor
 * collects every row of such a cursor through constructFromCursor.
 */
package be.bravevia.plopsa.models;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class CopyVO {

    private String key;
    private String value;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
    //////////////////
    // HELPER METHOD//
    public static List<CopyVO> constructListFromCursor(Cursor cursor){
        // A null or empty cursor gives an empty list, and the cursor is left past its last row
        // without being closed.
        List<CopyVO> result = new ArrayList<>();
        if(cursor != null && cursor.moveToFirst()) {
            do {
                result.add(CopyVO.constructFromCursor(cursor));
            } while (cursor.moveToNext());
        }

        return result;
    }

    public static CopyVO constructFromCursor(Cursor cursor){
        CopyVO result = new CopyVO();

        // Column names carry the copies_ prefix.
        result.key = cursor.getString(cursor.getColumnIndex("copies_copykey"));
        result.value = cursor.getString(cursor.getColumnIndex("copies_copyvalue"));

        return result;
    }
}
