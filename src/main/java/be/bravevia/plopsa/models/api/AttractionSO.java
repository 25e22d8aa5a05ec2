/*
 * Gson-mapped attraction record from the API that becomes a row in the local database.
 * getContentValues maps every field to a snake_case column and flattens the list fields into
 * single strings through StringHelper. getWaitingTimesContentValues builds a partial row that
 * holds only the waiting time, for updating an attraction that is already stored.
 */
package be.bravevia.plopsa.models.api;

import android.content.ContentValues;

import be.bravevia.plopsa.utils.StringHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity representing an attraction received from the API.
 */
public class AttractionSO
{

    @SerializedName("analyticsName") private String analyticsName;
    @SerializedName("attractionTypes") private List<Integer> attractionTypes;
    @SerializedName("description") private String description;
    @SerializedName("elementId") private int elementId;
    @SerializedName("fullImages") private List<String> fullImages;
    @SerializedName("isOpen") private boolean isOpen;
    @SerializedName("minHeight") private int minHeight;
    @SerializedName("minHeightSupervised") private int minHeightSupervised;
    @SerializedName("name") private String name;
    @SerializedName("smallImages") private List<String> smallImages;
    @SerializedName("stamps") private List<Integer> stamps;
    @SerializedName("temporaryClosed") private boolean temporaryClosed;
    @SerializedName("type") private int type;
    @SerializedName("uniqueId") private int uniqueId;
    /**
     * Boxed Integer, so a waitingTime that is missing or null in the JSON stays null until it is
     * converted.
     */
    @SerializedName("waitingTime") private Integer waitingTime;
    @SerializedName("xPos") private int xPos;
    @SerializedName("yPos") private int yPos;
    /**
     * The JSON id is kept apart from uniqueId and elementId and is stored in its own api_id
     * column.
     */
    @SerializedName("id") private int apiId;

    /**
     * @return the element ID of this attraction.
     */
    public int getElementId()
    {
        return elementId;
    }

    /**
     * Returns this attraction converted to a {@link ContentValues} object.
     *
     * @return the content values representing this attraction.
     */
    public ContentValues getContentValues()
    {
        final ContentValues cv = new ContentValues();

        // list fields are stored as single db strings
        final String cvAttractionTypes = StringHelper.integerListToDbString(attractionTypes);
        final String cvStamps = StringHelper.integerListToDbString(stamps);
        final String cvFullImages = StringHelper.stringListToDbString(fullImages);
        final String cvSmallImages = StringHelper.stringListToDbString(smallImages);

        cv.put("type", type);
        cv.put("attraction_types", cvAttractionTypes);
        cv.put("unique_id", uniqueId);
        // ContentValues keeps these as Booleans; SQLite stores them as the integers 1 and 0.
        cv.put("is_open", isOpen);
        cv.put("is_temporarily_closed", temporaryClosed);
        cv.put("x_pos", xPos);
        cv.put("y_pos", yPos);
        // A null waiting time is stored as -1; for example, JSON with no waitingTime stores -1,
        // while a waitingTime of 15 stores 15.
        cv.put("waiting_time", (waitingTime == null ? -1 : waitingTime));
        cv.put("min_height", minHeight);
        cv.put("min_height_supervised", minHeightSupervised);
        cv.put("api_id", apiId);
        cv.put("stamps", cvStamps);
        cv.put("analytics_name", analyticsName);
        cv.put("element_id", elementId);
        // name and description are trimmed, so surrounding whitespace from the API is dropped;
        // both must be non-null because trim is called on them.
        cv.put("name", name.trim());
        cv.put("description", description.trim());
        cv.put("full_images", cvFullImages);
        cv.put("small_images", cvSmallImages);

        return cv;
    }

    /**
     * Creates a content value to update a single attraction's waiting times.
     *
     * @return content values containing waiting times data.
     */
    public ContentValues getWaitingTimesContentValues()
    {
        final ContentValues cv = new ContentValues();

        // Applies the same -1 rule for a null waiting time as the full row, so update rows and
        // insert rows agree.
        cv.put("waiting_time", (waitingTime == null ? -1 : waitingTime));

        return cv;
    }
}
