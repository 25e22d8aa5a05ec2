/*
 * Opens the overview after the splash and checks the five tabs' titles, icons and selection. The
 * park tab must load attractions and link-through settings into their providers. Switching tabs
 * swaps the content fragment and brings back the same park fragment instance. Back from an
 * attraction detail opened on the park list returns to the park tab.
 */
package be.bravevia.plopsa.ui.activities;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.database.contentproviders.LinkThroughSettingContentProvider;
import be.bravevia.plopsa.ui.fragments.AttractionDetailFragment;
import be.bravevia.plopsa.ui.fragments.TabParkFragment;
import be.bravevia.plopsa.ui.fragments.TabSearchFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The overview with its tab bar. */
@RunWith(RobolectricTestRunner.class)
public class OverviewActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * Queries the whole provider with no selection and returns its row count; try-with-resources
     * closes the cursor.
     */
    private static int rows(OverviewActivity activity, Uri uri) {
        try (android.database.Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void startsOnParkTabLoadsDataSwitchesTabsAndGoesBack() {
        // The stored language is fr, so the tab titles below are the French copies.
        storeLanguage("fr");
        open(SplashActivity.class, null);
        OverviewActivity activity = launch(OverviewActivity.class, waitForStartedActivity());

        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        // Index 2 is the park tab, the only one selected at start.
        String[] titles = {"Voiture", "Recherche", "Parc", "Favoris", "Plus"};
        String[] icons = {"A", "B", "C", "D", "E"};
        assertEquals(5, bar.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) bar.getChildAt(i).findViewById(R.id.textTabTitle)).getText().toString());
            assertEquals(icons[i], ((TextView) bar.getChildAt(i).findViewById(R.id.textTabIcon)).getText().toString());
            assertEquals(i == 2, bar.getChildAt(i).isSelected());
        }
        Fragment park = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue(park instanceof TabParkFragment);
        // The test expects exactly 12 attraction rows and 4 link-through rows from the local API
        // server's data; waiting for both means the park tab's loading has finished.
        waitFor(() -> rows(activity, AttractionContentProvider.CONTENT_URI) == 12
                && rows(activity, LinkThroughSettingContentProvider.CONTENT_URI) == 4);

        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof TabSearchFragment);
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the park tab brings back the same fragment instance, not a new one.
        assertSame(park, activity.getSupportFragmentManager().findFragmentById(R.id.content_container));

        // Back from a detail opened on the park list returns to the park tab.
        activity.findViewById(R.id.txtSwitchParkView).performClick();
        // The switch shows the park as a list; the second card (index 1) is tapped.
        RecyclerView list = waitForList(activity);
        View card = list.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A down and up pair 50 ms apart goes through the card's touch handling as a tap would.
        // The looper then runs for a second so the detail fragment is in place.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof AttractionDetailFragment);
        // Back pops the detail, and the park fragment instance is the content again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(park, activity.getSupportFragmentManager().findFragmentById(R.id.content_container));
    }

    private static RecyclerView waitForList(OverviewActivity activity) {
        // More than one child is required because the caller taps index 1.
        waitFor(() -> activity.findViewById(R.id.recyclerAttractions) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerAttractions)).getChildCount() > 1);
        return activity.findViewById(R.id.recyclerAttractions);
    }
}
