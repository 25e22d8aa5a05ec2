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

    /**
     * One ContentValues per link, in list order; a missing links list gives an empty array, never
     * null.
     */
    public ContentValues[] getContentValues() {

        final int copyCount = (links != null ? links.size() : 0);

        final ContentValues[] cvArray = new ContentValues[copyCount];

        for (int i = 0; i < copyCount; i++)
        {
            cvArray[i] = links.get(i)
                    .getContentValues();
        }

        return cvArray;
    }
}
