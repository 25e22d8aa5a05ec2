/*
 * Exercises the park tab of the overview: the map pins, the list reached through the switch text,
 * pull-to-refresh against the attraction content provider, and the park-type and dropdown filters.
 * setUp waits until the map shows 12 pins, the count with no filter on. Helpers read the list
 * through the adapter's private attractions field by reflection, tap FilterButtons by ParkType,
 * and drive a FilterAdditionalDropdown by its title, chip texts and Apply or Clear, then idle the
 * main looper so views update before assertions. Filter state carries from step to step, so the
 * order of steps in each test matters.
 */
package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.customcomponents.AdditionalFilterButton;
import be.bravevia.plopsa.ui.customcomponents.FilterAdditionalDropdown;
import be.bravevia.plopsa.ui.customcomponents.FilterButton;
import be.bravevia.plopsa.utils.enums.ParkType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The park list, the map/list switch, refresh, and the park filters. */
@RunWith(RobolectricTestRunner.class)
public class TabParkFragmentTest {
    private OverviewActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
        activity = openOverview();
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.mapPinsWrapper)).getChildCount() == 12);
    }

    private void idle() {
        // Runs the tasks already queued on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void switchView() {
        // Each call toggles between map and list; the switcher text reads M in list mode and L in
        // map mode, as the first test checks.
        activity.findViewById(R.id.txtSwitchParkView).performClick();
        // The switch ignores taps until its flip is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The names the list shows, sorted. */
    @SuppressWarnings("unchecked")
    private TreeSet<String> shown() throws Exception {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recyclerAttractions)).getAdapter();
        // getDeclaredField looks only at the adapter's own runtime class, so the field must be
        // declared there and not inherited.
        Field field = adapter.getClass().getDeclaredField("attractions");
        field.setAccessible(true);
        // A TreeSet sorts and drops repeated names, so comparisons ignore order and duplicates.
        TreeSet<String> names = new TreeSet<>();
        for (AttractionVO attraction : (List<AttractionVO>) field.get(adapter)) {
            names.add(attraction.getName());
        }
        return names;
    }

    private static TreeSet<String> names(String... names) {
        return new TreeSet<>(List.of(names));
    }

    private void parkType(ParkType type) {
        ViewGroup scroller = activity.findViewById(R.id.scroller);
        for (int i = 0; i < scroller.getChildCount(); i++) {
            // Each child of the scroller is cast to FilterButton. A tap toggles that type, so
            // tapping the same type twice turns it off again, as filterCombinations does with
            // FOOD.
            if (((FilterButton) scroller.getChildAt(i)).getType() == type) {
                scroller.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Opens a dropdown by its title, taps the chips with the given copy texts, then Apply (or Clear). */
    private void dropdown(int title, int dropdown, boolean apply, String... chips) {
        activity.findViewById(title).performClick();
        List<AdditionalFilterButton> all = ((FilterAdditionalDropdown) activity.findViewById(dropdown)).getAdditionalFilterButtonList();
        // A null chip list is treated as empty, so a dropdown without chips can still be applied
        // or cleared.
        for (AdditionalFilterButton chip : all == null ? new ArrayList<AdditionalFilterButton>() : all) {
            // Chips are matched on the exact text of txtButtonText; chips not named are not
            // clicked.
            if (List.of(chips).contains(((TextView) chip.findViewById(R.id.txtButtonText)).getText().toString())) {
                chip.performClick();
            }
        }
        activity.findViewById(apply ? R.id.txtApply : R.id.txtClear).performClick();
        idle();
    }

    @Test
    public void switchShowsListWithHeaderAndSwipeRefreshReloads() throws Exception {
        switchView();
        TextView switcher = activity.findViewById(R.id.txtSwitchParkView);
        assertEquals("M", switcher.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerAttractions);
        // 12 attractions plus a header row make 13 adapter items.
        assertEquals(13, list.getAdapter().getItemCount());

        activity.getContentResolver().delete(AttractionContentProvider.CONTENT_URI, null, null);
        // With every provider row deleted, the list falls to the header alone, a count of 1.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // What a pull-down does: the spinner shows and the listener runs.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The reload must both restore the 13 items and clear the refreshing state.
        waitFor(() -> list.getAdapter().getItemCount() == 13 && !swipe.isRefreshing());

        switchView();
        assertEquals("L", switcher.getText().toString());
        assertNotNull(activity.findViewById(R.id.mapPinsWrapper));
        // Back on the map, the list view is gone from the hierarchy, so findViewById returns null.
        assertNull(activity.findViewById(R.id.recyclerAttractions));
    }

    @Test
    public void attractionFilterWithTypeFiltersMapAndList() throws Exception {
        View dropdowns = activity.findViewById(R.id.filterDropdownView);
        // The dropdown row stays hidden until the attraction type is chosen.
        assertEquals(View.GONE, dropdowns.getVisibility());
        parkType(ParkType.ATTRACTION);
        assertEquals(View.VISIBLE, dropdowns.getVisibility());
        ViewGroup pins = activity.findViewById(R.id.mapPinsWrapper);
        // With only ATTRACTION on, 4 of the 12 pins remain.
        assertEquals(4, pins.getChildCount());

        dropdown(R.id.txtType, R.id.filterButtonType, true, "Kinderen");
        // The Kinderen chip narrows the 4 attraction pins to 1, which the list shows as
        // Kaboutertrein.
        assertEquals(1, pins.getChildCount());
        switchView();
        assertEquals(names("Kaboutertrein"), shown());

        // Clear with no chips removes the type filter, bringing back all four attractions.
        dropdown(R.id.txtType, R.id.filterButtonType, false);
        assertEquals(names("Kaboutertrein", "Piratenboot", "Spookhuis", "Wervelwind"), shown());
    }

    @Test
    public void filterCombinations() throws Exception {
        switchView();
        parkType(ParkType.ATTRACTION);
        parkType(ParkType.FOOD);
        // Sub-filters only judge attractions; other enabled types always pass.
        dropdown(R.id.txtType, R.id.filterButtonType, true, "Kinderen");
        // Kinderen keeps Kaboutertrein of the four attractions, and both food entries pass: 3
        // names.
        assertEquals(names("Frituur De Molen", "IJssalon", "Kaboutertrein"), shown());
        dropdown(R.id.txtType, R.id.filterButtonType, false);
        dropdown(R.id.txtStamp, R.id.filterButtonStamp, true, "Plop");
        // The Plop stamp keeps Kaboutertrein and Piratenboot, plus the two food entries.
        assertEquals(names("Frituur De Molen", "IJssalon", "Kaboutertrein", "Piratenboot"), shown());
        // Type and stamp both have to match.
        dropdown(R.id.txtType, R.id.filterButtonType, true, "Gezin");
        // Gezin together with Plop drops Kaboutertrein, leaving Piratenboot as the only
        // attraction.
        assertEquals(names("Frituur De Molen", "IJssalon", "Piratenboot"), shown());
        dropdown(R.id.txtType, R.id.filterButtonType, false);
        dropdown(R.id.txtStamp, R.id.filterButtonStamp, false);
        // The second tap turns FOOD off, so the height step sees attractions only.
        parkType(ParkType.FOOD);

        // Child height 1.00 m: kept when the height or the supervised height is below it.
        ((SeekBar) activity.findViewById(R.id.seekBarHeight)).setProgress(50);
        dropdown(R.id.txtChildHeight, R.id.filterButtonHeight, true);
        // Two of the four attractions pass the height filter at 1.00 m.
        assertEquals(names("Kaboutertrein", "Spookhuis"), shown());

        // Leaving the tab and coming back keeps the filters.
        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        // The bar's child 2 leads back to the park tab, which rebuilds its list view.
        bar.getChildAt(1).performClick();
        idle();
        bar.getChildAt(2).performClick();
        waitFor(() -> activity.findViewById(R.id.recyclerAttractions) != null);
        // shown throws checked reflection exceptions that the lambda cannot pass on, so any
        // failure counts as not yet matching.
        waitFor(() -> { try { return shown().equals(names("Kaboutertrein", "Spookhuis")); } catch (Exception e) { return false; } });

        // Every park type on is no filter at all, whatever the sub-filters.
        for (ParkType type : new ParkType[]{ParkType.ATM, ParkType.EVENT, ParkType.FOOD, ParkType.MEET_AND_GREET, ParkType.SHOP, ParkType.PROXIMUS}) {
            parkType(type);
        }
        // Together with ATTRACTION, these six types bring back all 12 entries even with the height
        // filter still applied.
        assertEquals(12, shown().size());

        // A height applied, then the slider back at zero and applied: the height filter is off.
        FilterAdditionalDropdown height = activity.findViewById(R.id.filterButtonHeight);
        SeekBar slider = activity.findViewById(R.id.seekBarHeight);
        slider.setProgress(50);
        dropdown(R.id.txtChildHeight, R.id.filterButtonHeight, true);
        assertTrue(height.isFilterEnabled());
        slider.setProgress(0);
        dropdown(R.id.txtChildHeight, R.id.filterButtonHeight, true);
        assertFalse(height.isFilterEnabled());
    }
}
