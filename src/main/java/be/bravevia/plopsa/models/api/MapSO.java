package be.bravevia.plopsa.models.api;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

/**
 * Entity representing the map received from the API.
 */
public class MapSO
{

    /**
     * Read from the JSON key "apiId", while AttractionSO reads its id from "id"; both end up in
     * api_id.
     */
    @SerializedName("apiId") private int apiId;
    @SerializedName("backgroundColour") private String backgroundColour;
    @SerializedName("height") private int height;
    @SerializedName("imageUrl") private String imageUrl;
    @SerializedName("width") private int width;

    /**
     * Returns this map converted to {@link ContentValues}.
     *
     * @return the content values representing this map.
     */
    public ContentValues getContentValues()
    {
        final ContentValues cv = new ContentValues();

        cv.put("image_url", imageUrl);
        cv.put("width", width);
        cv.put("height", height);
        cv.put("background_colour", backgroundColour);
        cv.put("api_id", apiId);

        return cv;
    }
}
