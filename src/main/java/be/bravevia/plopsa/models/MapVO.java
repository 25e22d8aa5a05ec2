/*
 * Holds the park map's image address, pixel size and background colour, read from one cursor row.
 */
package be.bravevia.plopsa.models;

import android.database.Cursor;

public class MapVO {

    private String imageUrl;
    private int width;
    private int height;
    private String backgroundColour;
    private int apiId;

    /**
     * Reads only the current row, so the caller must move the cursor onto a row first. Column
     * names carry the park_map_ prefix.
     */
    public static MapVO constructFromCursor(Cursor cursor){
        MapVO result = new MapVO();
        result.imageUrl = cursor.getString(cursor.getColumnIndex("park_map_image_url"));
        result.width = cursor.getInt(cursor.getColumnIndex("park_map_width"));
        result.height = cursor.getInt(cursor.getColumnIndex("park_map_height"));
        result.backgroundColour = cursor.getString(cursor.getColumnIndex("park_map_background_colour"));
        result.apiId = cursor.getInt(cursor.getColumnIndex("park_map_api_id"));
        return result;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBackgroundColour() {
        return backgroundColour;
    }
}
