/*
 * Declares the copies table, a store of text key and text value pairs with an autoincrement id,
 * along with qualified and aliased names for its three columns. PROJECTION_MAP maps each qualified
 * name to an expression that renames it, such as "copies.copykey AS copies_copykey". onUpgrade
 * drops and recreates the table for each version step, leaving it empty.
 */
package be.bravevia.plopsa.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class CopyTable {

    public static final String TABLE_NAME = "copies";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_KEY = "copykey";
    public static final String COLUMN_VALUE = "copyvalue";

    public static final String COLUMN_ID_FULL = TABLE_NAME + "." + COLUMN_ID;
    public static final String COLUMN_KEY_FULL = TABLE_NAME + "." + COLUMN_KEY;
    public static final String COLUMN_VALUE_FULL = TABLE_NAME + "." + COLUMN_VALUE;

    public static final String COLUMN_ID_ALIAS = TABLE_NAME + "_" + COLUMN_ID;
    public static final String COLUMN_KEY_ALIAS = TABLE_NAME + "_" + COLUMN_KEY;
    public static final String COLUMN_VALUE_ALIAS = TABLE_NAME + "_" + COLUMN_VALUE;

    public static final Map<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put(COLUMN_ID_FULL, COLUMN_ID_FULL + " AS " + COLUMN_ID_ALIAS);
        PROJECTION_MAP.put(COLUMN_KEY_FULL, COLUMN_KEY_FULL + " AS " + COLUMN_KEY_ALIAS);
        PROJECTION_MAP.put(COLUMN_VALUE_FULL, COLUMN_VALUE_FULL + " AS " + COLUMN_VALUE_ALIAS);
    }

    /**
     * No unique constraint is placed on copykey, so the table itself accepts several rows with the
     * same key.
     */
    private static final String CREATE_TABLE =
            "create table IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_KEY + " text, "
            + COLUMN_VALUE + " text"
            + ");";

    public static void onCreate(SQLiteDatabase database){
        database.execSQL(CREATE_TABLE);
    }

    /**
     * The loop runs newVersion minus oldVersion times; an upgrade from 10 to 11 is one drop and
     * one create.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        for(int i = oldVersion; i < newVersion; ++i){
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

}
