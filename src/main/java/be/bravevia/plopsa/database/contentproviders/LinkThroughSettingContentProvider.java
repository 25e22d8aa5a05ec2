package be.bravevia.plopsa.database.contentproviders;

import android.net.Uri;

import be.bravevia.plopsa.database.LinkThroughSettingTable;

/**
 * Content provider over the links table. Reads return the "links_" aliased columns, in the order
 * the caller asks.
 */
public class LinkThroughSettingContentProvider extends TableContentProvider {

    private static final String PROVIDER_NAME = "be.bravevia.mobile.plopsaland.LinkThroughSettingContentProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/");

    public LinkThroughSettingContentProvider() {
        super(PROVIDER_NAME, LinkThroughSettingTable.TABLE_NAME, LinkThroughSettingTable.PROJECTION_MAP);
    }
}
