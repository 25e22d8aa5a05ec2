/*
 * Tests the in-park geofence from registration to receipt. A Robolectric shadow of
 * GeofencingClient.addGeofences captures the request and PendingIntent that the overview
 * registers. event builds the intent Play services would deliver: a transition plus one marshalled
 * Geofence. The tests check the registered fence, that entering sets in_park and writes push tags
 * with park and locale, that leaving while offline clears the park and marks tags as pending, and
 * that error, unknown-fence and dwell events leave the preferences untouched. The shadow's static
 * fields carry over between tests, so setUp clears request.
 */
package be.bravevia.plopsa.utils.geofencing;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.preference.PreferenceManager;

import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.activities.SplashActivity;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The in-park geofence, registered by the overview and reported to the receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeofenceBroadcastReceiverTest.PlayServicesGeofencing.class,
        instrumentedPackages = "com.google.android.gms.location")
public class GeofenceBroadcastReceiverTest {

    /** Play services' side: keeps the added request and its PendingIntent. */
    @Implements(GeofencingClient.class)
    public static class PlayServicesGeofencing {
        /**
         * The fields are static, so the test can read what the shadowed client instance stored.
         */
        static GeofencingRequest request;
        static PendingIntent pendingIntent;

        @Implementation
        protected Task<Void> addGeofences(GeofencingRequest geofencingRequest, PendingIntent intent) {
            request = geofencingRequest;
            pendingIntent = intent;
            // An already completed task with a null result, so the caller sees the registration
            // succeed.
            return Tasks.forResult(null);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        reset();
        PlayServicesGeofencing.request = null;
    }

    /** The intent Play services fills in when a geofence is crossed. */
    private static Intent event(int transition, String requestId) {
        // Only the request id and transition vary between calls; the region and other settings are
        // fixed.
        Geofence geofence = new Geofence.Builder().setRequestId(requestId)
                .setCircularRegion(51.08, 2.59, 600).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).build();
        Parcel parcel = Parcel.obtain();
        ((android.os.Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        // marshall has already copied the bytes out, so the Parcel can be recycled before the
        // intent is built.
        parcel.recycle();
        return new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
    }

    private static JSONObject pushTags(SharedPreferences prefs) throws Exception {
        // The "{}" default turns missing tags into an empty object rather than a parse error.
        return new JSONObject(prefs.getString("pushwoosh_tags", "{}"));
    }


    @Test
    public void overviewRegistersParkFenceAndEnteringTagsDevice() throws Exception {
        // Both location permissions are granted before the overview starts, which then registers
        // its fence.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        storeLanguage("fr");
        open(SplashActivity.class, null);
        // The activity that the splash screen starts is launched as the overview, with French
        // already stored.
        launch(OverviewActivity.class, waitForStartedActivity());

        GeofencingRequest request = PlayServicesGeofencing.request;
        assertEquals(1, request.getGeofences().size());
        Geofence fence = request.getGeofences().get(0);
        assertEquals("SiteOne", fence.getRequestId());
        assertTrue(fence.toString(), fence.toString().contains("51.080500, 2.596000 600m"));

        // The captured PendingIntent is fired with an ENTER event for SiteOne, in the same way
        // Play services would deliver it.
        PlayServicesGeofencing.pendingIntent.send(app, 0, event(Geofence.GEOFENCE_TRANSITION_ENTER, "SiteOne"));
        // The flag key appears only once tag handling is done; its value then shows whether tags
        // are still pending.
        waitFor(() -> prefs.contains("should_set_pushwoosh_tags"));

        assertTrue(prefs.getBoolean("in_park", false));
        assertFalse(prefs.getBoolean("should_set_pushwoosh_tags", true));
        JSONObject tags = pushTags(prefs);
        // Fence SiteOne maps to the park tag site-one, and the stored language fr becomes the
        // locale.
        assertEquals("site-one", tags.getString("park"));
        assertEquals("fr", tags.getString("locale"));
        assertTrue(tags.has("inplopsapark"));
    }

    @Test
    public void exitWhileOfflineLeavesParkAndFlagsTagsPending() throws Exception {
        prefs.edit().putBoolean("in_park", true).putString("park", "site-one").commit();
        // A null active network leaves the device offline when the exit arrives.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        new GeofenceBroadcastReceiver().onReceive(app, event(Geofence.GEOFENCE_TRANSITION_EXIT, "SiteOne"));
        // in_park is already cleared when onReceive returns, before anything is waited for.
        assertFalse(prefs.getBoolean("in_park", true));
        waitFor(() -> prefs.contains("should_set_pushwoosh_tags"));

        assertTrue(prefs.getBoolean("should_set_pushwoosh_tags", false));
        assertEquals("", prefs.getString("park", null));
        // Offline, no tags are written; the true flag marks them for sending later.
        assertFalse(prefs.contains("pushwoosh_tags"));
    }

    @Test
    public void errorOtherFenceAndDwellAreIgnored() {
        GeofenceBroadcastReceiver receiver = new GeofenceBroadcastReceiver();
        // The intent carries an error code, so even a SiteOne ENTER is ignored.
        receiver.onReceive(app, event(Geofence.GEOFENCE_TRANSITION_ENTER, "SiteOne").putExtra("gms_error_code", 1000));
        receiver.onReceive(app, event(Geofence.GEOFENCE_TRANSITION_ENTER, "SiteTwo"));
        receiver.onReceive(app, event(Geofence.GEOFENCE_TRANSITION_DWELL, "SiteOne"));
        // Idling runs any work the receiver posted, so the checks below cover it as well.
        shadowOf(app.getMainLooper()).idle();

        assertFalse(prefs.contains("in_park"));
        assertFalse(prefs.contains("should_set_pushwoosh_tags"));
        assertFalse(prefs.contains("pushwoosh_tags"));
    }
}
