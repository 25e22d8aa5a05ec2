/*
 * Describes each kind of park element for display: a main and a darker colour resource, a normal
 * and a grey map pin drawable, and a copy key for its label. numberToParkType turns the numeric
 * code stored with an element into one of these constants, and the getters expose the resources
 * for views to use.
 */
package be.bravevia.plopsa.utils.enums;

import be.bravevia.plopsa.R;

/**
 * The list of all the types a parc element (pietje / ride / event ...) can have
 */
public enum ParkType {
    ATM(R.color.atm, R.color.atm_dark, R.drawable.pin_cash, R.drawable.pin_cash_grey, "PARC_ELEMENT_TYPE_ATM"),
    ATTRACTION(R.color.attraction, R.color.attraction_dark, R.drawable.pin_attraction, R.drawable.pin_attraction_grey, "PARC_ELEMENT_TYPE_ATTRACTION"),
    EVENT(R.color.event, R.color.event_dark, R.drawable.pin_show, R.drawable.pin_show_grey, "PARC_ELEMENT_TYPE_EVENT"),
    FOOD(R.color.food, R.color.food_dark, R.drawable.pin_restaurant, R.drawable.pin_restaurant_grey, "PARC_ELEMENT_TYPE_FOOD"),
    MEET_AND_GREET(R.color.meet_and_greet, R.color.meet_and_greet_dark, R.drawable.pin_meet_and_greet, R.drawable.pin_meet_and_greet_grey, "PARC_ELEMENT_TYPE_MEET_AND_GREET"),
    SHOP(R.color.shop, R.color.shop_dark, R.drawable.pin_shop, R.drawable.pin_shop_grey, "PARC_ELEMENT_TYPE_SHOP"),
    WIFI(R.color.wifi, R.color.wifi_dark, R.drawable.pin_wifi, R.drawable.pin_wifi_grey, "PARC_ELEMENT_TYPE_WIFI"),
    /**
     * FAVOURITE is declared before PROXIMUS but has code 100, so ordinal() does not match the
     * numeric codes; use numberToParkType instead.
     */
    FAVOURITE(R.color.favourite, R.color.favourite_dark, R.drawable.pin_favourite, R.drawable.pin_favourite_grey, ""),
    PROXIMUS(R.color.proximus, R.color.proximus_dark, R.drawable.pin_proximus, R.drawable.pin_proximus_grey, "PARC_ELEMENT_TYPE_PROXIMUS");

    /**
     * These are resource ids from R, not colour values or images, so they need a Context's
     * resources to become a colour or drawable.
     */
    private int colorResource;
    private int darkerColorResource;
    private int pinResource;
    private int greyPinResource;
    private String copykey;

    ParkType(int colorResource, int darkerColorResource, int pinResource, int greyPinResource, String copykey) {
        this.colorResource = colorResource;
        this.darkerColorResource = darkerColorResource;
        this.pinResource = pinResource;
        this.greyPinResource = greyPinResource;
        this.copykey = copykey;
    }

    public int getColorResource() {
        return colorResource;
    }

    public int getDarkerColorResource() {
        return darkerColorResource;
    }

    public int getPinResource() {
        return pinResource;
    }

    public int getGreyPinResource() {
        return greyPinResource;
    }

    public String getCopykey() {
        return copykey;
    }

    /**
     * Returns the ParkType matching the number
     * */
    public static ParkType numberToParkType(int number) {
        // Codes 0 to 7 map in order with PROXIMUS on 7, and 100 selects FAVOURITE; anything else,
        // e.g. 8 or -1, becomes ATTRACTION, so an unknown code is shown as an attraction rather
        // than failing.
        switch (number) {
            case 0:
                return ATM;
            case 1:
                return ATTRACTION;
            case 2:
                return EVENT;
            case 3:
                return FOOD;
            case 4:
                return MEET_AND_GREET;
            case 5:
                return SHOP;
            case 6:
                return WIFI;
            case 7:
                return PROXIMUS;
            case 100:
                return FAVOURITE;
            default:
                return ATTRACTION;
        }
    }
}
