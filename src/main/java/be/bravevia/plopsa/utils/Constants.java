/*
 * Gathers the app's fixed strings and integers in static nested holders: preference and push-tag
 * keys, loader ids, setting and copy keys, Dutch default texts and single-character icon codes.
 * Copy holds the key string of each display text, and HardcodedCopy holds a default text for those
 * keys, both as named fields and as the parallel arrays HARDCODEDCOPYKEYS and HARDCODEDCOPYVALUES,
 * matched by index. Copy.TABS pairs by index with Icons.TABS, and Copy.PROBLEMS pairs by index
 * with PROBLEM_ICONS and PROBLEM_ANALYTICS_NAMES, so each group of arrays has to be edited
 * together. No methods exist here; every member is static and read directly.
 */
package be.bravevia.plopsa.utils;

/**
 * Serves only as a namespace: every field and nested class is static, so callers read Constants.X
 * or Constants.Copy.X without creating an instance.
 */
public class Constants {
    /**
     * Unlike the other fields this one is not final, so any class can reassign it at run time and
     * every later reader sees the new value; because it is not a compile-time constant, other
     * classes read it from this class instead of having the literal copied into their own code.
     */
    public static String CURRENT_API_VERSION = "v1.0";

    // Locales
    public final static String LANGUAGE_NL = "nl";
    /**
     * Only nl and fr have a _FULL display name here, while de has only its two-letter code; the
     * codes and the labels are separate strings, so a check against one never matches the other.
     */
    public final static String LANGUAGE_NL_FULL = "Nederlands";
    public final static String LANGUAGE_FR = "fr";
    public final static String LANGUAGE_FR_FULL = "Francais";
    public final static String LANGUAGE_DE = "de";

    // Preferences
    public final static String PREF_LANGUAGE = "preference_language";
    /**
     * A preference written under one of these strings is found again only under the identical
     * string, so changing a value here leaves anything saved under the old value behind.
     */
    public final static String PREF_PUSHES = "preference_pushes";
    /**
     * Its value does not follow the preference_ prefix of the two keys above; only the value
     * matters for matching, not the constant name.
     */
    public final static String PREF_INPARK = "in_park";

    // Pushwoosh
    public final static String GEOFENCE_ID = "Plopsaland";
    /**
     * This value is a separate key, not one of the three tag names below, so it must stay
     * different from them.
     */
    public final static String SHOULD_SET_PUSHWOOSH_TAGS = "should_set_pushwoosh_tags";
    public final static String PUSHWOOSH_TAG_PARK = "park";
    public final static String PUSHWOOSH_TAG_LOCALE = "locale";
    /**
     * The constant name mentions a date but the value is inplopsapark; only the value is used as
     * the tag name.
     */
    public final static String PUSHWOOSH_TAG_IN_PARK_DATE = "inplopsapark";

    // Loaders
    public static final int LOADER_COPIES = 1;
    /**
     * Loader ids 1 to 5 are all distinct, and each id identifies one load; a new loader needs a
     * number not yet used here, since two loads sharing an id would be treated as the same one.
     */
    public static final int LOADER_LINKS = 2;
    public static final int LOADER_ATTRACTIONS = 3;
    public static final int LOADER_ATTRACTION_DETAIL = 4;
    public static final int LOADER_MAP = 5;

    // Setting Keys
    public static class Setting {
        /**
         * The value repeats the constant name exactly, which is not the case for several Copy keys
         * below, so check the value rather than the name when searching for a key.
         */
        public final static String APP_VERSION_ANDROID = "APP_VERSION_ANDROID";
    }

    // Copy Keys
    public static class Copy {
        /**
         * Each Copy constant holds the key of one display text; the value, not the field name, is
         * the key, and it must equal the matching entry of HardcodedCopy.HARDCODEDCOPYKEYS for the
         * default text to be found under the same key.
         */
        public final static String GENERAL_CONNECTION_ERROR = "GENERAL_CONNECTION_ERROR";
        public final static String TAB_TITLE_CAR = "TAB_TITLE_CAR";
        public final static String TAB_TITLE_SEARCH = "TAB_TITLE_SEARCH";
        public final static String TAB_TITLE_PARK = "TAB_TITLE_PARK";
        public final static String TAB_TITLE_FAVORITES = "TAB_TITLE_FAVORITES";
        public final static String TAB_TITLE_OPTIONS = "TAB_TITLE_OPTIONS";
        public final static String LANGUAGE_SELECTED = "LANGUAGE_SELECTED";
        public final static String LANGUAGE_SELECTION_CONTINUE = "LANGUAGE_SELECTION_CONTINUE";
        /**
         * Holds the five tab-title keys in the order CAR, SEARCH, PARK, FAVORITES, OPTIONS;
         * Icons.TABS lists its five codes in the same order, so index 3 here (TAB_TITLE_FAVORITES)
         * pairs with Icons.HEART at index 3 there, and reordering one array without the other
         * mismatches titles and icons.
         */
        public final static String[] TABS = {
                TAB_TITLE_CAR, TAB_TITLE_SEARCH, TAB_TITLE_PARK, TAB_TITLE_FAVORITES, TAB_TITLE_OPTIONS
        };
        public final static String SETTINGS_TITLE = "SETTINGS_TITLE";
        public final static String DEFAULT_SETTINGS_HEADER = "DEFAULT_SETTINGS_HEADER";
        public final static String INFO_SETTINGS_HEADER = "INFO_SETTINGS_HEADER";
        public final static String INFO_SETTINGS_HEADER_DESCRIPTION = "INFO_SETTINGS_HEADER_DESCRIPTION";
        public final static String DEFAULT_SETTINGS_LANGUAGE = "DEFAULT_SETTINGS_LANGUAGE";
        public final static String DEFAULT_SETTINGS_PUSHWOOSH = "DEFAULT_SETTINGS_PUSHWOOSH";
        public final static String DEFAULT_SETTINGS_VERSION = "DEFAULT_SETTINGS_VERSION";
        public final static String INFO_SETTING_REPORT = "INFO_SETTING_REPORT";
        /**
         * The nine ISSUE_CATEGORY_ keys starting here appear again, in this same order, in
         * PROBLEMS below.
         */
        public final static String ISSUE_CATEGORY_PARKING = "ISSUE_CATEGORY_PARKING";
        public final static String ISSUE_CATEGORY_ENTRANCE = "ISSUE_CATEGORY_ENTRANCE";
        public final static String ISSUE_CATEGORY_ATTRACTION = "ISSUE_CATEGORY_ATTRACTION";
        public final static String ISSUE_CATEGORY_RESTAURANT = "ISSUE_CATEGORY_RESTAURANT";
        public final static String ISSUE_CATEGORY_SHOP = "ISSUE_CATEGORY_SHOP";
        public final static String ISSUE_CATEGORY_SHOW = "ISSUE_CATEGORY_SHOW";
        public final static String ISSUE_CATEGORY_TOILET = "ISSUE_CATEGORY_TOILET";
        public final static String ISSUE_CATEGORY_MEETANDGREET = "ISSUE_CATEGORY_MEETANDGREET";
        public final static String ISSUE_CATEGORY_GENERAL = "ISSUE_CATEGORY_GENERAL";
        public final static String REPORT_HEADER = "REPORT_HEADER";
        public final static String REPORT_TITLE = "REPORT_TITLE";
        public final static String REPORT_INFO_TEXT = "REPORT_INFO_TEXT";
        public final static String REPORT_SEND_INFO_TEXT = "REPORT_SEND_INFO_TEXT";
        /**
         * The value is spelled TEXFIELD exactly as the matching entry in HARDCODEDCOPYKEYS;
         * changing the spelling in one place and not the other breaks the match.
         */
        public final static String REPORT_TEXFIELD_HINT = "REPORT_TEXFIELD_HINT";
        public final static String REPORT_SUBMIT_BUTTON = "REPORT_SUBMIT_BUTTON";
        public final static String REPORT_SUBMIT_SUCCESSFUL = "REPORT_SUBMIT_SUCCESSFUL";
        public final static String CAR_PIN_TITLE = "CAR_PIN_TITLE";
        public final static String PARKING_MAP_TITLE = "PARKING_MAP_TITLE";
        public final static String PARKING_MAP_BUTTON_SAVE = "PARKING_MAP_BUTTON_SAVE";
        public final static String PARKING_MAP_RESET_MESSAGE = "PARKING_MAP_RESET_MESSAGE";
        public final static String PARKING_MAP_RESET_CONFIRMATION = "PARKING_MAP_RESET_CONFIRMATION";
        public final static String PARKING_MAP_RESET_BUTTON = "PARKING_MAP_RESET_BUTTON";
        public final static String FORCED_UPDATE_TITLE = "FORCED_UPDATE_TITLE";
        public final static String FORCED_UPDATE_TEXT = "FORCED_UPDATE_TEXT";
        public final static String FORCED_UPDATE_BUTTON_NEXT = "FORCED_UPDATE_BUTTON_NEXT";
        /**
         * From here on the constant names use PARK_ while the key values use PARC_; the value is
         * what is matched, so search for PARC_ when tracing where one of these keys is used as a
         * string.
         */
        public final static String PARK_ELEMENT_TYPE_ATM = "PARC_ELEMENT_TYPE_ATM";
        public final static String PARK_ELEMENT_TYPE_ATTRACTION = "PARC_ELEMENT_TYPE_ATTRACTION";
        public final static String PARK_ELEMENT_TYPE_EVENT = "PARC_ELEMENT_TYPE_EVENT";
        public final static String PARK_ELEMENT_TYPE_FOOD = "PARC_ELEMENT_TYPE_FOOD";
        public final static String PARK_ELEMENT_TYPE_MEET_AND_GREET = "PARC_ELEMENT_TYPE_MEET_AND_GREET";
        public final static String PARK_ELEMENT_TYPE_SHOP = "PARC_ELEMENT_TYPE_SHOP";
        public final static String PARK_ELEMENT_TYPE_WIFI = "PARC_ELEMENT_TYPE_WIFI";
        public final static String PARK_ELEMENT_TYPE_PROXIMUS = "PARC_ELEMENT_TYPE_PROXIMUS";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_ACTION = "PARC_ELEMENT_ATTRACTION_TYPE_ACTION";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_FAMILY = "PARC_ELEMENT_ATTRACTION_TYPE_FAMILY";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_INDOOR = "PARC_ELEMENT_ATTRACTION_TYPE_INDOOR";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_KIDS = "PARC_ELEMENT_ATTRACTION_TYPE_KIDS";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_WATER = "PARC_ELEMENT_ATTRACTION_TYPE_WATER";
        /**
         * The three STAMP_TYPE keys are separate from the five ATTRACTION_TYPE keys above, so an
         * element's stamp and its attraction type are labelled independently.
         */
        public final static String PARK_ELEMENT_STAMP_TYPE_BUMBA = "PARC_ELEMENT_STAMP_TYPE_BUMBA";
        public final static String PARK_ELEMENT_STAMP_TYPE_PLOP = "PARC_ELEMENT_STAMP_TYPE_PLOP";
        public final static String PARK_ELEMENT_STAMP_TYPE_PLOPSA = "PARC_ELEMENT_STAMP_TYPE_PLOPSA";
        public final static String PARK_ELEMENT_OPEN = "PARC_ELEMENT_OPEN";
        public final static String PARK_ELEMENT_CLOSED = "PARC_ELEMENT_CLOSED";
        public final static String PARK_ELEMENT_TEMPORARY_CLOSED = "PARC_ELEMENT_TEMPORARY_CLOSED";
        public final static String PARK_ELEMENT_TODAY = "PARC_ELEMENT_TODAY";
        public final static String PARK_ELEMENT_UNAVAILABLE = "PARC_ELEMENT_UNAVAILABLE";
        public final static String PARK_ELEMENT_SUPERVISED_DESCRIPTION = "PARC_ELEMENT_SUPERVISED_DESCRIPTION";
        public final static String PARK_ELEMENT_UNALLOWED_DESCRIPTION = "PARC_ELEMENT_UNALLOWED_DESCRIPTION";
        public final static String PARK_ELEMENT_ALLOWED_DESCRIPTION = "PARC_ELEMENT_ALLOWED_DESCRIPTION";
        /**
         * SUPERVISED, UNALLOWED and ALLOWED each have a short label key here and a longer
         * _DESCRIPTION key above, kept as two separate texts per state.
         */
        public final static String PARK_ELEMENT_SUPERVISED = "PARC_ELEMENT_SUPERVISED";
        public final static String PARK_ELEMENT_UNALLOWED = "PARC_ELEMENT_UNALLOWED";
        public final static String PARK_ELEMENT_ALLOWED = "PARC_ELEMENT_ALLOWED";
        public final static String PARK_ELEMENT_WAITTIME = "PARC_ELEMENT_WAITTIME";
        public final static String PARK_ELEMENT_SHOW_ON_MAP = "PARC_ELEMENT_SHOW_ON_MAP";
        public final static String PARK_ELEMENT_DELETE_FAVORITE = "PARC_ELEMENT_DELETE_FAVORITE";
        public final static String PARK_ELEMENT_MAKE_FAVORITE = "PARC_ELEMENT_MAKE_FAVORITE";
        public final static String FAVORITES_NO_FAVORITES = "FAVORITES_NO_FAVORITES";
        public final static String SEARCH_HINT = "SEARCH_HINT";
        public final static String SEARCH_NO_TERM = "SEARCH_NO_TERM";
        public final static String SEARCH_NO_RESULT = "SEARCH_NO_RESULT";
        public final static String FILTER_STAMP_TITLE = "FILTER_STAMP_TITLE";
        public final static String FILTER_HEIGHT_TITLE = "FILTER_HEIGHT_TITLE";
        public final static String FILTER_ATTRACTION_TYPE_TITLE = "FILTER_ATTRACTION_TYPE_TITLE";
        public final static String FILTER_ACCEPT = "FILTER_ACCEPT";
        public final static String FILTER_CLEAR = "FILTER_CLEAR";
        public final static String NOTIFICATION_OPENING_HOURS = "NOTIFICATION_OPENING_HOURS";
        public final static String NOTIFICATION_PARK_CLOSED = "NOTIFICATION_PARK_CLOSED";
        public final static String NOTIFICATION_NO_INTERNET = "NOTIFICATION_NO_INTERNET";
        public final static String POPUP_LOCATION_OFF = "POPUP_LOCATION_OFF";
        public final static String POPUP_BUTTON_SETTINGS = "POPUP_BUTTON_SETTINGS";
        public final static String POPUP_BUTTON_CANCEL = "POPUP_BUTTON_CANCEL";
        public final static String POPUP_ALLOW_LOCATION_MESSAGE = "POPUP_ALLOW_LOCATION_MESSAGE";
        /**
         * The names say PARK but the values say PARC, matching NOT_IN_PARC_MESSAGE and
         * NOT_IN_PARC_BUTTON in HARDCODEDCOPYKEYS.
         */
        public final static String NOT_IN_PARK_MESSAGE = "NOT_IN_PARC_MESSAGE";
        public final static String NOT_IN_PARK_BUTTON = "NOT_IN_PARC_BUTTON";
        /**
         * RESTO_ALLERGENS_URL goes through the same key lookup as every label, but its default
         * text in HardcodedCopy is a web address rather than display text.
         */
        public final static String RESTO_ALLERGENS_URL = "RESTO_ALLERGENS_URL";
        public final static String RESTO_ALLERGENS_TEXT = "RESTO_ALLERGENS_TEXT";


        // Cached Copy
        public final static String[] PROBLEMS = {
                ISSUE_CATEGORY_PARKING, ISSUE_CATEGORY_ENTRANCE, ISSUE_CATEGORY_ATTRACTION, ISSUE_CATEGORY_RESTAURANT, ISSUE_CATEGORY_SHOP, ISSUE_CATEGORY_SHOW, ISSUE_CATEGORY_TOILET, ISSUE_CATEGORY_MEETANDGREET, ISSUE_CATEGORY_GENERAL
        };

        /**
         * PROBLEMS, PROBLEM_ICONS and PROBLEM_ANALYTICS_NAMES are parallel arrays of nine entries
         * each, and index i of all three describes one category: index 2 is
         * ISSUE_CATEGORY_ATTRACTION, Icons.PARK and ATTRACTION, and index 8 is
         * ISSUE_CATEGORY_GENERAL, Icons.CIRCLE_FILLED and GENERAL. Adding a category means adding
         * one entry at the same position in all three. The Icons values are compile-time
         * constants, so their text is copied into this array without Icons having to be
         * initialised first.
         */
        public final static String[] PROBLEM_ICONS = {
                Icons.CAR, Icons.OPEN_DOORS, Icons.PARK, Icons.FOOD, Icons.SHOP, Icons.SHOW, Icons.TOILET, Icons.MEET_AND_GREET, Icons.CIRCLE_FILLED
        };

        /**
         * These are fixed strings, not copy keys, so they do not change with whatever texts are
         * loaded; each is the category key without its ISSUE_CATEGORY_ prefix, except
         * MEET_AND_GREET, which is split with underscores where the key reads MEETANDGREET.
         */
        public final static String[] PROBLEM_ANALYTICS_NAMES = {
                "PARKING", "ENTRANCE", "ATTRACTION", "RESTAURANT", "SHOP", "SHOW", "TOILET", "MEET_AND_GREET", "GENERAL"
        };

    }

    // Fallback copy used when no copy has been loaded
    public static class HardcodedCopy {
        /**
         * Each field repeats a Copy key name and holds the default text for that key; the same
         * texts appear again as literals in HARDCODEDCOPYVALUES, so editing a default text means
         * editing both the field and the array entry.
         */
        public final static String GENERAL_CONNECTION_ERROR = "Er liep iets mis. Probeer later nog eens.";
        /**
         * These five tab titles have no public modifier, so only classes in
         * be.bravevia.plopsa.utils can read them. Other packages reach the same texts only through
         * HARDCODEDCOPYVALUES.
         */
        final static String TAB_TITLE_CAR = "Auto";
        final static String TAB_TITLE_SEARCH = "Zoeken";
        final static String TAB_TITLE_PARK = "Park";
        final static String TAB_TITLE_FAVORITES = "Favorieten";
        final static String TAB_TITLE_OPTIONS = "Meer";
        public final static String LANGUAGE_SELECTED = "LANGUAGE_SELECTED";
        public final static String LANGUAGE_SELECTION_CONTINUE = "LANGUAGE_SELECTION_CONTINUE";
        public final static String SETTINGS_TITLE = "Info en instellingen";
        public final static String DEFAULT_SETTINGS_HEADER = "Standaardinstellingen";
        public final static String INFO_SETTINGS_HEADER = "Algemene info";
        public final static String INFO_SETTINGS_HEADER_DESCRIPTION = "Klik op een link voor meer info";
        public final static String DEFAULT_SETTINGS_LANGUAGE = "Taal";
        public final static String DEFAULT_SETTINGS_PUSHWOOSH = "Push berichten ontvangen";
        public final static String DEFAULT_SETTINGS_VERSION = "Versie";
        public final static String INFO_SETTING_REPORT = "Een probleem melden";
        /**
         * Default labels for the nine keys gathered in Copy.PROBLEMS, declared in the same order
         * as that array.
         */
        public final static String ISSUE_CATEGORY_PARKING = "Parking";
        public final static String ISSUE_CATEGORY_ENTRANCE = "Ingang";
        public final static String ISSUE_CATEGORY_ATTRACTION = "Attractie";
        public final static String ISSUE_CATEGORY_RESTAURANT = "Restaurant";
        public final static String ISSUE_CATEGORY_SHOP = "Winkel";
        public final static String ISSUE_CATEGORY_SHOW = "Show";
        public final static String ISSUE_CATEGORY_TOILET = "Toilet";
        public final static String ISSUE_CATEGORY_MEETANDGREET = "Meet & Greet";
        public final static String ISSUE_CATEGORY_GENERAL = "Park algemeen";
        public final static String REPORT_HEADER = "Kies een categorie waarover je iets wilt melden.";
        public final static String REPORT_TITLE = "Iets melden";
        public final static String REPORT_INFO_TEXT = "REPORT_INFO_TEXT";
        public final static String REPORT_SEND_INFO_TEXT = "Korte copy over het plaatsen van een melding.";
        public final static String REPORT_TEXFIELD_HINT = "Je bericht";
        public final static String REPORT_SUBMIT_BUTTON = "Bericht versturen";
        public final static String REPORT_SUBMIT_SUCCESSFUL = "Melding is verstuurd. Bedankt voor je feedback.";
        /**
         * CAR_PIN_TITLE and PARKING_MAP_TITLE share the same default text but stay separate keys,
         * so each can still receive its own text.
         */
        public final static String CAR_PIN_TITLE = "Mijn wagen";
        public final static String PARKING_MAP_TITLE = "Mijn wagen";
        public final static String PARKING_MAP_BUTTON_SAVE = "Autolocatie opslaan";
        public final static String PARKING_MAP_RESET_MESSAGE = "De locatie van je auto werd gereset. Je kan nu een nieuwe markering plaatsen.";
        public final static String PARKING_MAP_RESET_CONFIRMATION = "ok";
        public final static String PARKING_MAP_RESET_BUTTON = "Autolocatie resetten";
        public final static String FORCED_UPDATE_TITLE = "Forced Update";
        public final static String FORCED_UPDATE_TEXT = "Gelieve de app te updaten om alle functies te kunnen gebruiken.";
        public final static String FORCED_UPDATE_BUTTON_NEXT = "Ga door";
        /**
         * The field names keep PARK_ while the matching entries in HARDCODEDCOPYKEYS are spelled
         * PARC_; the position in the array pair, not the field name, ties a text to its key.
         */
        public final static String PARK_ELEMENT_TYPE_ATM = "Atm";
        public final static String PARK_ELEMENT_TYPE_ATTRACTION = "Attractie";
        public final static String PARK_ELEMENT_TYPE_EVENT = "Evenement";
        public final static String PARK_ELEMENT_TYPE_FOOD = "Eten";
        public final static String PARK_ELEMENT_TYPE_MEET_AND_GREET = "Meet & Greet";
        public final static String PARK_ELEMENT_TYPE_SHOP = "Winkel";
        public final static String PARK_ELEMENT_TYPE_WIFI = "Wifi";
        public final static String PARK_ELEMENT_TYPE_PROXIMUS = "Proximus";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_ACTION = "Achtbaan";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_FAMILY = "Familie";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_INDOOR = "Indoor";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_KIDS = "Kids";
        public final static String PARK_ELEMENT_ATTRACTION_TYPE_WATER = "Water";
        public final static String PARK_ELEMENT_STAMP_TYPE_BUMBA = "Bumba";
        public final static String PARK_ELEMENT_STAMP_TYPE_PLOP = "Plop";
        public final static String PARK_ELEMENT_STAMP_TYPE_PLOPSA = "Plopsa";
        public final static String PARK_ELEMENT_OPEN = "open";
        public final static String PARK_ELEMENT_CLOSED = "gesloten";
        public final static String PARK_ELEMENT_TEMPORARY_CLOSED = "Tijdelijk gesloten";
        public final static String PARK_ELEMENT_TODAY = "vandaag";
        public final static String PARK_ELEMENT_UNAVAILABLE = "Niet beschikbaar";
        public final static String PARK_ELEMENT_SUPERVISED_DESCRIPTION = "onder begeleiding";
        public final static String PARK_ELEMENT_UNALLOWED_DESCRIPTION = "Nog even groeien!";
        public final static String PARK_ELEMENT_ALLOWED_DESCRIPTION = "Jij bent groot genoeg!";
        public final static String PARK_ELEMENT_SUPERVISED = "Begeleiding";
        public final static String PARK_ELEMENT_UNALLOWED = "Te klein";
        public final static String PARK_ELEMENT_ALLOWED = "Mag alleen";
        public final static String PARK_ELEMENT_WAITTIME = "Wachttijd";
        public final static String PARK_ELEMENT_SHOW_ON_MAP = "Toon op kaart";
        public final static String PARK_ELEMENT_DELETE_FAVORITE = "Verwijder favoriet";
        public final static String PARK_ELEMENT_MAKE_FAVORITE = "Voeg toe als favoriet";
        public final static String FAVORITES_NO_FAVORITES = "Je hebt nog geen favorieten";
        public final static String SEARCH_HINT = "Doorzoek Plopsa...";
        public final static String SEARCH_NO_TERM = "Zoek voor attracties, winkels, shows en restaurants.";
        public final static String SEARCH_NO_RESULT = "Geen resultaten";
        public final static String FILTER_STAMP_TITLE = "Stempel";
        public final static String FILTER_HEIGHT_TITLE = "Grootte kind";
        public final static String FILTER_ATTRACTION_TYPE_TITLE = "Type";
        public final static String FILTER_ACCEPT = "Toepassen";
        public final static String FILTER_CLEAR = "Wissen";
        public final static String NOTIFICATION_OPENING_HOURS = "Openingsuren vandaag";
        public final static String NOTIFICATION_PARK_CLOSED = "Het park is vandaag gesloten.";
        public final static String NOTIFICATION_NO_INTERNET = "Geen internetverbinding.";
        public final static String POPUP_LOCATION_OFF = "Je locatie staat uit. Zet dit aan in je instellingen om je positie op de kaart te kunnen zien.";
        public final static String POPUP_BUTTON_SETTINGS = "Instellingen";
        public final static String POPUP_BUTTON_CANCEL = "Annuleer";
        public final static String POPUP_ALLOW_LOCATION_MESSAGE = "Om je autolocatie te kunnen instellen heeft Plopsa toegang nodig tot je locatie.";
        public final static String NOT_IN_PARK_MESSAGE = "Je dient in het park te zijn om een probleem te kunnen melden.";
        public final static String NOT_IN_PARK_BUTTON = "Ok";
        /**
         * The default for this key is a web address rather than a label, the only such entry among
         * these defaults.
         */
        public final static String RESTO_ALLERGENS_URL = "https://www.checkjevoeding.be/uitstap/tp_restaurants.php?id=1";
        public final static String RESTO_ALLERGENS_TEXT = "Check je voeding";

        /**
         * HARDCODEDCOPYKEYS and HARDCODEDCOPYVALUES are parallel: the key at index i owns the
         * value at index i, so index 0 pairs GENERAL_CONNECTION_ERROR with the connection-error
         * text and index 1 pairs TAB_TITLE_CAR with Auto. The keys follow the declaration order of
         * the Copy constants but are written as literals rather than as references to them, so a
         * changed Copy value has to be changed here too, at the same position.
         */
        public static final String[] HARDCODEDCOPYKEYS = new String[]{
                "GENERAL_CONNECTION_ERROR", "TAB_TITLE_CAR", "TAB_TITLE_SEARCH", "TAB_TITLE_PARK", "TAB_TITLE_FAVORITES", "TAB_TITLE_OPTIONS", "LANGUAGE_SELECTED", "LANGUAGE_SELECTION_CONTINUE", "SETTINGS_TITLE", "DEFAULT_SETTINGS_HEADER", "INFO_SETTINGS_HEADER", "INFO_SETTINGS_HEADER_DESCRIPTION", "DEFAULT_SETTINGS_LANGUAGE", "DEFAULT_SETTINGS_PUSHWOOSH", "DEFAULT_SETTINGS_VERSION", "INFO_SETTING_REPORT", "ISSUE_CATEGORY_PARKING", "ISSUE_CATEGORY_ENTRANCE", "ISSUE_CATEGORY_ATTRACTION", "ISSUE_CATEGORY_RESTAURANT", "ISSUE_CATEGORY_SHOP", "ISSUE_CATEGORY_SHOW", "ISSUE_CATEGORY_TOILET", "ISSUE_CATEGORY_MEETANDGREET", "ISSUE_CATEGORY_GENERAL", "REPORT_HEADER", "REPORT_TITLE", "REPORT_INFO_TEXT", "REPORT_SEND_INFO_TEXT", "REPORT_TEXFIELD_HINT", "REPORT_SUBMIT_BUTTON", "REPORT_SUBMIT_SUCCESSFUL", "CAR_PIN_TITLE", "PARKING_MAP_TITLE", "PARKING_MAP_BUTTON_SAVE", "PARKING_MAP_RESET_MESSAGE", "PARKING_MAP_RESET_CONFIRMATION", "PARKING_MAP_RESET_BUTTON", "FORCED_UPDATE_TITLE", "FORCED_UPDATE_TEXT", "FORCED_UPDATE_BUTTON_NEXT", "PARC_ELEMENT_TYPE_ATM", "PARC_ELEMENT_TYPE_ATTRACTION", "PARC_ELEMENT_TYPE_EVENT", "PARC_ELEMENT_TYPE_FOOD", "PARC_ELEMENT_TYPE_MEET_AND_GREET", "PARC_ELEMENT_TYPE_SHOP", "PARC_ELEMENT_TYPE_WIFI", "PARC_ELEMENT_TYPE_PROXIMUS", "PARC_ELEMENT_ATTRACTION_TYPE_ACTION", "PARC_ELEMENT_ATTRACTION_TYPE_FAMILY", "PARC_ELEMENT_ATTRACTION_TYPE_INDOOR", "PARC_ELEMENT_ATTRACTION_TYPE_KIDS", "PARC_ELEMENT_ATTRACTION_TYPE_WATER", "PARC_ELEMENT_STAMP_TYPE_BUMBA", "PARC_ELEMENT_STAMP_TYPE_PLOP", "PARC_ELEMENT_STAMP_TYPE_PLOPSA", "PARC_ELEMENT_OPEN", "PARC_ELEMENT_CLOSED", "PARC_ELEMENT_TEMPORARY_CLOSED", "PARC_ELEMENT_TODAY", "PARC_ELEMENT_UNAVAILABLE", "PARC_ELEMENT_SUPERVISED_DESCRIPTION", "PARC_ELEMENT_UNALLOWED_DESCRIPTION", "PARC_ELEMENT_ALLOWED_DESCRIPTION", "PARC_ELEMENT_SUPERVISED", "PARC_ELEMENT_UNALLOWED", "PARC_ELEMENT_ALLOWED", "PARC_ELEMENT_WAITTIME", "PARC_ELEMENT_SHOW_ON_MAP", "PARC_ELEMENT_DELETE_FAVORITE", "PARC_ELEMENT_MAKE_FAVORITE", "FAVORITES_NO_FAVORITES", "SEARCH_HINT", "SEARCH_NO_TERM", "SEARCH_NO_RESULT", "FILTER_STAMP_TITLE", "FILTER_HEIGHT_TITLE", "FILTER_ATTRACTION_TYPE_TITLE", "FILTER_ACCEPT", "FILTER_CLEAR", "NOTIFICATION_OPENING_HOURS", "NOTIFICATION_PARK_CLOSED", "NOTIFICATION_NO_INTERNET", "POPUP_LOCATION_OFF", "POPUP_BUTTON_SETTINGS", "POPUP_BUTTON_CANCEL", "POPUP_ALLOW_LOCATION_MESSAGE", "NOT_IN_PARC_MESSAGE", "NOT_IN_PARC_BUTTON", "RESTO_ALLERGENS_URL", "RESTO_ALLERGENS_TEXT"
        };
        /**
         * Both arrays must keep the same length and the same order; nothing in the arrays checks
         * this, so an off-by-one shift still compiles and attaches each later text to the wrong
         * key. For example, dropping Auto at index 1 would pair TAB_TITLE_CAR with Zoeken and
         * every later key with the text meant for the key after it.
         */
        public static final String[] HARDCODEDCOPYVALUES = new String[]{
                "Er liep iets mis. Probeer later nog eens.", "Auto", "Zoeken", "Park", "Favorieten", "Meer", "LANGUAGE_SELECTED", "LANGUAGE_SELECTION_CONTINUE", "Info en instellingen", "Standaardinstellingen", "Algemene info", "Klik op een link voor meer info", "Taal", "Push berichten ontvangen", "Versie", "Een probleem melden", "Parking", "Ingang", "Attractie", "Restaurant", "Winkel", "Show", "Toilet", "Meet & Greet", "Park algemeen", "Kies een categorie waarover je iets wilt melden.", "Iets melden", "REPORT_INFO_TEXT", "Korte copy over het plaatsen van een melding.", "Je bericht", "Bericht versturen", "Melding is verstuurd. Bedankt voor je feedback.", "Mijn wagen", "Mijn wagen", "Autolocatie opslaan", "De locatie van je auto werd gereset. Je kan nu een nieuwe markering plaatsen.", "ok", "Autolocatie resetten", "Forced Update", "Gelieve de app te updaten om alle functies te kunnen gebruiken.", "Ga door", "Atm", "Attractie", "Evenement", "Eten", "Meet & Greet", "Winkel", "Wifi", "Proximus", "Achtbaan", "Familie", "Indoor", "Kids", "Water", "Bumba", "Plop", "Plopsa", "open", "gesloten", "Tijdelijk gesloten", "vandaag", "Niet beschikbaar", "onder begeleiding", "Nog even groeien!", "Jij bent groot genoeg!", "Begeleiding", "Te klein", "Mag alleen", "Wachttijd", "Toon op kaart", "Verwijder favoriet", "Voeg toe als favoriet", "Je hebt nog geen favorieten", "Doorzoek Plopsa...", "Zoek voor attracties, winkels, shows en restaurants.", "Geen resultaten", "Stempel", "Grootte kind", "Type", "Toepassen", "Wissen", "Openingsuren vandaag", "Het park is vandaag gesloten.", "Geen internetverbinding.", "Je locatie staat uit. Zet dit aan in je instellingen om je positie op de kaart te kunnen zien.", "Instellingen", "Annuleer", "Om je autolocatie te kunnen instellen heeft Plopsa toegang nodig tot je locatie.", "Je dient in het park te zijn om een probleem te kunnen melden.", "Ok", "https://www.checkjevoeding.be/uitstap/tp_restaurants.php?id=1", "Check je voeding"
        };
    }

    /**
     * Single-character codes referenced by name from Copy.PROBLEM_ICONS and Icons.TABS; all of
     * them are distinct, so each name maps to exactly one code, and only PLUS and MINUS are not
     * letters.
     */
    public static class Icons {
        public final static String PARK = "C";
        public final static String SEARCH = "B";
        public final static String CAR = "A";
        public final static String HEART = "D";
        public final static String ELLIPSIS = "E";
        public final static String HEART_UNFILLED = "H";
        public final static String LOCATION_PIN = "K";
        public final static String LIST = "L";
        public final static String CLOCK = "I";
        public final static String NOTIFICATION_HORN = "N";
        public final static String TOILET = "T";
        public final static String ARROW_LEFT = "G";
        public final static String REFRESH = "O";
        public final static String PLUS = "+";
        public final static String MINUS = "-";
        public final static String CARET_RIGHT = "F";
        public final static String MAP = "M";
        public final static String OPEN_DOORS = "P";
        public final static String FOOD = "Q";
        public final static String SHOP = "R";
        public final static String SHOW = "S";
        public final static String MEET_AND_GREET = "U";
        public final static String CIRCLE_FILLED = "V";
        public final static String CANCEL_CIRCLE = "X";
        /**
         * The five TABS codes that follow run in the same order as Copy.TABS, so position 0 pairs
         * CAR with TAB_TITLE_CAR and position 4 pairs ELLIPSIS with TAB_TITLE_OPTIONS;
         * HEART_UNFILLED is not among them.
         */
        public final static String CHILD_PARENT = "J";

        // Cached Icons
        public final static String[] TABS = {
                CAR, SEARCH, PARK, HEART, ELLIPSIS
        };
    }

}
