/*
 * Declares the HTTP endpoints that Retrofit turns into requests against the base URL; every path
 * starts with an API version segment, and five of the seven also carry a locale segment. The token
 * endpoint takes client credentials in the body and returns a token, and the other endpoints send
 * that token in the Authorization header. getAccessToken and getSettings return a Call that the
 * caller must execute or enqueue, while the rest return Observables that send the request only
 * when subscribed.
 */
package be.bravevia.plopsa.api;

import be.bravevia.plopsa.models.api.ApiClientSO;
import be.bravevia.plopsa.models.api.CopyResponse;
import be.bravevia.plopsa.models.api.LinksResponse;
import be.bravevia.plopsa.models.api.LocationsResponse;
import be.bravevia.plopsa.models.api.NotificationResponse;
import be.bravevia.plopsa.models.api.ProblemSO;
import be.bravevia.plopsa.models.api.SettingSO;
import be.bravevia.plopsa.models.api.TokenSO;
import be.bravevia.plopsa.models.api.WaitingTimesResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit interface model
 */
public interface PlopsaApi {

    /**
     * The client info object is sent as the request body, with no Authorization header.
     */
    @POST("{version}/token")
    Call<TokenSO> getAccessToken(@Path("version") String version, @Body ApiClientSO clientInfo);

    /**
     * With locale "nl-BE", the path becomes {version}/nl-BE/translations.
     */
    @GET("{version}/{locale}/translations")
    Observable<CopyResponse> getTranslations(@Path("version") String version, @Path("locale") String locale,
                                             @Header("Authorization") String authorization);

    /**
     * Settings take no locale, so one request serves every language.
     */
    @GET("{version}/settings")
    Call<SettingSO.SettingsResponse> getSettings(@Path("version") String version,
                                                 @Header("Authorization") String authorization);

    @GET("{version}/{locale}/links")
    Observable<LinksResponse> getLinks(@Path("version") String version, @Path("locale") String locale,
                                       @Header("Authorization") String authorization);

    /**
     * The method name differs from the path, which is day-scheme.
     */
    @GET("{version}/{locale}/day-scheme")
    Observable<NotificationResponse> getNotification(@Path("version") String version, @Path("locale") String locale,
                                                     @Header("Authorization") String authorization);

    @GET("{version}/{locale}/locations")
    Observable<LocationsResponse> getLocations(@Path("version") String version, @Path("locale") String locale,
                                               @Header("Authorization") String authorization);

    @GET("{version}/{locale}/waiting-times")
    Observable<WaitingTimesResponse> getWaitingTimes(@Path("version") String version, @Path("locale") String locale,
                                                     @Header("Authorization") String authorization);

    /**
     * Content-Type is passed in by the caller, and the Void result means any response body is
     * dropped.
     */
    @POST("{version}/{locale}/problem")
    Observable<Void> postProblem(@Path("version") String version, @Path("locale") String locale,
                                 @Header("Authorization") String authorization, @Header("Content-Type") String contentType,
                                 @Body ProblemSO problemModel);
}
