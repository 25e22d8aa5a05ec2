/*
 * Opens the database file named by DATABASE_NAME through SQLiteOpenHelper and hands creation and
 * upgrade to the five table classes.
 */
package be.bravevia.plopsa.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Plopsa.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it, say to 12,
     * makes the next open call onUpgrade with 11 and 12, which rebuilds every table empty.
     */
    public static final int DATABASE_VERSION = 11;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * No create statement here references another table, so the order of these calls does not
     * affect the result.
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        CopyTable.onCreate(db);
        LinkThroughSettingTable.onCreate(db);
        AttractionTable.onCreate(db);
        MapTable.onCreate(db);
        FavouritedAttractionsTable.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CopyTable.onUpgrade(db, oldVersion, newVersion);
        LinkThroughSettingTable.onUpgrade(db, oldVersion, newVersion);
        AttractionTable.onUpgrade(db, oldVersion, newVersion);
        MapTable.onUpgrade(db, oldVersion, newVersion);
        FavouritedAttractionsTable.onUpgrade(db, oldVersion, newVersion);
    }
}
