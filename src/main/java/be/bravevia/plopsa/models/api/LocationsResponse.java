/*
 * Gson result holding the map and the attraction elements from one API response, each of which can
 * be converted to database rows. The map gives a single ContentValues, or null when absent. The
 * attractions give an array in list order, which is empty when the list is missing.
 */
package be.bravevia.plopsa.models.api;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper entity class for {@link MapSO} and {@link AttractionSO}.
 */
public class LocationsResponse
{
    @SerializedName("elements") private List<AttractionSO> attractions;
    @SerializedName("map") private MapSO map;

    public MapSO getMap()
    {
        return map;
    }

    public List<AttractionSO> getAttractions()
    {
        return attractions;
    }

    public ContentValues getMapContentValues()
    {
        // Returns null rather than empty values when the response had no map, so callers must
        // check before inserting.
        return (map != null ? map.getContentValues() : null);
    }

    public ContentValues[] getAttractionContentValues()
    {
        final int attractionCount = (attractions != null ? attractions.size() : 0);

        final ContentValues[] cvArray = new ContentValues[attractionCount];

        for (int i = 0; i < attractionCount; i++)
        {
            cvArray[i] = attractions.get(i)
                                    .getContentValues();
        }

        return cvArray;
    }
}
