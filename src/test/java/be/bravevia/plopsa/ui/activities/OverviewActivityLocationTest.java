/*
 * Checks how the overview handles location. With permission granted and location on, it registers
 * itself for updates at once. Those updates move the map's user point and give the car tab the
 * position it saves. Without permission it requests coarse and fine location, registers once
 * access is granted and, with location off, shows a popup whose button opens the location
 * settings.
 */
package be.bravevia.plopsa.ui.activities;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.ViewGroup;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.customcomponents.MapWithPinsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

/** Location permission, the "location off" popup and location updates in the overview. */
@RunWith(RobolectricTestRunner.class)
public class OverviewActivityLocationTest {
    private Intent overview;
    private ShadowLocationManager locations;

    @Before
    public void setUp() throws Exception {
        reset();
        // Only the overview's intent is kept, so each test can set permissions and the location
        // switch before launching the overview itself.
        overview = startWithLanguage("nl");
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Builds a GPS location stamped with the current wall time and elapsed realtime, as a real
     * reading would be.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void updatesReachMapAndCarTabs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations.setLocationEnabled(true);
        OverviewActivity activity = launch(OverviewActivity.class, overview);
        // Waits until the park tab's map view exists, since its layout can take several looper
        // turns.
        waitFor(() -> activity.findViewById(R.id.imageView) != null);

        // Permissions were granted beforehand and location is on, so there is no permission
        // request and no popup. The activity itself is the registered listener.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(locations.getRequestLocationUpdateListeners().contains(activity));

        MapWithPinsView map = activity.findViewById(R.id.imageView);
        // Reads the map's userLocation by reflection before any update so it can be compared with
        // the value after the simulated location.
        PointF atParkCentre = ReflectionHelpers.getField(map, "userLocation");
        locations.simulateLocation(fix(51.0810, 2.5970));
        shadowOf(activity.getMainLooper()).idle();
        assertNotEquals(atParkCentre, ReflectionHelpers.getField(map, "userLocation"));

        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        bar.getChildAt(0).performClick();
        waitFor(() -> activity.findViewById(R.id.carLocationSaveButton) != null);
        shadowOf(activity.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        locations.simulateLocation(fix(51.0790, 2.5940));
        shadowOf(activity.getMainLooper()).idle();
        // Pressing save on the car tab after the second location, then switching to the park tab,
        // must leave the car pin at that location's latitude.
        activity.findViewById(R.id.carLocationSaveButton).performClick();
        bar.getChildAt(2).performClick();
        shadowOf(activity.getMainLooper()).idle();

        // The latitude is compared as a float within 0.00001 because it is read back as a float
        // preference.
        assertEquals(51.0790f, PreferenceManager.getDefaultSharedPreferences(activity).getFloat("car_pin_lat", 0f), 0.00001f);
    }

    @Test
    public void withoutPermissionAsksAndLocationOffPopupShowsOnce() {
        locations.setLocationEnabled(false);
        OverviewActivity activity = launch(OverviewActivity.class, overview);

        // Without permission the overview asks for coarse then fine location, in that order, and
        // does not register for updates.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(locations.getRequestLocationUpdateListeners().contains(activity));
        // Granted in the system dialog, location still off: the updates are asked for then.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Answers the request as the system would, granting coarse and denying fine. Granting
        // coarse on the shadow first makes the permission checks after this call succeed.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(locations.getRequestLocationUpdateListeners().contains(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Je locatie staat uit. Zet ze aan om je positie op de kaart te zien.", shadowOf(dialog).getMessage().toString());
        // Clears earlier starts so the next started activity read below is the one the popup's
        // button opens.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Clears the earlier dialog, so a null below means the second overview, with location
        // still off, showed no popup.
        ShadowAlertDialog.reset();
        launch(OverviewActivity.class, overview);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
