package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.database.contentproviders.MapContentProvider;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.customcomponents.MapWithPinsView;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The park map. */
@RunWith(RobolectricTestRunner.class)
public class ParkMapFragmentTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** A frame of the map, as the screen would draw it: pins and popup get their places there. */
    private static void draw(View view) {
        view.draw(new Canvas());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the popup drawn above the selected pin, the one at this source point, in a new frame. */
    private static void tapPopup(OverviewActivity activity, MapWithPinsView map, PointF source) {
        draw(map);
        PointF pin = map.sourceToViewCoord(source);
        ViewGroup pins = activity.findViewById(R.id.mapPinsWrapper);
        float pinHeight = pins.getChildAt(pins.getChildCount() - 1).getHeight();
        float popupHeight = activity.findViewById(R.id.popupDetailView).getMeasuredHeight();
        tap(map, pin.x, pin.y - pinHeight - popupHeight / 2);
    }

    @Test
    public void pinsShowWaitingTimesAndTappingPinThenPopupOpensDetail() throws Exception {
        OverviewActivity activity = openOverview();
        ViewGroup pins = activity.findViewById(R.id.mapPinsWrapper);
        waitFor(() -> pins.getChildCount() == 12);
        MapWithPinsView map = activity.findViewById(R.id.imageView);
        waitFor(map::isImageLoaded);
        assertEquals(4000, map.getSWidth());
        // The notification block above the map comes with its own fetch. Once it is laid out the
        // map keeps its size, which a zoom needs: a new size ends the zoom without its listener.
        waitFor(() -> activity.findViewById(R.id.wrapperNotification).getHeight() > 0);

        List<String> times = new ArrayList<>();
        for (int i = 0; i < pins.getChildCount(); i++) {
            times.add(((TextView) pins.getChildAt(i).findViewById(R.id.txtWaitingTime)).getText().toString());
        }
        assertTrue(times.toString(), times.contains("25'") && times.contains("tijdelijk dicht") && times.contains("gesloten"));

        // Wervelwind (xPos 1874, yPos 1506): the map places a pin at source point (yPos, xPos).
        PointF source = new PointF(1506, 1874);
        draw(map);
        PointF pin = map.sourceToViewCoord(source);
        tap(map, pin.x, pin.y - 3);
        assertEquals("Wervelwind", ((TextView) activity.findViewById(R.id.txtDetailTitle)).getText().toString());
        assertEquals("25'", ((TextView) activity.findViewById(R.id.txtDetailWaitingTime)).getText().toString());

        // The zoom to the pin takes 500 ms; taps count again once a frame after it has ended.
        Thread.sleep(600);
        draw(map);
        tapPopup(activity, map, source);

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue(shown instanceof AttractionDetailFragment);
        assertEquals(1, shown.getArguments().getInt(AttractionDetailFragment.KEY_ATTRACTION_ID));
    }

    @Test
    public void tapsBeforePinsOrWhileTheMapReloadsLeaveLaterTapsWorking() throws Exception {
        // A tap on the map before the attractions are there: the park tab asks for them on resume.
        ActivityController<OverviewActivity> controller = started(OverviewActivity.class, startWithLanguage("nl"));
        MapWithPinsView map = controller.get().findViewById(R.id.imageView);
        tap(map, 100, 100);

        OverviewActivity activity = controller.postCreate(null).resume().visible().topActivityResumed(true).get();
        ViewGroup pins = activity.findViewById(R.id.mapPinsWrapper);
        waitFor(() -> pins.getChildCount() == 12 && map.isImageLoaded());
        waitFor(() -> activity.findViewById(R.id.wrapperNotification).getHeight() > 0);
        PointF source = new PointF(1506, 1874);
        draw(map);
        PointF pin = map.sourceToViewCoord(source);

        // A new map image is loading when the pin is tapped: it is selected with no zoom.
        map.setImage(ImageSource.asset("map.png"));
        tap(map, pin.x, pin.y - 3);
        assertEquals("Wervelwind", ((TextView) activity.findViewById(R.id.txtDetailTitle)).getText().toString());
        waitFor(() -> {
            draw(map);
            return map.isReady();
        });
        tapPopup(activity, map, source);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof AttractionDetailFragment);
    }

    @Test
    public void attractionWithoutPositionGetsNoPin() {
        OverviewActivity activity = openOverview();
        ViewGroup pins = activity.findViewById(R.id.mapPinsWrapper);
        waitFor(() -> pins.getChildCount() == 12);

        ContentValues noPosition = new ContentValues();
        noPosition.put("x_pos", 0);
        noPosition.put("y_pos", 0);
        activity.getContentResolver().update(AttractionContentProvider.CONTENT_URI, noPosition, "attractions.element_id = 10", null);

        waitFor(() -> pins.getChildCount() == 11);
    }

    @Test
    public void failedMapDownloadShowsBundledMap() {
        Intent overview = startWithLanguage("nl");
        server().setAvailable(false);
        OverviewActivity activity = launch(OverviewActivity.class, overview);

        ContentValues map = new ContentValues();
        map.put("image_url", server().baseUrl() + "images/offline-map.png");
        map.put("width", 4000);
        map.put("height", 2832);
        activity.getContentResolver().insert(MapContentProvider.CONTENT_URI, map);

        MapWithPinsView mapView = activity.findViewById(R.id.imageView);
        // The asset is decoded in tiles; its size known means the map took it.
        waitFor(() -> mapView.getSWidth() == 4000);
    }

    @Test
    public void userPositionFollowsLocationUpdates() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        OverviewActivity activity = openOverview();
        MapWithPinsView map = activity.findViewById(R.id.imageView);
        Field userLocation = MapWithPinsView.class.getDeclaredField("userLocation");
        userLocation.setAccessible(true);

        // Before any fix: the park centre (51.0805, 2.5960).
        assertEquals(new PointF(1352, 1172), userLocation.get(map));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.0790);
        fix.setLongitude(2.5980);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PointF(811, 1922), userLocation.get(map));
    }
}
