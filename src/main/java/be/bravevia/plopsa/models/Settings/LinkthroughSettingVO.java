/*
 * A LINKTHROUGH setting holding a label and a URL, filled by static factories from rows of an
 * Android Cursor. The label serves as the setting title.
 */
package be.bravevia.plopsa.models.Settings;

import android.database.Cursor;

import be.bravevia.plopsa.utils.enums.SettingType;

import java.util.ArrayList;
import java.util.List;

public class LinkthroughSettingVO extends SettingVO {

    private String url,label;

    @Override
    public SettingType getSettingType() {
        return SettingType.LINKTHROUGH;
    }

    @Override
    public String getSettingTitle() {
        return label;
    }
    public String getUrl() {
        return url;
    }

    public static List<LinkthroughSettingVO> constructListFromCursor(Cursor cursor) {
        List<LinkthroughSettingVO> settings = new ArrayList<>();
        if (cursor != null) {
            // A null cursor, or an empty one where moveToFirst returns false, gives an empty list
            // and never null; the do-while reads the first row before it advances.
            if (cursor.moveToFirst()) {
                do {
                    settings.add(constructFromCursor(cursor));
                } while (cursor.moveToNext());
            }
        }
        return settings;
    }

    /**
     * Reads only the row the cursor is on and does not move it, so the cursor must already sit on
     * a valid row.
     */
    public static LinkthroughSettingVO constructFromCursor(Cursor cursor) {
        LinkthroughSettingVO setting = new LinkthroughSettingVO();
        // getColumnIndex gives -1 for an absent column, so the query behind the cursor must select
        // both links_label and links_url.
        setting.label = cursor.getString(cursor.getColumnIndex("links_label"));
        setting.url = cursor.getString(cursor.getColumnIndex("links_url"));
        return setting;
    }


}
