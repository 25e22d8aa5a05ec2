package be.bravevia.plopsa.database.contentproviders;

import android.net.Uri;

import be.bravevia.plopsa.database.CopyTable;

/**
 * Content provider over the copies table. Reads return the "copies_" aliased columns.
 */
public class CopyContentProvider extends TableContentProvider {

    private static final String PROVIDER_NAME = "be.bravevia.mobile.plopsaland.CopyContentProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/");

    public CopyContentProvider() {
        super(PROVIDER_NAME, CopyTable.TABLE_NAME, CopyTable.PROJECTION_MAP);
    }
}
