/*
 * A key/value copy entry, written as one row with a copykey column and a copyvalue column.
 */
package be.bravevia.plopsa.models.api;

import android.content.ContentValues;

public class CopySO
{

    private String key;
    private String value;

    public ContentValues getContentValues()
    {

        final ContentValues cv = new ContentValues();

        cv.put("copykey", key);
        cv.put("copyvalue", value);

        return cv;
    }
}
