package be.bravevia.plopsa.database.contentproviders;

import android.net.Uri;

import be.bravevia.plopsa.database.MapTable;

/**
 * Content provider over the park_map table. Reads return the "park_map_" aliased columns.
 */
public class MapContentProvider extends TableContentProvider {

    private static final String PROVIDER_NAME = "be.bravevia.mobile.plopsaland.MapContentProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/");

    public MapContentProvider() {
        super(PROVIDER_NAME, MapTable.TABLE_NAME, MapTable.PROJECTION_MAP);
    }
}
