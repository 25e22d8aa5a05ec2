/*
 * Holds one park element read from a cursor row of the attraction provider's join, and turns some
 * of its values into display text. constructListFromCursor walks the cursor and calls
 * constructFromCursor for each row. constructFromCursor reads table-prefixed columns and decodes
 * stored strings into lists through StringHelper and the enum converters. getWaitingTimeText picks
 * a status text from the type, the open and closed flags and the waiting time, and getMinheights
 * formats the height limits into three slots. Only isFavourite can change after construction.
 */
package be.bravevia.plopsa.models;

import android.database.Cursor;

import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.utils.StringHelper;
import be.bravevia.plopsa.utils.enums.AttractionType;
import be.bravevia.plopsa.utils.enums.ParkType;
import be.bravevia.plopsa.utils.enums.StampType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AttractionVO {

    private ParkType type;
    /**
     * Decoded from a stored string of integer codes, each mapped through
     * AttractionType.numberToAttractionType.
     */
    private List<AttractionType> attractionTypes;
    /**
     * Equals favourited_attractions.attraction_id in the provider's join.
     */
    private int uniqueId;
    private boolean isOpen;
    private boolean isTempClosed;
    private int xPos;
    private int yPos;
    /**
     * -1 means there is no time to show, and getWaitingTimeText then returns an empty string for
     * an open attraction.
     */
    private int waitingTime;
    private int minHeight;
    /**
     * 0 means there is no supervised limit; getMinheights branches on it.
     */
    private int minHeightSupervised;
    private int apiId;
    private List<StampType> stamps;
    private String analyticsName;
    private int elementId;
    private String name;
    private String description;
    private List<String> fullImages;
    private List<String> smallImages;
    /**
     * Set from the joined favourite column when the object is built; the setter changes only this
     * object, not the database.
     */
    private boolean isFavourite;

    public ParkType getType() {
        return type;
    }

    public List<AttractionType> getAttractionTypes() {
        return attractionTypes;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public int getxPos() {
        return xPos;
    }

    public int getyPos() {
        return yPos;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinHeightSupervised() {
        return minHeightSupervised;
    }

    public List<StampType> getStamps() {
        return stamps;
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public int getElementId() {
        return elementId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getFullImages() {
        return fullImages;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getWaitingTimeText(){
        AppController app = AppController.getInstance();
        String result = "";

        // Closed or temporarily closed takes precedence over the waiting time, and the
        // temporary-closure text wins when both flags are set. A closed EVENT or MEET_AND_GREET
        // gets an empty string because it has no case here.
        if(!this.isOpen || this.isTempClosed) {
            switch(this.type) {
                case ATTRACTION:
                case FOOD:
                case SHOP:
                    result = app.getCopy((this.isTempClosed ? "PARC_ELEMENT_TEMPORARY_CLOSED" : "PARC_ELEMENT_CLOSED"));
                    break;
            }
        } else {
            switch(this.type) {
                case ATTRACTION:
                    if(this.waitingTime != -1) {
                        // For example, waitingTime 15 gives "15'".
                        result = String.format("%s'", this.waitingTime);
                    }
                    break;
                case EVENT:
                case MEET_AND_GREET:
                    result = AppController.getInstance().getCopy("PARC_ELEMENT_TODAY");
                    break;
                case FOOD:
                case SHOP:
                    result = app.getCopy("PARC_ELEMENT_OPEN");
                    break;
            }
        }

        return result;
    }

    public String[] getMinheights(){
        // Slot 0 holds the "+" form of minHeight, slot 1 the "-" form of minHeight, and slot 2 the
        // "-" form of the supervised height; unused slots stay empty strings.
        String[] result = {"", "", ""};
        // With no supervised limit and minHeight 0, all three slots stay empty. With minHeight
        // 120, slots 0 and 1 get the "+" and "-" forms of 120 and slot 2 stays empty.
        if(this.minHeightSupervised == 0){
            if(this.minHeight != 0) {
                result[0] = String.format(Locale.UK, "+%sm", StringHelper.heightInCentimetersToStringInMeters(this.minHeight));
                result[1] = String.format(Locale.UK, "-%sm", StringHelper.heightInCentimetersToStringInMeters(this.minHeight));
            }
        } else if(this.minHeightSupervised == this.minHeight){
            result[0] = String.format(Locale.UK, "+%sm", StringHelper.heightInCentimetersToStringInMeters(this.minHeight));
            result[2] = String.format(Locale.UK, "-%sm", StringHelper.heightInCentimetersToStringInMeters(this.minHeight));
        } else {
            result[0] = String.format(Locale.UK, "+%sm", StringHelper.heightInCentimetersToStringInMeters(this.minHeight));
            result[1] = String.format(Locale.UK, "-%sm", StringHelper.heightInCentimetersToStringInMeters(this.minHeight));
            result[2] = String.format(Locale.UK, "-%sm", StringHelper.heightInCentimetersToStringInMeters(this.minHeightSupervised));
        }
        return result;
    }
    //////////////////
    // HELPER METHOD//
    public static List<AttractionVO> constructListFromCursor(Cursor cursor){
        // A null or empty cursor yields an empty list. Otherwise every row from the first is read,
        // which leaves the cursor past its last row, and the cursor is not closed here.
        List<AttractionVO> result = new ArrayList<AttractionVO>();
        if(cursor != null && cursor.moveToFirst()) {
            do {
                result.add(AttractionVO.constructFromCursor(cursor));
            } while (cursor.moveToNext());
        }

        return result;
    }

    /**
     * Reads only the row the cursor is on, using column names that carry the table prefix set by
     * the provider's projection maps.
     */
    public static AttractionVO constructFromCursor(Cursor cursor){
        AttractionVO result = new AttractionVO();
        // The park type is stored as an integer code.
        result.type = ParkType.numberToParkType(cursor.getInt(cursor.getColumnIndex("attractions_type")));

        result.attractionTypes = new ArrayList<>();
        for (int x : StringHelper.dbStringToIntegerList(cursor.getString(cursor.getColumnIndex("attractions_attraction_types")))) {
            result.attractionTypes.add(AttractionType.numberToAttractionType(x));
        }
        result.uniqueId = cursor.getInt(cursor.getColumnIndex("attractions_unique_id"));
        // Stored booleans are read as integers, and only 1 counts as true.
        result.isOpen = cursor.getInt(cursor.getColumnIndex("attractions_is_open")) == 1;
        result.isTempClosed = cursor.getInt(cursor.getColumnIndex("attractions_is_temporarily_closed")) == 1;
        result.xPos = cursor.getInt(cursor.getColumnIndex("attractions_x_pos"));
        result.yPos = cursor.getInt(cursor.getColumnIndex("attractions_y_pos"));
        result.waitingTime = cursor.getInt(cursor.getColumnIndex("attractions_waiting_time"));
        result.minHeight = cursor.getInt(cursor.getColumnIndex("attractions_min_height"));
        result.minHeightSupervised = cursor.getInt(cursor.getColumnIndex("attractions_min_height_supervised"));
        result.apiId = cursor.getInt(cursor.getColumnIndex("attractions_api_id"));

        // Stamps go from a stored string, to an integer list, to StampType values.
        result.stamps = StampType.integerListToStampTypes(StringHelper.dbStringToIntegerList(cursor.getString(cursor.getColumnIndex("attractions_stamps"))));

        result.analyticsName = cursor.getString(cursor.getColumnIndex("attractions_analytics_name"));
        result.elementId = cursor.getInt(cursor.getColumnIndex("attractions_element_id"));
        result.name = cursor.getString(cursor.getColumnIndex("attractions_name"));
        result.description = cursor.getString(cursor.getColumnIndex("attractions_description"));
        // Each image list is stored as one string and split back by StringHelper.
        result.fullImages = StringHelper.dbStringToStringList(cursor.getString(cursor.getColumnIndex("attractions_full_images")));
        result.smallImages = StringHelper.dbStringToStringList(cursor.getString(cursor.getColumnIndex("attractions_small_images")));

        // the left join leaves the favourite column null for attractions that are not favourited
        result.isFavourite = !cursor.isNull(cursor.getColumnIndex("favourited_attractions_attraction_id"));

        return result;
    }
}
