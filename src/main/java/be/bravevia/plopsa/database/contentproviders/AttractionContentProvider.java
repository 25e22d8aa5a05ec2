/*
 * Serves attraction rows to the app through the content resolver, backed by the SQLite database
 * that DatabaseHelper opens. The root URI supports reads, inserts, bulk inserts, updates and
 * deletes on attractions, the favourite URI supports inserts and deletes on
 * favourited_attractions, and the detail URI only supports reads. Every read left-joins the
 * favourites table, so each attraction row carries its favourite state. Writes notify CONTENT_URI,
 * and favourite writes also notify CONTENT_URI_DETAIL, which refreshes the cursors that query
 * registered. onCreate must run before any other call because it creates the helper.
 */
package be.bravevia.plopsa.database.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.Nullable;

import be.bravevia.plopsa.database.AttractionTable;
import be.bravevia.plopsa.database.DatabaseHelper;
import be.bravevia.plopsa.database.FavouritedAttractionsTable;

import java.util.HashMap;
import java.util.Map;

public class AttractionContentProvider extends ContentProvider {

    /**
     * Root URI: the matcher maps it to ATTRACTIONS, list cursors watch it for changes, and insert
     * builds its returned URIs from it.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AttractionContentProvider.PROVIDER_NAME + "/");
    public static final Uri CONTENT_URI_DETAIL = Uri.parse("content://" + AttractionContentProvider.PROVIDER_NAME + "/detail");
    public static final Uri CONTENT_URI_EDIT_FAVOURITE = Uri.parse("content://" + AttractionContentProvider.PROVIDER_NAME + "/favourite");

    private static final int ATTRACTIONS = 1;
    private static final int ATTRACTIONS_DETAIL = 2;
    private static final int ATTRACTIONS_EDIT_FAVOURITE = 3;
    /**
     * Unknown URIs match as NO_MATCH and fall into the default branches, which throw.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String PROVIDER_NAME = "be.bravevia.mobile.plopsaland.AttractionContentProvider";

    static {
        // A null path registers the bare authority, so a URI with no path segments resolves to
        // ATTRACTIONS.
        URI_MATCHER.addURI(PROVIDER_NAME, null, ATTRACTIONS);
        URI_MATCHER.addURI(PROVIDER_NAME, "detail", ATTRACTIONS_DETAIL);
        URI_MATCHER.addURI(PROVIDER_NAME, "favourite", ATTRACTIONS_EDIT_FAVOURITE);
    }

    /**
     * Created in onCreate; each operation asks it for a readable or writable database instead of
     * keeping one open.
     */
    private DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // All three URIs report the same directory MIME type, and an unmatched URI gets null.
        switch (URI_MATCHER.match(uri)){
            case ATTRACTIONS:
            case ATTRACTIONS_DETAIL:
            case ATTRACTIONS_EDIT_FAVOURITE:
                return "vnd.android.cursor.dir/" + PROVIDER_NAME;
        }
        return null;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {

        // Only the list and detail URIs can be read; querying the favourite URI throws.
        switch (URI_MATCHER.match(uri)) {
            case ATTRACTIONS:
            case ATTRACTIONS_DETAIL:
                SQLiteDatabase db = databaseHelper.getReadableDatabase();
                SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

                // The left join keeps attractions that have no favourite row, and their
                // favourited_attractions columns come back null; AttractionVO relies on that null.
                String tables = "attractions left join favourited_attractions on  attractions.unique_id = favourited_attractions.attraction_id";
                // The combined map lets callers ask for columns of both tables.
                // FavouritedAttractionsTable entries are added second, so they win when a key is
                // in both maps.
                Map<String, String> projectionMap = new HashMap<>();
                projectionMap.putAll(AttractionTable.PROJECTION_MAP);
                projectionMap.putAll(FavouritedAttractionsTable.PROJECTION_MAP);

                queryBuilder.setTables(tables);
                queryBuilder.setProjectionMap(projectionMap);

                Cursor cursor = queryBuilder.query(db, projection, where, whereArgs, null, null, sortOrder);

                // Detail cursors watch CONTENT_URI_DETAIL, so only favourite inserts and deletes
                // refresh them. List cursors watch CONTENT_URI, which every successful write
                // notifies.
                cursor.setNotificationUri(getContext().getContentResolver(), URI_MATCHER.match(uri)  == ATTRACTIONS_DETAIL ? CONTENT_URI_DETAIL : CONTENT_URI);

                return cursor;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);

        }
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long row;
        switch (URI_MATCHER.match(uri)){
            case ATTRACTIONS: {
                // replace is INSERT OR REPLACE, so a row that clashes on a unique key replaces the
                // old row instead of failing. It returns the new row id, or -1 on error.
                row = databaseHelper.getWritableDatabase().replace("attractions", null, values);
                // A row id that is not positive counts as failure, and control falls through to
                // the SQLException at the end.
                if (row > 0) {
                    getContext().getContentResolver().notifyChange(CONTENT_URI, null); //Voorlopig alle listeners aangemaakt met deze Cursor loaders worden verwittigd van de wijzigingen. Wilt ge dit alleen naar de juiste Cursor Loaders, kan je patterns gebruiken in URIs.
                    // The result is the root URI with the row id appended; for example, row 42
                    // gives the root URI plus "42".
                    return Uri.withAppendedPath(CONTENT_URI, String.valueOf(row));
                }
                break;
            }
            case ATTRACTIONS_EDIT_FAVOURITE:{
                // Favourites sit in their own table, which the read query joins in, so both
                // notification URIs are told of the change.
                row = databaseHelper.getWritableDatabase().replace("favourited_attractions", null, values);
                if (row > 0) {
                    getContext().getContentResolver().notifyChange(CONTENT_URI, null); //Voorlopig alle listeners aangemaakt met deze Cursor loaders worden verwittigd van de wijzigingen. Wilt ge dit alleen naar de juiste Cursor Loaders, kan je patterns gebruiken in URIs.
                    getContext().getContentResolver().notifyChange(CONTENT_URI_DETAIL, null);
                    return Uri.withAppendedPath(CONTENT_URI, String.valueOf(row));
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Reached only when replace returned no positive row id.
        throw new SQLException("Failed to add a record into " + uri);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int count;
        switch (URI_MATCHER.match(uri)){
            case ATTRACTIONS: {
                // A null where clause removes every attraction row.
                count = databaseHelper.getWritableDatabase().delete("attractions", where,whereArgs);
                if(count > 0){
                    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                }
                break;
            }
            case ATTRACTIONS_EDIT_FAVOURITE:{
                count = databaseHelper.getWritableDatabase().delete("favourited_attractions", where,whereArgs);
                if(count > 0){
                    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                    getContext().getContentResolver().notifyChange(CONTENT_URI_DETAIL, null);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        int count;
        switch (URI_MATCHER.match(uri)){
            case ATTRACTIONS: {
                count = databaseHelper.getWritableDatabase().update("attractions", values, where, whereArgs);
                if(count > 0) {
                    getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return count;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int numInserted = 0;
        String table;

        switch (URI_MATCHER.match(uri)){
            case ATTRACTIONS: {
                table = "attractions";
                break;
            }
            default: {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }

        }

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // InsertHelper compiles the insert once and reuses it for every row. The finally block
        // closes it after the transaction ends.
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(db, table);
        // One transaction covers the whole batch, so a thrown exception also discards the rows
        // inserted before it.
        db.beginTransaction();

        try {
            // A null array and null entries are skipped. With nothing to insert, the empty
            // transaction commits and 0 is returned.
            if(values != null){
                for (ContentValues value : values) {
                    if(value != null){
                        // prepareForInsert makes execute do a plain insert, not the replace that
                        // insert() uses.
                        inserter.prepareForInsert();

                        // These are the bare table column names. Cursors from query expose the
                        // same columns with a table prefix, such as attractions_type.
                        inserter.bind(inserter.getColumnIndex("type"), value.getAsInteger("type"));
                        inserter.bind(inserter.getColumnIndex("attraction_types"), value.getAsString("attraction_types"));
                        inserter.bind(inserter.getColumnIndex("unique_id"), value.getAsInteger("unique_id"));
                        inserter.bind(inserter.getColumnIndex("is_open"), value.getAsBoolean("is_open"));
                        inserter.bind(inserter.getColumnIndex("is_temporarily_closed"), value.getAsBoolean("is_temporarily_closed"));
                        inserter.bind(inserter.getColumnIndex("x_pos"), value.getAsInteger("x_pos"));
                        inserter.bind(inserter.getColumnIndex("y_pos"), value.getAsInteger("y_pos"));
                        inserter.bind(inserter.getColumnIndex("waiting_time"), value.getAsInteger("waiting_time"));
                        inserter.bind(inserter.getColumnIndex("min_height"), value.getAsInteger("min_height"));
                        inserter.bind(inserter.getColumnIndex("min_height_supervised"), value.getAsInteger("min_height_supervised"));
                        inserter.bind(inserter.getColumnIndex("api_id"), value.getAsInteger("api_id"));
                        inserter.bind(inserter.getColumnIndex("stamps"), value.getAsString("stamps"));
                        inserter.bind(inserter.getColumnIndex("analytics_name"), value.getAsString("analytics_name"));
                        inserter.bind(inserter.getColumnIndex("element_id"), value.getAsInteger("element_id"));
                        inserter.bind(inserter.getColumnIndex("name"), value.getAsString("name"));
                        inserter.bind(inserter.getColumnIndex("description"), value.getAsString("description"));
                        inserter.bind(inserter.getColumnIndex("full_images"), value.getAsString("full_images"));
                        inserter.bind(inserter.getColumnIndex("small_images"), value.getAsString("small_images"));
                        // A row that returns -1 only lowers the count and does not roll back the
                        // batch; for example, 10 entries with 2 failures return 8.
                        if(inserter.execute() != -1){
                            numInserted++;
                        }
                    }
                }
            }
            // Reached only if no row threw; without this call endTransaction rolls everything
            // back.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // any failure rolls back the whole batch
            numInserted = 0;
        } finally {
            db.endTransaction();
            inserter.close();
        }

        // Notifying after endTransaction means observers requery committed data, and a rolled-back
        // batch notifies no one.
        if(numInserted > 0){
            // some rows changed -> notify anyone who cares
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        }

        return numInserted;
    }
}
