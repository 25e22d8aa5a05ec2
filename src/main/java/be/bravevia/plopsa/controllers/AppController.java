/*
 * Keeps app-wide state in one eagerly created singleton: localized copy strings, language and push
 * settings, the notification banner text and opening hours, the connectivity flag and the
 * attraction filter state. initialize must run before any other instance method, because it
 * creates the preferences wrapper, the copy map, the banner array and the listener list that those
 * methods use. It then starts a self-repeating poll that fetches waiting times and notifications
 * every minute, but only while hasInternet is true and at least one listener is registered. Copy
 * strings arrive through the loader callbacks from the copy content provider and go through
 * saveCopies. Each banner change ends with a call to every registered listener.
 */
package be.bravevia.plopsa.controllers;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.MyApplication;
import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.database.contentproviders.CopyContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.models.CopyVO;
import be.bravevia.plopsa.models.ProblemList.DescriptionProblemLinkVO;
import be.bravevia.plopsa.models.ProblemList.LinkProblemListVO;
import be.bravevia.plopsa.models.ProblemList.ProblemListVO;
import be.bravevia.plopsa.models.Settings.ChangeLanguageSettingVO;
import be.bravevia.plopsa.models.Settings.HeaderSettingVO;
import be.bravevia.plopsa.models.Settings.HeaderWithDescriptionSettingVO;
import be.bravevia.plopsa.models.Settings.InfoSettingVO;
import be.bravevia.plopsa.models.Settings.ProblemLinkSettingsVO;
import be.bravevia.plopsa.models.Settings.SettingVO;
import be.bravevia.plopsa.models.Settings.SwitchSettingVO;
import be.bravevia.plopsa.models.api.LinkThroughSettingSO;
import be.bravevia.plopsa.models.api.LocationsResponse;
import be.bravevia.plopsa.models.api.NotificationResponse;
import be.bravevia.plopsa.models.api.ProblemSO;
import be.bravevia.plopsa.models.api.SettingSO;
import be.bravevia.plopsa.models.api.TokenSO;
import be.bravevia.plopsa.ui.customcomponents.FilterButton;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.NetworkChangeReceiver;
import be.bravevia.plopsa.utils.StringHelper;
import be.bravevia.plopsa.utils.enums.AttractionType;
import be.bravevia.plopsa.utils.enums.StampType;
import be.bravevia.plopsa.utils.interfaces.OnNotificationFetchedListener;
import be.bravevia.plopsa.utils.simplifiers.CustomObserver;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.TagsBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppController extends CustomObserver implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Poll period in milliseconds: 60000 ms is one minute between fetches.
     */
    private static final int INTERVAL = 60000;
    /**
     * Created when the class loads, so every field is null or default until initialize runs;
     * getCopy before then throws a NullPointerException on the null map.
     */
    private static AppController instance = new AppController();
    private PreferencesController preferencesController;
    private Tracker tracker;
    /**
     * Copy key to localized text; empty until saveCopies runs with data, which gotDozed relies on.
     */
    private Map<String, String> copies;
    /**
     * Index 0 is set once in initialize and never changed in this class; index 1 is the banner
     * text shown to listeners.
     */
    private String[] notificationIconAndText;
    /**
     * Null when the last notification response was null or reported no opening hours.
     */
    private String openingHours;
    private String language;
    /**
     * Starts false and changes only through setHasInternet, so polling stays idle until
     * connectivity is first reported.
     */
    private boolean hasInternet;
    /**
     * Before the splash has finished, regaining connectivity clears the banner but triggers no
     * fetch.
     */
    private boolean splashFinished;
    private boolean showCarTabScreenTrack;
    private List<FilterButton> filters;
    private List<AttractionType> enabledAttractionTypeFilters;
    private List<StampType> enabledStampTypeFilters;
    /**
     * The poll makes no requests while this list is empty.
     */
    private List<OnNotificationFetchedListener> notificationListeners;
    private float savedHeightFilter;
    private boolean hasShownLocationPopup;
    private Context context;

    private AppController() {
    }

    public static AppController getInstance() {
        return instance;
    }

    public void initialize(MyApplication application) {
        preferencesController = new PreferencesController(application);
        copies = new HashMap<>();
        tracker = application.getDefaultTracker();
        context = application;
        notificationIconAndText = new String[2];
        notificationIconAndText[0] = "N";
        notificationListeners = new ArrayList<>();
        // The first tick runs right away on this thread; hasInternet is still false, so it only
        // schedules the next tick.
        startHandlerInterval();

        // register receiver that tracks connectivity and wifi state changes
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registered on the application context and never unregistered in this class.
        application.registerReceiver(new NetworkChangeReceiver(), filter);
    }

    /**
     * Cached after the first read; an unset preference yields "", which is non-null and so is
     * cached as well.
     */
    public String getLanguage() {
        if (language == null) {
            language = preferencesController.getPreferenceString("preference_language");
        }
        return language;
    }

    /**
     * Persists the language, sends it as the locale tag to Pushwoosh, then updates the cache.
     */
    public void setLanguage(String language) {
        this.preferencesController.setPreferenceString("preference_language", language);
        TagsBundle bundle = new TagsBundle.Builder().putString("locale", language).build();
        Pushwoosh.getInstance().sendTags(bundle);
        this.language = language;
    }

    /**
     * Reads true when the preference was never stored.
     */
    public boolean getPushPreference() {
        return preferencesController.getPreferenceBoolean("preference_pushes");
    }

    public void setPushPreference(boolean active) {
        preferencesController.setPreferenceBoolean("preference_pushes", active);
        if (active) {
            registerForPush();
        } else {
            Pushwoosh.getInstance().unregisterForPushNotifications();
        }
        // Tracked in both branches; sendAnalyticsEvent sends only in release builds.
        sendAnalyticsEvent("Action", "Pushwoosh status", active ? "Enabled" : "Disabled");
    }

    public void registerForPush() {
        // Logs the registration result data, or "fail" when it is null.
        Pushwoosh.getInstance().registerForPushNotifications(result ->
                Log.d("pushwoosh/register", result.getData() == null ? "fail" : result.getData()));
    }

    public boolean isInPark() {
        // Reads false when the preference was never stored.
        return preferencesController.getPreferenceBooleanDefaultFalse("in_park");
    }

    /**
     * Missing keys give "" rather than null, so callers can use the result directly.
     */
    public String getCopy(String key) {
        String value = copies.get(key);
        return value != null ? value : "";
    }

    public String getOpeningHours() {
        return openingHours;
    }

    /**
     * Returns the live array, so callers see later banner updates without calling again.
     */
    public String[] getNotificationIconAndText() {
        return notificationIconAndText;
    }

    public Tracker getTracker() {
        return tracker;
    }

    /**
     * Replaces all held copies; when two entries share a key, the later one wins.
     */
    public void saveCopies(List<CopyVO> copies) {
        this.copies.clear();
        for (CopyVO copyVO : copies) {
            this.copies.put(copyVO.getKey(), copyVO.getValue());
        }
        // check for missing hardcoded copy
        for (int i = 0; i < Constants.HardcodedCopy.HARDCODEDCOPYKEYS.length; i++) {
            String key = Constants.HardcodedCopy.HARDCODEDCOPYKEYS[i];
            if (!this.copies.containsKey(key)) {
                this.copies.put(key, Constants.HardcodedCopy.HARDCODEDCOPYVALUES[i]);
            }
        }
        // The no-internet text may have been set while copies were still empty or in another
        // language, so it is read again from the fresh copies.
        if (!this.hasInternet) {
            notificationIconAndText[1] = getCopy("NOTIFICATION_NO_INTERNET");
            notifyNotificationListeners();
        }
    }

    public Observable<List<LinkThroughSettingSO>> getAllLinksFromApi(){
        // Passes the language field rather than getLanguage, so it is null until getLanguage or
        // setLanguage has run; results arrive on the main thread.
        return ApiHelper.getLinks(context, language).observeOn(AndroidSchedulers.mainThread());
    }

    public Call<SettingSO.SettingsResponse> getSettingsFromApi() {
        // Returns an unstarted Retrofit call; the caller must execute or enqueue it.
        return ApiHelper.getSettings();
    }

    public Observable<LocationsResponse> getMapAndAttractionsFromApi() {
        return ApiHelper.getLocations(context, language).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Void> postProblemToApi(ProblemSO problem) {
        return ApiHelper.postProblem(context, language, problem).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds settings rows in display order; the language row is added only for the plopsaland
     * flavor.
     */
    public ArrayList<SettingVO> getSettings() {
        ArrayList<SettingVO> settings = new ArrayList<>();
        settings.add(new HeaderSettingVO(getCopy("DEFAULT_SETTINGS_HEADER")));
        if(BuildConfig.FLAVOR.equals("plopsaland")) {
            settings.add(new ChangeLanguageSettingVO());
        }
        settings.add(new SwitchSettingVO());
        settings.add(new InfoSettingVO());
        settings.add(new HeaderWithDescriptionSettingVO(
                getCopy("INFO_SETTINGS_HEADER"),
                getCopy("INFO_SETTINGS_HEADER_DESCRIPTION")));
        settings.add(new ProblemLinkSettingsVO());

        return settings;
    }

    /**
     * The description row comes first, so the problem at index i sits at list position i + 1; the
     * icon and analytics-name arrays are read at the same index and must be at least as long as
     * PROBLEMS.
     */
    public ArrayList<ProblemListVO> getProblemList() {
        ArrayList<ProblemListVO> problemList = new ArrayList<>();
        problemList.add(new DescriptionProblemLinkVO());

        int i = 0;
        for (String problem : Constants.Copy.PROBLEMS) {
            problemList.add(new LinkProblemListVO(getCopy(problem), Constants.Copy.PROBLEM_ICONS[i], i, Constants.Copy.PROBLEM_ANALYTICS_NAMES[i]));
            i++;
        }

        return problemList;
    }

    public void toggleFavorite(AttractionVO attractionVO) {
        // The branch follows the flag on the passed object, not the stored state, so a stale
        // object can repeat the same insert or delete.
        if (attractionVO.isFavourite()) {
            String where = "favourited_attractions.attraction_id = " + attractionVO.getUniqueId();
            context.getContentResolver().delete(AttractionContentProvider.CONTENT_URI_EDIT_FAVOURITE, where, null);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("attraction_id", attractionVO.getUniqueId());
            context.getContentResolver().insert(AttractionContentProvider.CONTENT_URI_EDIT_FAVOURITE, cv);
        }
        // The flag is read from the same unchanged object as the branch, so an object that was not
        // a favourite logs "Favorited".
        sendAnalyticsEvent("Action", !attractionVO.isFavourite() ? "Favorited" : "Unfavorited", attractionVO.getAnalyticsName());
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton.
     */
    private Handler mHandler = new Handler();
    /**
     * Each run fetches, then posts itself again after INTERVAL, so the loop continues until
     * stopHandlerInterval removes it.
     */
    private Runnable handlerWaitingTimesAndNotification = new Runnable() {
        @Override
        public void run() {
            getWaitingTimesAndNotificationFromApi();
            mHandler.postDelayed(handlerWaitingTimesAndNotification, INTERVAL);
        }
    };

    /**
     * Calling this again while a post is pending starts a second chain; stopHandlerInterval
     * removes every pending post of the runnable.
     */
    void startHandlerInterval() {
        handlerWaitingTimesAndNotification.run();
    }

    void stopHandlerInterval() {
        mHandler.removeCallbacks(handlerWaitingTimesAndNotification);
    }

    /**
     * Waiting times are fetched with a CustomObserver that ignores the result here; the
     * notification response is turned into banner text and opening hours.
     */
    public void getWaitingTimesAndNotificationFromApi() {
        if (hasInternet && !notificationListeners.isEmpty()) {
            ApiHelper.getWaitingTimes(context, language).subscribe(new CustomObserver());
            final AppController appController = this;
            ApiHelper.getNotification(language)
                    // Parsed and handed to the listeners on the main thread, where listeners are
                    // added and removed and the banner text is read.
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(notificationResponse -> {
                        // Banner and hours are reset first, so a null response leaves an empty
                        // banner and null hours, and listeners are still notified.
                        appController.notificationIconAndText[1] = "";
                        appController.openingHours = null;
                        if (notificationResponse != null) {
                            appController.openingHours = notificationResponse.getOpeningHours();
                            List<NotificationResponse.NotificationVO> notifications = notificationResponse.getNotifications();
                            // A non-empty list counts even when its newest message is empty; the
                            // banner then stays "" without falling back to older messages.
                            if (notifications == null || notifications.isEmpty()) {
                                // no notifications and no opening hours: park is closed
                                if (appController.openingHours == null) {
                                    // Opening hours present with no notifications leave the banner
                                    // empty.
                                    appController.notificationIconAndText[1] = appController.getCopy("NOTIFICATION_PARK_CLOSED");
                                }
                            } else {
                                // notifications, newest first
                                Collections.sort(notifications, (n1, n2) -> -Integer.valueOf(n1.getSendDateTime()).compareTo(Integer.valueOf(n2.getSendDateTime())));
                                // Sorted descending by send time: for times 100, 300 and 200 the
                                // order is 300, 200, 100 and the 300 message is shown.
                                if (StringHelper.isNotNullOrEmpty(notifications.get(0).getMessage())) {
                                    appController.notificationIconAndText[1] = notifications.get(0).getMessage();
                                }
                            }
                        }
                        appController.notifyNotificationListeners();
                        // The response is passed on unchanged for the subscriber.
                        return Observable.just(notificationResponse);
                    })
                    .subscribeOn(Schedulers.from(ApiHelper.getSingleThreadExecutor()))
                    .subscribe(new CustomObserver());
        }
    }

    public void addNotificationListener(OnNotificationFetchedListener notificationListener) {
        notificationListeners.add(notificationListener);
    }

    public void removeNotificationListener(OnNotificationFetchedListener notificationListener) {
        notificationListeners.remove(notificationListener);
    }

    /**
     * Listeners must not add or remove listeners inside onNotificationFetched, because the
     * ArrayList iterator then throws ConcurrentModificationException.
     */
    private void notifyNotificationListeners() {
        for (OnNotificationFetchedListener notificationListener : notificationListeners) {
            notificationListener.onNotificationFetched();
        }
    }

    public boolean hasInternet() {
        return hasInternet;
    }

    /**
     * Acts only on an actual change, so repeated reports of the same state neither notify nor
     * fetch.
     */
    public void setHasInternet(boolean hasInternet) {
        if (this.hasInternet != hasInternet) {
            this.hasInternet = hasInternet;
            if (!hasInternet) {
                notificationIconAndText[1] = getCopy("NOTIFICATION_NO_INTERNET");
                notifyNotificationListeners();
            } else {
                // Going online clears the banner without notifying listeners; they are notified
                // once the fetch completes.
                notificationIconAndText[1] = "";
                if (splashFinished) {
                    // is not 1st boot
                    if (StringHelper.isNotNullOrEmpty(ApiHelper.getFormattedAccessToken()) && ApiHelper.isTokenValid()) {
                        // we have a valid token
                        getWaitingTimesAndNotificationFromApi();
                    } else {
                        // we don't have a token, get one
                        getNewAccessToken();
                    }
                }
            }
        }
    }

    /**
     * Asynchronous: on a successful response the token is stored before the fetch that needs it;
     * unsuccessful responses and failures are ignored.
     */
    public void getNewAccessToken() {
        ApiHelper.getAccessTokenFromApi(context).enqueue(new Callback<TokenSO>() {
            @Override
            public void onResponse(Call<TokenSO> call, Response<TokenSO> response) {
                if (response.isSuccessful()) {
                    ApiHelper.gotAccessToken(response.body());
                    getWaitingTimesAndNotificationFromApi();
                }
            }

            @Override
            public void onFailure(Call<TokenSO> call, Throwable t) {
            }
        });
    }

    /**
     * Only release builds send; empty strings leave their field unset, and a null argument throws
     * on isEmpty.
     */
    public static void sendAnalyticsEvent(String category, String action, String label) {
        if(BuildConfig.BUILD_TYPE.equals("release"))
        {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            if (!category.isEmpty()) {
                builder.setCategory(category);
            }
            if (!action.isEmpty()) {
                builder.setAction(action);
            }
            if (!label.isEmpty()) {
                builder.setLabel(label);
            }
            // Goes through the singleton, so initialize must have set the tracker.
            AppController.getInstance().getTracker().send(builder.build());
        }
    }

    /**
     * Leaves the flag unchanged if there is no connectivity service; no active network counts as
     * offline.
     */
    public void checkHasInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        setHasInternet(activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * True while no copies are held; once saveCopies has run, the hardcoded fallbacks keep the map
     * filled unless their array is empty.
     */
    public boolean gotDozed() {
        return copies.isEmpty();
    }

    /**
     * Clears only filter and location-popup state; copies, language, listeners and the poll are
     * untouched.
     */
    public void reInitialize() {
        filters = null;
        enabledAttractionTypeFilters = null;
        enabledStampTypeFilters = null;
        savedHeightFilter = 0f;
        hasShownLocationPopup = false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the copies loader is supported, querying every row with default order; any other id
        // returns null.
        switch (id) {
            case Constants.LOADER_COPIES:
                return new CursorLoader(context, CopyContentProvider.CONTENT_URI, null, null, null, null);

            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case Constants.LOADER_COPIES:
                List<CopyVO> copies = CopyVO.constructListFromCursor(cursor);
                // An empty result is ignored, keeping the previous copies and skipping the
                // hardcoded fallbacks.
                if (copies.size() > 0) {
                    saveCopies(copies);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void setCurrentFilters(List<FilterButton> filters) {
        this.filters = filters;
    }

    public List<FilterButton> getCurrentFilters() {
        return filters;
    }

    public List<AttractionType> getEnabledAttractionTypeFilters() {
        // Created lazily and returned live, so callers mutate the shared list; reInitialize drops
        // it.
        if (enabledAttractionTypeFilters == null) {
            enabledAttractionTypeFilters = new ArrayList<>();
        }
        return enabledAttractionTypeFilters;
    }

    public List<StampType> getEnabledStampTypeFilters() {
        if(enabledStampTypeFilters == null) {
            enabledStampTypeFilters = new ArrayList<>();
        }
        return enabledStampTypeFilters;
    }

    public float getSavedHeightFilter() {
        return savedHeightFilter;
    }

    /**
     * Zero after reInitialize.
     */
    public void setSavedHeightFilter(float savedHeightFilter) {
        this.savedHeightFilter = savedHeightFilter;
    }

    public void setHasShownLocationPopup(boolean hasShownLocationPopup) {
        this.hasShownLocationPopup = hasShownLocationPopup;
    }

    public boolean hasShownLocationPopup() {
        return hasShownLocationPopup;
    }

    public void setShowCarTabScreenTrack(boolean showCarTabScreenTrack) {
        this.showCarTabScreenTrack = showCarTabScreenTrack;
    }

    public boolean shouldShowCarTabScreenTrack() {
        return showCarTabScreenTrack;
    }

    /**
     * Enables the fetch or token request in setHasInternet when connectivity returns.
     */
    public void setSplashFinished(boolean splashFinished) {
        this.splashFinished = splashFinished;
    }

    public PreferencesController getPreferencesController() {
        return preferencesController;
    }
}
