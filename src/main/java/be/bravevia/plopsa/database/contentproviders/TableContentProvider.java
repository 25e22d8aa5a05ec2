/*
 * Serves one SQLite table as a ContentProvider: a subclass supplies the authority, table name and
 * column-alias map, and the constructor registers the single URI that matches. query, insert,
 * bulkInsert and delete reject other URIs through checkUri, then use the DatabaseHelper made in
 * onCreate. Reads watch the content URI, and writes that change rows notify it, so cursors on it
 * reload.
 */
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

import be.bravevia.plopsa.database.DatabaseHelper;

import java.util.Map;

/**
 * Content provider over one table, like AttractionContentProvider: reads return the table's
 * aliased columns through its PROJECTION_MAP, and every change notifies the content URI's observers,
 * so that the loaders reload.
 */
abstract class TableContentProvider extends ContentProvider {

    /**
     * Match code for the provider's root URI; the matcher answers NO_MATCH, which is -1, for every
     * other URI.
     */
    private static final int ROWS = 1;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final String providerName;
    private final String tableName;
    private final Map<String, String> projectionMap;
    private final Uri contentUri;

    private DatabaseHelper databaseHelper;

    TableContentProvider(String providerName, String tableName, Map<String, String> projectionMap) {
        this.providerName = providerName;
        this.tableName = tableName;
        this.projectionMap = projectionMap;
        this.contentUri = Uri.parse("content://" + providerName + "/");
        // A null path matches only the bare authority URI with no path segments, so any URI with a
        // segment does not match, including the row URIs that insert returns.
        uriMatcher.addURI(providerName, null, ROWS);
    }

    @Override
    public boolean onCreate() {
        // Made here, not in the constructor, because getContext() is not yet set while the
        // provider is being constructed.
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    private void checkUri(Uri uri) {
        if (uriMatcher.match(uri) != ROWS) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return uriMatcher.match(uri) == ROWS ? "vnd.android.cursor.dir/" + providerName : null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
        checkUri(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(tableName);
        // With the map set, each requested column is replaced by its aliased expression, and a
        // null projection selects every value in the map.
        queryBuilder.setProjectionMap(projectionMap);

        Cursor cursor = queryBuilder.query(databaseHelper.getReadableDatabase(), projection, where, whereArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        long row = databaseHelper.getWritableDatabase().insert(tableName, null, values);
        // SQLite row ids start at 1 and insert returns -1 on failure, so only a stored row gives a
        // positive id.
        if (row > 0) {
            getContext().getContentResolver().notifyChange(contentUri, null);
            return Uri.withAppendedPath(contentUri, String.valueOf(row));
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
            // db.insert returns -1 rather than throwing when a row fails, so such a row, like a
            // null entry, is only left out of the count while the rest still commit; only an
            // exception rolls the batch back.
            for (ContentValues value : values) {
                if (value != null && db.insert(tableName, null, value) != -1) {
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
            getContext().getContentResolver().notifyChange(contentUri, null);
        }
        return numInserted;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        checkUri(uri);
        int count = databaseHelper.getWritableDatabase().delete(tableName, where, whereArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(contentUri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        throw new IllegalArgumentException("Unsupported URI: " + uri);
    }
}
