/*
 * Declares the park_map table, which describes a map image by its url, width, height, background
 * colour and api id, along with qualified and aliased names for each of its six columns.
 * PROJECTION_MAP maps each qualified name to an aliasing expression, for instance "park_map.width
 * AS park_map_width". The database helper drives onCreate and onUpgrade, and an upgrade leaves the
 * table empty.
 */
package be.bravevia.plopsa.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class MapTable {

    public static final String TABLE_NAME = "park_map";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_IMAGE_URL = "image_url";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_BACKGROUND_COLOUR = "background_colour";
    public static final String COLUMN_API_ID = "api_id";

    /**
     * Qualified names matter whenever this table is queried together with attractions, which also
     * has _id and api_id columns; park_map.api_id and attractions.api_id then stay distinct.
     */
    public static final String COLUMN_ID_FULL = TABLE_NAME + "." + COLUMN_ID;
    public static final String COLUMN_IMAGE_URL_FULL = TABLE_NAME + "." + COLUMN_IMAGE_URL;
    public static final String COLUMN_WIDTH_FULL = TABLE_NAME + "." + COLUMN_WIDTH;
    public static final String COLUMN_HEIGHT_FULL = TABLE_NAME + "." + COLUMN_HEIGHT;
    public static final String COLUMN_BACKGROUND_COLOUR_FULL = TABLE_NAME + "." + COLUMN_BACKGROUND_COLOUR;
    public static final String COLUMN_API_ID_FULL = TABLE_NAME + "." + COLUMN_API_ID;

    public static final String COLUMN_ID_ALIAS = TABLE_NAME + "_" + COLUMN_ID;
    public static final String COLUMN_IMAGE_URL_ALIAS = TABLE_NAME + "_" + COLUMN_IMAGE_URL;
    public static final String COLUMN_WIDTH_ALIAS = TABLE_NAME + "_" + COLUMN_WIDTH;
    public static final String COLUMN_HEIGHT_ALIAS = TABLE_NAME + "_" + COLUMN_HEIGHT;
    public static final String COLUMN_BACKGROUND_COLOUR_ALIAS = TABLE_NAME + "_" + COLUMN_BACKGROUND_COLOUR;
    public static final String COLUMN_API_ID_ALIAS = TABLE_NAME + "_" + COLUMN_API_ID;

    public static final Map<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put(COLUMN_ID_FULL, COLUMN_ID_FULL + " AS " + COLUMN_ID_ALIAS);
        PROJECTION_MAP.put(COLUMN_IMAGE_URL_FULL, COLUMN_IMAGE_URL_FULL + " AS " + COLUMN_IMAGE_URL_ALIAS);
        PROJECTION_MAP.put(COLUMN_WIDTH_FULL, COLUMN_WIDTH_FULL + " AS " + COLUMN_WIDTH_ALIAS);
        PROJECTION_MAP.put(COLUMN_HEIGHT_FULL, COLUMN_HEIGHT_FULL + " AS " + COLUMN_HEIGHT_ALIAS);
        PROJECTION_MAP.put(COLUMN_BACKGROUND_COLOUR_FULL, COLUMN_BACKGROUND_COLOUR_FULL + " AS " + COLUMN_BACKGROUND_COLOUR_ALIAS);
        PROJECTION_MAP.put(COLUMN_API_ID_FULL, COLUMN_API_ID_FULL + " AS " + COLUMN_API_ID_ALIAS);
    }

    /**
     * background_colour is stored as text while width and height are integers. The statement sets
     * no key or uniqueness on api_id, so several map rows may share one value.
     */
    private static final String CREATE_TABLE =
            "create table IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_IMAGE_URL + " text, "
            + COLUMN_WIDTH + " integer, "
            + COLUMN_HEIGHT + " integer, "
            + COLUMN_BACKGROUND_COLOUR + " text, "
            + COLUMN_API_ID + " integer"
            + ");";

    public static void onCreate(SQLiteDatabase database){
        database.execSQL(CREATE_TABLE);
    }

    /**
     * Each pass from oldVersion up to newVersion drops and recreates the table. An upgrade from 10
     * to 11 is a single pass, and an equal pair of versions gives none.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        for(int i = oldVersion; i < newVersion; ++i){
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
