/*
 * Checks the app's response to connectivity broadcasts. setConnected installs a Wi-Fi NetworkInfo
 * in Robolectric's ConnectivityManager shadow, sends CONNECTIVITY_ACTION, and waits until
 * AppController.hasInternet agrees. The test toggles the network and reads AppController's
 * notification text array. On reconnection it checks that an access token near its expiry is
 * replaced and that pending push tags are written with park and locale.
 */
package be.bravevia.plopsa.utils;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.controllers.AppController;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Connectivity changes as the system broadcasts them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    private static void setConnected(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waiting here means the steps after each call see the new state already applied.
        waitFor(() -> AppController.getInstance().hasInternet() == connected);
    }

    @Test
    public void reconnectFetchesWithNewTokenWhenStoredOneAgedAndSendsPendingTags() throws Exception {
        startWithLanguage("nl");
        AppController app = AppController.getInstance();
        // The same array is read again later, with index 1 holding the text, so the test depends
        // on AppController updating it in place.
        String[] banner = app.getNotificationIconAndText();
        app.addNotificationListener(() -> { });
        String welcome = "Welkom! De parade start om 15u00 op het centrale plein.";

        setConnected(false);
        // Going off and on again makes the app fetch, which fills the banner with the welcome
        // text.
        setConnected(true);
        waitFor(() -> welcome.equals(banner[1]));
        // The token after that fetch, kept to compare with the one after the next reconnection.
        String token = ApiHelper.getFormattedAccessToken();

        setConnected(false);
        // The offline text is already set once setConnected has returned.
        assertEquals("Geen verbinding met internet.", banner[1]);

        // Offline meanwhile: the token aged and the park tags could not be sent.
        app.getPreferencesController().setPreferenceLong("expires_at", System.currentTimeMillis() + 30 * 60 * 1000);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the reconnection below sees both values.
        prefs.edit().putBoolean("should_set_pushwoosh_tags", true).putString("park", "plopsaland").commit();

        setConnected(true);
        // The default of true keeps the wait going while the flag is missing; it ends only when
        // the flag is stored as false.
        waitFor(() -> welcome.equals(banner[1]) && !prefs.getBoolean("should_set_pushwoosh_tags", true));
        assertNotEquals(token, ApiHelper.getFormattedAccessToken());
        assertTrue(ApiHelper.isTokenValid());
        JSONObject tags = new JSONObject(prefs.getString("pushwoosh_tags", "{}"));
        assertEquals("plopsaland", tags.getString("park"));
        assertEquals("nl", tags.getString("locale"));
    }
}
