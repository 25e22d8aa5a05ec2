/*
 * A link entry with a weight, label and url that becomes a ContentValues row.
 */
package be.bravevia.plopsa.models.api;

import android.content.ContentValues;

public class LinkThroughSettingSO {

    private int id ,weight;
    private String label,url;


    /**
     * id is not put into the row; only weight, label and url are stored.
     */
    public ContentValues getContentValues() {

        final ContentValues cv = new ContentValues();
        cv.put("weight", weight);
        cv.put("label", label);
        cv.put("url", url);

        return cv;
    }

    public LinkThroughSettingSO(int weight, String label, String url) {
        this.weight = weight;
        this.label = label;
        this.url = url;
    }
}
