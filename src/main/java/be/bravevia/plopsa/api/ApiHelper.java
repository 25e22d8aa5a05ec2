package be.bravevia.plopsa.api;

import android.content.Context;
import android.util.Log;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.controllers.PreferencesController;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.database.contentproviders.CopyContentProvider;
import be.bravevia.plopsa.database.contentproviders.LinkThroughSettingContentProvider;
import be.bravevia.plopsa.database.contentproviders.MapContentProvider;
import be.bravevia.plopsa.models.api.ApiClientSO;
import be.bravevia.plopsa.models.api.AttractionSO;
import be.bravevia.plopsa.models.api.CopyResponse;
import be.bravevia.plopsa.models.api.CopySO;
import be.bravevia.plopsa.models.api.LinkThroughSettingSO;
import be.bravevia.plopsa.models.api.LinksResponse;
import be.bravevia.plopsa.models.api.LocationsResponse;
import be.bravevia.plopsa.models.api.NotificationResponse;
import be.bravevia.plopsa.models.api.ProblemSO;
import be.bravevia.plopsa.models.api.SettingSO;
import be.bravevia.plopsa.models.api.TokenSO;
import be.bravevia.plopsa.models.api.WaitingTimesResponse;
import be.bravevia.plopsa.utils.Constants;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * API Service allows to easily make calls to the various API endpoints.
 */
public class ApiHelper {

    private static PlopsaApi plopsaApi;
    private static String formattedAccessToken;

    /**
     * Shared by every Observable below that uses subscribeOn. The call adapter is created without
     * a scheduler, so each request and the database writes in its flatMap run on this one thread,
     * one after another.
     */
    private static Executor singleThreadExecutor;

    private PreferencesController preferencesController;

    public static Executor getSingleThreadExecutor() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutor;
    }

    /**
     * The Retrofit client is built on first use and reused. Every endpoint path is resolved
     * against BuildConfig.BASE_URL.
     */
    private static PlopsaApi getService() {
        if (plopsaApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASE_URL)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            plopsaApi = retrofit.create(PlopsaApi.class);
        }
        return plopsaApi;
    }

    /**
     * Sent unchanged as the Authorization header. It stays null until gotAccessToken runs or
     * isTokenValid finds a stored token.
     */
    public static String getFormattedAccessToken() {
        return formattedAccessToken;
    }

    public static void setFormattedAccessToken(String formattedAccessToken) {
        ApiHelper.formattedAccessToken = formattedAccessToken;
    }

    /**
     * Stores the received access token and the moment it expires.
     *
     * @param token the API response containing our token info
     */
    public static void gotAccessToken(TokenSO token) {
        setFormattedAccessToken(token.getFormattedAccessToken());

        // Get the date that the token expires and, most importantly, save it
        Calendar cal = Calendar.getInstance();
        // expires is a count of seconds from now. For example, 7200 gives an expiry of now +
        // 7,200,000 ms.
        cal.add(Calendar.SECOND, token.getExpires());

        PreferencesController preferencesController = AppController.getInstance().getPreferencesController();
        // isTokenValid reads both keys, so they have to be written together.
        preferencesController.setPreferenceString("access_token", formattedAccessToken);
        preferencesController.setPreferenceLong("expires_at", cal.getTimeInMillis());
    }

    public static boolean isTokenValid() {
        //Check the stored access token
        final PreferencesController preferencesController = AppController.getInstance().getPreferencesController();
        String previousAccessToken = preferencesController.getPreferenceString("access_token");
        // An empty stored string means no token has been saved yet.
        if (!previousAccessToken.isEmpty()) {
            long expiresAtInMillis = preferencesController.getPreferenceLong("expires_at");

            //Check the validity of this token
            //If the token expires in at least one hour, it's still valid
            Calendar cal = Calendar.getInstance();
            long currentMillis = cal.getTimeInMillis();
            // 1000 * 60 * 60 = 3,600,000 ms, so a token with less than one hour left counts as
            // expired and gets refreshed early. A token with 59 minutes left fails this check.
            if (expiresAtInMillis - currentMillis >= 1000 * 60 * 60) {
                //set global to this access token and do nothing
                //so no API call is needed
                setFormattedAccessToken(previousAccessToken);
                Log.i("ACCESS_TOKEN", "Checked token validity: still valid");
                return true;
            }
        }
        Log.i("ACCESS_TOKEN", "Checked token validity: not valid");
        // The stored values are left in place. The caller is expected to request a new token.
        return false;
    }

    /**
     * Builds the call that requests a new access token from the API.
     */
    public static Call<TokenSO> getAccessTokenFromApi(Context context) {
        Log.i("ACCESS_TOKEN", "Requesting new access token...");
        // Client-credentials grant. The id and secret come from string resources.
        ApiClientSO clientInfo = new ApiClientSO(
                context.getString(R.string.api_client_id),
                context.getString(R.string.api_client_secret),
                "client_credentials");
        // Returns an unexecuted Call. The caller runs it and passes the result to gotAccessToken.
        return getService().getAccessToken(Constants.CURRENT_API_VERSION, clientInfo);
    }

    /**
     * API call for Copy endpoint
     *
     * @param locale  The IETF language tag
     * @param context the application context
     */
    public static Observable<List<CopySO>> getCopies(final Context context, String locale) {
        // The token is read when this method is called, not when the request is subscribed, so it
        // must already be set.
        return getService().getTranslations(Constants.CURRENT_API_VERSION, locale, formattedAccessToken)
                .flatMap(new Func1<CopyResponse, Observable<List<CopySO>>>() {
                    @Override
                    public Observable<List<CopySO>> call(CopyResponse copyResponse) {
                        // The table is replaced as a whole, delete first and then insert. An empty
                        // copies list is not rejected, so it still clears the table.
                        if (copyResponse != null && copyResponse.getCopies() != null) {
                            //Delete local data
                            context.getContentResolver().delete(CopyContentProvider.CONTENT_URI, null, null);
                            //Store copies in database
                            context.getContentResolver().bulkInsert(CopyContentProvider.CONTENT_URI, copyResponse.getContentValues());
                            //return the copies in case we need the raw data
                            return Observable.just(copyResponse.getCopies());
                        } else {
                            // Local data stays as it was when the response fails this check.
                            return Observable.error(new IOException("The copy response is null"));
                        }
                    }
                }).subscribeOn(Schedulers.from(getSingleThreadExecutor()));
    }

    /**
     * API call for Settings endpoint
     *
     */
    public static Call<SettingSO.SettingsResponse> getSettings() {
        // Not scheduled on the shared executor. The caller chooses the thread and executes the
        // Call.
        return getService().getSettings(Constants.CURRENT_API_VERSION, formattedAccessToken);
    }

    /**
     * API call for Links endpoint
     *
     * @param locale The IETF language tag
     */
    public static Observable<List<LinkThroughSettingSO>> getLinks(final Context context, String locale) {
        return getService().getLinks(Constants.CURRENT_API_VERSION, locale, formattedAccessToken)
                .flatMap(new Func1<LinksResponse, Observable<List<LinkThroughSettingSO>>>() {
                    @Override
                    public Observable<List<LinkThroughSettingSO>> call(LinksResponse linksResponse) {
                        if (linksResponse != null && linksResponse.getLinks() != null) {
                            // An empty list is treated as an error, so the links already stored
                            // are kept instead of wiped.
                            if (linksResponse.getLinks().isEmpty()) {
                                return Observable.error(new IOException("The copies response is empty"));
                            } else {
                                //Delete local data
                                context.getContentResolver().delete(LinkThroughSettingContentProvider.CONTENT_URI, null, null);
                                //Store links in database
                                context.getContentResolver().bulkInsert(LinkThroughSettingContentProvider.CONTENT_URI, linksResponse.getContentValues());
                                return Observable.just(linksResponse.getLinks());
                            }
                        } else {
                            return Observable.error(new IOException("The copy response is null"));
                        }
                    }
                }).subscribeOn(Schedulers.from(getSingleThreadExecutor()));
    }

    /**
     * API call for Notification (day scheme) endpoint
     *
     * @param locale The IETF language tag
     */
    public static Observable<NotificationResponse> getNotification(String locale) {
        // No database writes happen here and no scheduler is set, so the result is delivered on
        // whatever thread the subscriber picks.
        return getService().getNotification(Constants.CURRENT_API_VERSION, locale, formattedAccessToken);
    }

    /**
     * API call for Locations and Map overview endpoint
     *
     * @param locale The IETF language tag
     */
    public static Observable<LocationsResponse> getLocations(final Context context, String locale) {
        return getService().getLocations(Constants.CURRENT_API_VERSION, locale, formattedAccessToken)
                .flatMap(new Func1<LocationsResponse, Observable<LocationsResponse>>() {
                    @Override
                    public Observable<LocationsResponse> call(LocationsResponse locationsResponse) {
                        // The map and the attractions are both required. If either is missing,
                        // neither table is touched.
                        if (locationsResponse != null && locationsResponse.getMap() != null && locationsResponse.getAttractions() != null) {
                            // An empty attraction list keeps the existing map and attraction rows.
                            if (locationsResponse.getAttractions().isEmpty()) {
                                return Observable.error(new IOException("The locations response is empty"));
                            } else {
                                //Delete local data
                                context.getContentResolver().delete(MapContentProvider.CONTENT_URI, null, null);
                                //Store map info in database
                                context.getContentResolver().insert(MapContentProvider.CONTENT_URI, locationsResponse.getMapContentValues());

                                //Delete local data
                                context.getContentResolver().delete(AttractionContentProvider.CONTENT_URI, null, null);
                                //Store attraction info in database
                                context.getContentResolver().bulkInsert(AttractionContentProvider.CONTENT_URI, locationsResponse.getAttractionContentValues());

                                //Return the content, so we have more info if needed
                                return Observable.just(locationsResponse);
                            }
                        } else {
                            return Observable.error(new IOException("The locations response is null"));
                        }
                    }
                }).subscribeOn(Schedulers.from(getSingleThreadExecutor()));
    }

    /**
     * API call for Waiting times endpoint
     *
     * @param locale The IETF language tag
     */
    public static Observable<WaitingTimesResponse> getWaitingTimes(final Context context, String locale) {
        return getService().getWaitingTimes(Constants.CURRENT_API_VERSION, locale, formattedAccessToken)
                .flatMap(new Func1<WaitingTimesResponse, Observable<WaitingTimesResponse>>() {
                    @Override
                    public Observable<WaitingTimesResponse> call(WaitingTimesResponse waitingTimesResponse) {
                        // Only updates existing rows. An attraction whose element ID was not
                        // stored by getLocations gets no row.
                        if (waitingTimesResponse != null && waitingTimesResponse.getAttractions() != null) {
                            if (waitingTimesResponse.getAttractions().isEmpty()) {
                                return Observable.error(new IOException("The locations response is empty"));
                            } else {
                                //Update waiting times per attraction in database
                                for (AttractionSO attraction : waitingTimesResponse.getAttractions()) {
                                    //Create an update for the row with this element ID
                                    final String where = "attractions.element_id = " + attraction.getElementId();
                                    context.getContentResolver().update(AttractionContentProvider.CONTENT_URI, attraction.getWaitingTimesContentValues(), where, null);
                                }
                                //Return the content, so we have more info if needed
                                return Observable.just(waitingTimesResponse);
                            }
                        } else {
                            return Observable.error(new IOException("The locations response is null"));
                        }
                    }
                }).subscribeOn(Schedulers.from(getSingleThreadExecutor()));
    }

    /**
     * API call for Problem endpoint
     *
     * @param locale       The IETF language tag
     * @param problemModel the problem post data
     */
    public static Observable<Void> postProblem(Context context, String locale, ProblemSO problemModel) {
        // Content-Type is passed explicitly. The body is serialized by the Gson converter.
        return getService().postProblem(Constants.CURRENT_API_VERSION, locale, formattedAccessToken, "application/json", problemModel)
                .subscribeOn(Schedulers.from(getSingleThreadExecutor()));
    }

}
