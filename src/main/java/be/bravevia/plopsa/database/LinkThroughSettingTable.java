/*
 * Declares the links table of weighted labels and urls with an autoincrement id, along with
 * qualified and aliased names for its four columns. PROJECTION_MAP renames each qualified column
 * to its alias, for example "links.url AS links_url", so a query built from it returns prefixed
 * column names. onCreate adds the table if it is absent, and onUpgrade rebuilds it empty.
 */
package be.bravevia.plopsa.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class LinkThroughSettingTable {

    public static final String TABLE_NAME = "links";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_WEIGHT = "weight";
    public static final String COLUMN_LABEL = "label";
    public static final String COLUMN_URL = "url";

    public static final String COLUMN_ID_FULL = TABLE_NAME + "." + COLUMN_ID;
    public static final String COLUMN_WEIGHT_FULL = TABLE_NAME + "." + COLUMN_WEIGHT;
    public static final String COLUMN_LABEL_FULL = TABLE_NAME + "." + COLUMN_LABEL;
    public static final String COLUMN_URL_FULL = TABLE_NAME + "." + COLUMN_URL;

    /**
     * Each alias is the table name, an underscore, then the column name. For the id this gives
     * links__id with a double underscore, since the column name already starts with one.
     */
    public static final String COLUMN_ID_ALIAS = TABLE_NAME + "_" + COLUMN_ID;
    public static final String COLUMN_WEIGHT_ALIAS = TABLE_NAME + "_" + COLUMN_WEIGHT;
    public static final String COLUMN_LABEL_ALIAS = TABLE_NAME + "_" + COLUMN_LABEL;
    public static final String COLUMN_URL_ALIAS = TABLE_NAME + "_" + COLUMN_URL;

    public static final Map<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put(COLUMN_ID_FULL, COLUMN_ID_FULL + " AS " + COLUMN_ID_ALIAS);
        PROJECTION_MAP.put(COLUMN_WEIGHT_FULL, COLUMN_WEIGHT_FULL + " AS " + COLUMN_WEIGHT_ALIAS);
        PROJECTION_MAP.put(COLUMN_LABEL_FULL, COLUMN_LABEL_FULL + " AS " + COLUMN_LABEL_ALIAS);
        PROJECTION_MAP.put(COLUMN_URL_FULL, COLUMN_URL_FULL + " AS " + COLUMN_URL_ALIAS);
    }

    /**
     * weight is a plain integer with no default or constraint, so a row inserted without it holds
     * NULL there.
     */
    private static final String CREATE_TABLE =
            "create table IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_WEIGHT + " integer, "
            + COLUMN_LABEL + " text, "
            + COLUMN_URL + " text"
            + ");";

    public static void onCreate(SQLiteDatabase database){
        database.execSQL(CREATE_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        for(int i = oldVersion; i < newVersion; ++i){
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
