/*
 * Gson wrapper for the list under "links". Each LinkThroughSettingSO becomes one ContentValues
 * row, in list order.
 */
package be.bravevia.plopsa.models.api;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinksResponse {

    public LinksResponse() {
    }

    @SerializedName("links") private List<LinkThroughSettingSO> links;

    public List<LinkThroughSettingSO> getLinks()
    {

        return links;
    }

    public ContentValues[] getContentValues() {

        // A missing links list yields an empty array, not null.
        final int linkCount = (links != null ? links.size() : 0);

        final ContentValues[] cvArray = new ContentValues[linkCount];

        for (int i = 0; i < linkCount; i++)
        {
            cvArray[i] = links.get(i)
                    .getContentValues();
        }

        return cvArray;
    }
}
