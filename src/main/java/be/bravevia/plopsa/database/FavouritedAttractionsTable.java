/*
 * Declares the favourited_attractions table, which holds only attraction ids, along with its
 * qualified and aliased column names. PROJECTION_MAP has a single entry, renaming
 * favourited_attractions.attraction_id to favourited_attractions_attraction_id. As with the other
 * tables, onUpgrade drops and recreates it, so favourites do not survive a version bump.
 */
package be.bravevia.plopsa.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class FavouritedAttractionsTable {

    public static final String TABLE_NAME = "favourited_attractions";
    public static final String COLUMN_ATTRACTION_ID = "attraction_id";
    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_ATTRACTION_ID_FULL = TABLE_NAME + "." + COLUMN_ATTRACTION_ID;
    public static final String COLUMN_ID_FULL = TABLE_NAME + "." + COLUMN_ID;

    public static final String COLUMN_ATTRACTION_ID_ALIAS = TABLE_NAME + "_" + COLUMN_ATTRACTION_ID;
    public static final String COLUMN_ID_ALIAS = TABLE_NAME + "_" + COLUMN_ID;

    public static final Map<String, String> PROJECTION_MAP;

    static {
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put(COLUMN_ATTRACTION_ID_FULL, COLUMN_ATTRACTION_ID_FULL + " AS " + COLUMN_ATTRACTION_ID_ALIAS);
    }

    /**
     * attraction_id is an integer primary key, which SQLite makes the rowid. Each id can therefore
     * appear at most once, and inserting an id already present violates the key.
     */
    private static final String CREATE_TABLE =
            "create table IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_ATTRACTION_ID + " integer primary key"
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
