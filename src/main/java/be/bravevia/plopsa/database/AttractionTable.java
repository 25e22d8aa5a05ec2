/*
 * Defines the SQLite schema for attraction rows and the names other code uses to query them. Each
 * column has three names: the bare name used in the create statement, a table-qualified form such
 * as attractions.name, and an alias such as attractions_name. PROJECTION_MAP ties each qualified
 * form to a "qualified AS alias" expression, so a query that selects through it returns columns
 * whose names carry the table prefix. onCreate builds the table if it is absent, and onUpgrade
 * rebuilds it empty; the database helper calls both.
 */
package be.bravevia.plopsa.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class AttractionTable {

    public static final String TABLE_NAME = "attractions";

    /**
     * Bare column names are unambiguous only in statements that touch this table alone, and the
     * create statement below uses these forms.
     */
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_ATTRACTION_TYPES = "attraction_types";
    public static final String COLUMN_UNIQUE_ID = "unique_id";
    public static final String COLUMN_IS_OPEN = "is_open";
    public static final String COLUMN_IS_TEMP_CLOSED = "is_temporarily_closed";
    public static final String COLUMN_X_POS = "x_pos";
    public static final String COLUMN_Y_POS = "y_pos";
    public static final String COLUMN_WAITING_TIME = "waiting_time";
    public static final String COLUMN_MIN_HEIGHT = "min_height";
    public static final String COLUMN_MIN_HEIGHT_SUPERVISED = "min_height_supervised";
    public static final String COLUMN_API_ID = "api_id";
    public static final String COLUMN_STAMPS = "stamps";
    public static final String COLUMN_ANALYTICS_NAME = "analytics_name";
    public static final String COLUMN_ELEMENT_ID = "element_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_FULL_IMAGES = "full_images";
    public static final String COLUMN_SMALL_IMAGES = "small_images";

    /**
     * Declared as integer primary key autoincrement, so SQLite assigns it on insert and does not
     * hand out the value of a deleted row again.
     */
    public static final String COLUMN_ID = "_id";

    /**
     * Qualified names keep these columns apart from same-named ones in other tables. For example,
     * _id and api_id also exist in park_map, so a query over both tables needs attractions._id
     * rather than _id to stay unambiguous.
     */
    public static final String COLUMN_ID_FULL = TABLE_NAME + "." + COLUMN_ID;
    public static final String COLUMN_TYPE_FULL = TABLE_NAME + "." + COLUMN_TYPE;
    public static final String COLUMN_ATTRACTION_TYPES_FULL = TABLE_NAME + "." + COLUMN_ATTRACTION_TYPES;
    public static final String COLUMN_UNIQUE_ID_FULL = TABLE_NAME + "." + COLUMN_UNIQUE_ID;
    public static final String COLUMN_IS_OPEN_FULL = TABLE_NAME + "." + COLUMN_IS_OPEN;
    public static final String COLUMN_IS_TEMP_CLOSED_FULL = TABLE_NAME + "." + COLUMN_IS_TEMP_CLOSED;
    public static final String COLUMN_X_POS_FULL = TABLE_NAME + "." + COLUMN_X_POS;
    public static final String COLUMN_Y_POS_FULL = TABLE_NAME + "." + COLUMN_Y_POS;
    public static final String COLUMN_WAITING_TIME_FULL = TABLE_NAME + "." + COLUMN_WAITING_TIME;
    public static final String COLUMN_MIN_HEIGHT_FULL = TABLE_NAME + "." + COLUMN_MIN_HEIGHT;
    public static final String COLUMN_MIN_HEIGHT_SUPERVISED_FULL = TABLE_NAME + "." + COLUMN_MIN_HEIGHT_SUPERVISED;
    public static final String COLUMN_API_ID_FULL = TABLE_NAME + "." + COLUMN_API_ID;
    public static final String COLUMN_STAMPS_FULL = TABLE_NAME + "." + COLUMN_STAMPS;
    public static final String COLUMN_ANALYTICS_NAME_FULL = TABLE_NAME + "." + COLUMN_ANALYTICS_NAME;
    public static final String COLUMN_ELEMENT_ID_FULL = TABLE_NAME + "." + COLUMN_ELEMENT_ID;
    public static final String COLUMN_NAME_FULL = TABLE_NAME + "." + COLUMN_NAME;
    public static final String COLUMN_DESCRIPTION_FULL = TABLE_NAME + "." + COLUMN_DESCRIPTION;
    public static final String COLUMN_FULL_IMAGES_FULL = TABLE_NAME + "." + COLUMN_FULL_IMAGES;
    public static final String COLUMN_SMALL_IMAGES_FULL = TABLE_NAME + "." + COLUMN_SMALL_IMAGES;

    /**
     * Each alias is the table name, an underscore, then the column name. Because the id name
     * already starts with an underscore, COLUMN_ID_ALIAS comes out as attractions__id with two
     * underscores, and a result column must be looked up by that exact string.
     */
    public static final String COLUMN_ID_ALIAS = TABLE_NAME + "_" + COLUMN_ID;
    public static final String COLUMN_TYPE_ALIAS = TABLE_NAME + "_" + COLUMN_TYPE;
    public static final String COLUMN_ATTRACTION_TYPES_ALIAS = TABLE_NAME + "_" + COLUMN_ATTRACTION_TYPES;
    public static final String COLUMN_UNIQUE_ID_ALIAS = TABLE_NAME + "_" + COLUMN_UNIQUE_ID;
    public static final String COLUMN_IS_OPEN_ALIAS = TABLE_NAME + "_" + COLUMN_IS_OPEN;
    public static final String COLUMN_IS_TEMP_CLOSED_ALIAS = TABLE_NAME + "_" + COLUMN_IS_TEMP_CLOSED;
    public static final String COLUMN_X_POS_ALIAS = TABLE_NAME + "_" + COLUMN_X_POS;
    public static final String COLUMN_Y_POS_ALIAS = TABLE_NAME + "_" + COLUMN_Y_POS;
    public static final String COLUMN_WAITING_TIME_ALIAS = TABLE_NAME + "_" + COLUMN_WAITING_TIME;
    public static final String COLUMN_MIN_HEIGHT_ALIAS = TABLE_NAME + "_" + COLUMN_MIN_HEIGHT;
    public static final String COLUMN_MIN_HEIGHT_SUPERVISED_ALIAS = TABLE_NAME + "_" + COLUMN_MIN_HEIGHT_SUPERVISED;
    public static final String COLUMN_API_ID_ALIAS = TABLE_NAME + "_" + COLUMN_API_ID;
    public static final String COLUMN_STAMPS_ALIAS = TABLE_NAME + "_" + COLUMN_STAMPS;
    public static final String COLUMN_ANALYTICS_NAME_ALIAS = TABLE_NAME + "_" + COLUMN_ANALYTICS_NAME;
    public static final String COLUMN_ELEMENT_ID_ALIAS = TABLE_NAME + "_" + COLUMN_ELEMENT_ID;
    public static final String COLUMN_NAME_ALIAS = TABLE_NAME + "_" + COLUMN_NAME;
    public static final String COLUMN_DESCRIPTION_ALIAS = TABLE_NAME + "_" + COLUMN_DESCRIPTION;
    public static final String COLUMN_FULL_IMAGES_ALIAS = TABLE_NAME + "_" + COLUMN_FULL_IMAGES;
    public static final String COLUMN_SMALL_IMAGES_ALIAS = TABLE_NAME + "_" + COLUMN_SMALL_IMAGES;

    /**
     * Keyed by qualified name, each value is the select expression that renames that column to its
     * alias. For example, the key attractions.name maps to "attractions.name AS attractions_name".
     * It is filled once in the static block when the class loads, with nineteen entries covering
     * every column including _id.
     */
    public static final Map<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put(COLUMN_ID_FULL, COLUMN_ID_FULL + " AS " + COLUMN_ID_ALIAS);
        PROJECTION_MAP.put(COLUMN_TYPE_FULL, COLUMN_TYPE_FULL + " AS " + COLUMN_TYPE_ALIAS);
        PROJECTION_MAP.put(COLUMN_ATTRACTION_TYPES_FULL, COLUMN_ATTRACTION_TYPES_FULL + " AS " + COLUMN_ATTRACTION_TYPES_ALIAS);
        PROJECTION_MAP.put(COLUMN_UNIQUE_ID_FULL, COLUMN_UNIQUE_ID_FULL + " AS " + COLUMN_UNIQUE_ID_ALIAS);
        PROJECTION_MAP.put(COLUMN_IS_OPEN_FULL, COLUMN_IS_OPEN_FULL + " AS " + COLUMN_IS_OPEN_ALIAS);
        PROJECTION_MAP.put(COLUMN_IS_TEMP_CLOSED_FULL, COLUMN_IS_TEMP_CLOSED_FULL + " AS " + COLUMN_IS_TEMP_CLOSED_ALIAS);
        PROJECTION_MAP.put(COLUMN_X_POS_FULL, COLUMN_X_POS_FULL + " AS " + COLUMN_X_POS_ALIAS);
        PROJECTION_MAP.put(COLUMN_Y_POS_FULL, COLUMN_Y_POS_FULL + " AS " + COLUMN_Y_POS_ALIAS);
        PROJECTION_MAP.put(COLUMN_WAITING_TIME_FULL, COLUMN_WAITING_TIME_FULL + " AS " + COLUMN_WAITING_TIME_ALIAS);
        PROJECTION_MAP.put(COLUMN_MIN_HEIGHT_FULL, COLUMN_MIN_HEIGHT_FULL + " AS " + COLUMN_MIN_HEIGHT_ALIAS);
        PROJECTION_MAP.put(COLUMN_MIN_HEIGHT_SUPERVISED_FULL, COLUMN_MIN_HEIGHT_SUPERVISED_FULL + " AS " + COLUMN_MIN_HEIGHT_SUPERVISED_ALIAS);
        PROJECTION_MAP.put(COLUMN_API_ID_FULL, COLUMN_API_ID_FULL + " AS " + COLUMN_API_ID_ALIAS);
        PROJECTION_MAP.put(COLUMN_STAMPS_FULL, COLUMN_STAMPS_FULL + " AS " + COLUMN_STAMPS_ALIAS);
        PROJECTION_MAP.put(COLUMN_ANALYTICS_NAME_FULL, COLUMN_ANALYTICS_NAME_FULL + " AS " + COLUMN_ANALYTICS_NAME_ALIAS);
        PROJECTION_MAP.put(COLUMN_ELEMENT_ID_FULL, COLUMN_ELEMENT_ID_FULL + " AS " + COLUMN_ELEMENT_ID_ALIAS);
        PROJECTION_MAP.put(COLUMN_NAME_FULL, COLUMN_NAME_FULL + " AS " + COLUMN_NAME_ALIAS);
        PROJECTION_MAP.put(COLUMN_DESCRIPTION_FULL, COLUMN_DESCRIPTION_FULL + " AS " + COLUMN_DESCRIPTION_ALIAS);
        PROJECTION_MAP.put(COLUMN_FULL_IMAGES_FULL, COLUMN_FULL_IMAGES_FULL + " AS " + COLUMN_FULL_IMAGES_ALIAS);
        PROJECTION_MAP.put(COLUMN_SMALL_IMAGES_FULL, COLUMN_SMALL_IMAGES_FULL + " AS " + COLUMN_SMALL_IMAGES_ALIAS);
    }

    /**
     * SQLite has no boolean storage class, so the declared type boolean gets NUMERIC affinity, and
     * is_open and is_temporarily_closed store whatever value the writer supplies. IF NOT EXISTS
     * turns the statement into a no-op when the table is already present.
     */
    private static final String CREATE_TABLE =
            "create table IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_TYPE + " integer, "
            + COLUMN_ATTRACTION_TYPES + " text, "
            + COLUMN_UNIQUE_ID + " integer, "
            + COLUMN_IS_OPEN + " boolean, "
            + COLUMN_IS_TEMP_CLOSED + " boolean, "
            + COLUMN_X_POS + " integer, "
            + COLUMN_Y_POS + " integer, "
            + COLUMN_WAITING_TIME + " integer, "
            + COLUMN_MIN_HEIGHT + " integer, "
            + COLUMN_MIN_HEIGHT_SUPERVISED + " integer, "
            + COLUMN_API_ID + " integer, "
            + COLUMN_STAMPS + " text, "
            + COLUMN_ANALYTICS_NAME + " text, "
            + COLUMN_ELEMENT_ID + " integer, "
            + COLUMN_NAME + " text, "
            + COLUMN_DESCRIPTION + " text, "
            + COLUMN_FULL_IMAGES + " text, "
            + COLUMN_SMALL_IMAGES + " text "
            + ");";

    /**
     * Because the statement uses IF NOT EXISTS, calling this again on a database that already has
     * the table leaves the existing rows untouched.
     */
    public static void onCreate(SQLiteDatabase database){
        database.execSQL(CREATE_TABLE);
    }

    /**
     * Drops and recreates the table once per version step, so every attraction row is lost on any
     * upgrade. For example, oldVersion 9 and newVersion 11 give two passes, i = 9 and i = 10, each
     * dropping and recreating the table, and the end state is the same empty table a single pass
     * would give. If oldVersion is not below newVersion, the loop body never runs and the table is
     * left as it is.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        for(int i = oldVersion; i < newVersion; ++i){
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
