/*
 * Exercises the car tab of the overview, which stores the device position as the parked car and
 * shows the distance to it. setUp resets and stores Dutch as the language. open optionally grants
 * location permissions, launches the overview and selects the first bottom navigation item. moveTo
 * feeds a GPS fix through the shadow location manager. Tests cover saving, the distance after a
 * move, keeping the marker across tab switches through the car_marker_set preference, resetting
 * with its confirming popover, a save before the map is ready, and the popups for missing
 * permission or location switched off.
 */
package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.activities.OverviewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the car is parked. */
@RunWith(RobolectricTestRunner.class)
public class TabCarFragmentTest {
    private OverviewActivity overview;

    @Before
    public void setUp() throws Exception {
        reset();
        startWithLanguage("nl");
    }

    /**
     * Permissions are granted before the launch; a second call replaces the overview field with a
     * new activity, as the popup test does after open(false).
     */
    private void open(boolean permission) {
        if (permission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        overview = launch(OverviewActivity.class, OverviewActivity.getIntent(RuntimeEnvironment.getApplication()));
        // Index 0 of the bottom navigation is the car tab.
        tab(0);
    }

    private void tab(int index) {
        ((ViewGroup) overview.findViewById(R.id.bottom_navigation)).getChildAt(index).performClick();
        // The condition holds at once, so waitFor is called only for the settling it does.
        waitFor(() -> true);
    }

    private View view(int id) {
        return overview.findViewById(id);
    }

    /** The text shown, or null when the view is not there. */
    private String text(int id) {
        TextView view = overview.findViewById(id);
        // Null when the view is not in the layout, as for the distance after a reset.
        return view == null ? null : view.getText().toString();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Longitude stays at 2.5960, so each move is due north or south. The looper first advances one
     * second, and both wall time and elapsed realtime are stamped so the fix carries the current
     * time.
     */
    private void moveTo(double latitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(2.5960);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(location);
        waitFor(() -> true);
    }

    @Test
    public void saveShowsDistanceKeepsItAndResetConfirms() {
        open(true);
        assertEquals(View.GONE, view(R.id.popup_location_permissions).getVisibility());
        assertEquals("Locatie bewaren", text(R.id.carLocationSaveButton));
        // A fix must exist before saving; it is put at 51.0805.
        moveTo(51.0805);

        view(R.id.carLocationSaveButton).performClick();
        assertEquals("Locatie wissen", text(R.id.carLocationSaveButton));
        assertEquals("Mijn auto", text(R.id.car_pin_title));
        // Saved where the device stands, so the distance is 0M.
        assertEquals("0M", text(R.id.car_pin_distance));
        // About 111 m north.
        moveTo(51.0815);
        // 51.0815 − 51.0805 = 0.001 degree of latitude, about 111.2 m, shown rounded as 111M.
        assertEquals("111M", text(R.id.car_pin_distance));

        // Kept in the preferences: a new car tab after a tab switch shows it again.
        tab(2);
        // Read from the default shared preferences while another tab is shown.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(overview).getBoolean("car_marker_set", false));
        tab(0);
        // The new car tab gets its distance later, so the test waits for it.
        waitFor(() -> "111M".equals(text(R.id.car_pin_distance)));
        assertEquals("Locatie wissen", text(R.id.carLocationSaveButton));

        // Reset: the pin goes, the popover confirms it, its button closes it.
        view(R.id.carLocationSaveButton).performClick();
        // After the reset the distance view is gone, so text() gives null.
        assertNull(text(R.id.car_pin_distance));
        assertEquals(View.VISIBLE, view(R.id.car_pin_popover_view).getVisibility());
        assertEquals("De locatie van je auto is gewist. Plaats een nieuwe markering.", text(R.id.car_pin_popover_title));
        // Save stays disabled until the popover is closed.
        assertFalse(view(R.id.carLocationSaveButton).isEnabled());
        view(R.id.car_pin_popover_reset_button).performClick();
        // Closing makes the popover INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(R.id.car_pin_popover_view).getVisibility());
        assertTrue(view(R.id.carLocationSaveButton).isEnabled());
        assertEquals("Locatie bewaren", text(R.id.carLocationSaveButton));
    }

    @Test
    public void saveWaitsForTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        overview = launch(OverviewActivity.class, OverviewActivity.getIntent(RuntimeEnvironment.getApplication()));
        ((ViewGroup) overview.findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        // Unlike tab(0), only pending fragment transactions run, so the tab is attached while the
        // map is not yet ready.
        overview.getSupportFragmentManager().executePendingTransactions();

        // The save button clicked before the map is there, as a screen reader clicks it.
        view(R.id.carLocationSaveButton).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
        waitFor(() -> true);
        // The label is unchanged: the early click stored no position.
        assertEquals("Locatie bewaren", text(R.id.carLocationSaveButton));
    }

    @Test
    public void popupsWithoutPermissionOrLocation() {
        open(false);
        assertEquals(View.VISIBLE, view(R.id.popup_location_permissions).getVisibility());
        // Without permission the popup replaces the save button, which is GONE.
        assertEquals(View.GONE, view(R.id.carLocationSaveButton).getVisibility());
        assertEquals("Geef de app toegang tot je locatie om je auto te bewaren.", text(R.id.popup_location_permissions_title));
        view(R.id.popup_location_permissions_button).performClick();
        // The popup button opens the app details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(overview).getNextStartedActivity().getAction());

        // Location switched off while the app runs: the next car tab says so.
        open(true);
        // Location is switched off after the launch; leaving the tab and coming back makes a new
        // car tab that sees it.
        shadowOf(locationManager()).setLocationEnabled(false);
        tab(2);
        tab(0);
        assertEquals(View.VISIBLE, view(R.id.popup_location_permissions).getVisibility());
        assertEquals("Je locatie staat uit. Zet ze aan om je positie op de kaart te zien.", text(R.id.popup_location_permissions_title));
        view(R.id.popup_location_permissions_button).performClick();
        // With location off, the same button opens the location source settings instead.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(overview).getNextStartedActivity().getAction());
    }
}
