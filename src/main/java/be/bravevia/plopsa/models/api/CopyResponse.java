/*
 * Gson wrapper for the copy list under "data". It converts the list in one pass into a
 * ContentValues array with one row per copy entry, in list order.
 */
package be.bravevia.plopsa.models.api;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CopyResponse
{

    @SerializedName("data") private List<CopySO> copies;

    public List<CopySO> getCopies()
    {

        return copies;
    }

    public ContentValues[] getContentValues()
    {

        // A null list gives a zero-length array instead of null, so callers can loop over the
        // result without a check.
        final int copyCount = (copies != null ? copies.size() : 0);

        final ContentValues[] cvArray = new ContentValues[copyCount];

        for (int i = 0; i < copyCount; i++)
        {
            cvArray[i] = copies.get(i)
                               .getContentValues();
        }

        return cvArray;
    }
}
