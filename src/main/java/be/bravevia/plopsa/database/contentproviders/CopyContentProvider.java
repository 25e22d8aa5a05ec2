package be.bravevia.plopsa.database.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;

import be.bravevia.plopsa.database.CopyTable;
import be.bravevia.plopsa.database.DatabaseHelper;

/**
 * Content provider over the copies table. Reads return the "copies_" aliased columns.
 */
public class CopyContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://" + CopyContentProvider.PROVIDER_NAME + "/");

    private static final int COPIES = 1;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String PROVIDER_NAME = "be.bravevia.mobile.plopsaland.CopyContentProvider";

    static {
        URI_MATCHER.addURI(PROVIDER_NAME, null, COPIES);
    }

    private DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    private static void checkUri(Uri uri) {
        if (URI_MATCHER.match(uri) != COPIES) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return URI_MATCHER.match(uri) == COPIES ? "vnd.android.cursor.dir/" + PROVIDER_NAME : null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
        checkUri(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(CopyTable.TABLE_NAME);
        queryBuilder.setProjectionMap(CopyTable.PROJECTION_MAP);

        Cursor cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), projection, where, whereArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        long row = databaseHelper.getWritableDatabase().insert(CopyTable.TABLE_NAME, null, values);
        if (row > 0) {
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            return Uri.withAppendedPath(CONTENT_URI, String.valueOf(row));
        }
        throw new SQLException("Failed to add a record into " + uri);
    }

    /**
     * Inserts every row in one transaction; any failure rolls back the whole batch and returns 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        checkUri(uri);
        int numInserted = 0;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (value != null && db.insert(CopyTable.TABLE_NAME, null, value) != -1) {
                    numInserted++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            numInserted = 0;
        } finally {
            db.endTransaction();
        }

        if (numInserted > 0) {
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }
        return numInserted;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        checkUri(uri);
        int count = databaseHelper.getWritableDatabase().delete(CopyTable.TABLE_NAME, where, whereArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }
}
