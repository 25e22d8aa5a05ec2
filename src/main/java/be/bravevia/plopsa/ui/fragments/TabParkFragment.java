/*
 * Hosts the park tab: a row of filter buttons by park item type, a dropdown for attraction
 * sub-filters, and a child container that flips between a map fragment and a list fragment.
 * Attractions come from a cursor loader over the attraction content provider. Each load and each
 * filter change reruns setFilteredVisibleAttractions, which pushes the same filtered list to both
 * child fragments. Filter buttons and sub-filter state are kept in the app object so they survive
 * view recreation. The map or list choice lives in a field that the switch label toggles with a
 * card-flip animation.
 */
package be.bravevia.plopsa.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.customcomponents.AdditionalFilterButton;
import be.bravevia.plopsa.ui.customcomponents.FilterAdditionalDropdown;
import be.bravevia.plopsa.ui.customcomponents.FilterAdditionalDropdownHeight;
import be.bravevia.plopsa.ui.customcomponents.FilterAdditionalDropdownStamp;
import be.bravevia.plopsa.ui.customcomponents.FilterAdditionalDropdownType;
import be.bravevia.plopsa.ui.customcomponents.FilterButton;
import be.bravevia.plopsa.ui.customcomponents.FilterDropdownView;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.enums.AttractionType;
import be.bravevia.plopsa.utils.enums.ParkType;
import be.bravevia.plopsa.utils.enums.StampType;
import be.bravevia.plopsa.utils.interfaces.OnFilterChangeListener;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabParkFragment extends Fragment_Base implements OnFilterChangeListener, FilterDropdownView.OnButtonClickListener, LoaderManager.LoaderCallbacks<Cursor>
{
    @BindView(R.id.filterDropdownView) FilterDropdownView filterDropdownView;
    @BindView(R.id.scroller) LinearLayout scroller;
    @BindView(R.id.txtSwitchParkView) TextView txtSwitchParkView;

    /**
     * Set while a flip runs, so further taps on the switch are ignored until a delayed reset.
     */
    private boolean animatingSwitch;
    /**
     * Tells which child is shown. It starts on the map and keeps its value only as long as this
     * fragment instance lives.
     */
    private boolean onMapView = true;
    /**
     * Static, so one flag is shared by every instance in the process. onResume checks it before
     * asking the app to fetch waiting times and notifications.
     */
    private static boolean firstOpen = true;

    private ParkMapFragment mapFragment;
    private ParkListFragment listFragment;
    private FilterButton attractionButton;
    /**
     * The same button objects that are stored in the app object. When first built, their order
     * follows ParkType.values().
     */
    private List<FilterButton> filters;
    /**
     * Selected attraction types for the dropdown; an empty list turns this sub-filter off. The
     * apply and clear handlers change it in place, and the stamp list below works the same way.
     */
    private List<AttractionType> enabledAttractionTypeFilters;
    private List<StampType> enabledStampTypeFilters;
    /**
     * Minimum rider height in centimetres; 0 turns the height check off.
     */
    private float minHeight;
    /**
     * Full result of the last load; filteredList is rebuilt from it on every filter pass.
     */
    private List<AttractionVO> attractions;
    private List<AttractionVO> filteredList;
    /**
     * True only for the first filter pass after a load, so the map can tell new data apart from a
     * filter-only change.
     */
    private boolean refreshTriggered;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.fragment_tab_park;
    }

    @Override
    protected String getTitle()
    {
        return "";
    }

    @Override
    protected String getScreenName()
    {
        return "Park Tab";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // only the plopsaland flavor shows the PROXIMUS filter
        boolean isPlopsaland = BuildConfig.FLAVOR.equals("plopsaland");
        List<FilterButton> currentFilters = app.getCurrentFilters();

        // Reuses the button views kept in the app from an earlier view of this tab, so their
        // enabled state carries over.
        if (currentFilters != null && !app.getCurrentFilters().isEmpty())
        {
            filters = app.getCurrentFilters();
            for (FilterButton filter : filters)
            {
                ((LinearLayout) filter.getParent()).removeView(filter);
                // Each button was detached from its old parent just above, since adding a view
                // that still has a parent throws IllegalStateException.
                scroller.addView(filter);
                if (filter.getType().equals(ParkType.ATTRACTION))
                    attractionButton = filter;
                // Points the listener at this fragment instance, so clicks reach the current view.
                filter.setListener(this);
            }
        }
        else
        {
            filters = new ArrayList<>();
            for (ParkType type : ParkType.values())
            {
                // Every ParkType except FAVOURITE and WIFI gets a button; PROXIMUS is added only
                // when the flavor check passes.
                if (type != ParkType.FAVOURITE && type != ParkType.WIFI && (isPlopsaland || type != ParkType.PROXIMUS))
                {
                    FilterButton filterButton = new FilterButton(getContext(), type, this);
                    filters.add(filterButton);
                    scroller.addView(filterButton);
                    if (type.equals(ParkType.ATTRACTION))
                        attractionButton = filterButton;
                }
            }
            // Stored so that the next onCreateView takes the reuse branch.
            app.setCurrentFilters(filters);
        }

        filterDropdownView.setListener(this);

        // attractionButton must have been found in one of the branches above. The dropdown shows
        // only while the ATTRACTION button is on.
        filterDropdownView.setVisibility(attractionButton.isFilterEnabled() ? View.VISIBLE : View.GONE);

        enabledAttractionTypeFilters = app.getEnabledAttractionTypeFilters();
        enabledStampTypeFilters = app.getEnabledStampTypeFilters();
        minHeight = app.getSavedHeightFilter();
        // Restores the dropdown's selections from the saved values.
        filterDropdownView.setSavedFilters(enabledAttractionTypeFilters, enabledStampTypeFilters, minHeight);

        // Both child fragments must exist before the replace below picks one of them.
        checkFragmentsExist();

        txtSwitchParkView.setOnClickListener(v1 -> switchParkView());
        txtSwitchParkView.setText(onMapView ? "L" : "M");
        // Shows the child that matches onMapView, with no animation.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.currentParkFragment, onMapView ? mapFragment : listFragment).commit();

        return v;
    }

    @Override
    public boolean showToolbar()
    {
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (firstOpen)
            app.getWaitingTimesAndNotificationFromApi();
        // If the loader already exists it is reused, so coming back to the tab redelivers the last
        // cursor and refilters.
        getLoaderManager().initLoader(Constants.LOADER_ATTRACTIONS, null, this);
        checkFragmentsExist();
    }

    private void switchParkView()
    {
        // Taps are ignored while a flip is in progress.
        if (!animatingSwitch)
        {
            animatingSwitch = true;
            onMapView = !onMapView;
            txtSwitchParkView.setText(onMapView ? "L" : "M");

            int distance = 20000;
            // Camera distance scales with screen density, so the 3D flip looks alike on all
            // screens; at density 2.0 this is 40000.
            float scale = getResources().getDisplayMetrics().density * distance;

            // The child that is leaving after the toggle gets the larger camera distance. This
            // reads that child's view field, so its view must already be created.
            View flippedView = onMapView ? listFragment.swipeRefreshLayout : mapFragment.parent;
            flippedView.setCameraDistance(scale);

            int animationEnter = onMapView ? R.animator.card_flip_left_in : R.animator.card_flip_right_in;
            int animationExit = onMapView ? R.animator.card_flip_left_out : R.animator.card_flip_right_out;

            checkFragmentsExist();

            // Sets the enter and exit flips for this replace. The pop animations are no_animation,
            // and no back stack entry is added.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(animationEnter, animationExit, R.animator.no_animation, R.animator.no_animation)
                    .replace(R.id.currentParkFragment, onMapView ? mapFragment : listFragment).commit();

            // Switching is allowed again 100 ms after the flip duration; with a 300 ms duration
            // the flag clears after 400 ms.
            new Handler().postDelayed(() -> animatingSwitch = false, getResources().getInteger(R.integer.card_flip_duration) + 100);
        }
    }

    /**
     * Reads attractions as set by onLoadFinished, plus the current button and sub-filter state.
     */
    private void setFilteredVisibleAttractions()
    {
        filteredList = new ArrayList<>();
        List<ParkType> enabledFilters = new ArrayList<>();

        for (FilterButton filter : filters)
            if (filter.isFilterEnabled())
                enabledFilters.add(filter.getType());

        // With no buttons on or all buttons on there is no filtering: the loaded list is passed on
        // as it is, and the attraction sub-filters are not applied either.
        if (enabledFilters.isEmpty() || enabledFilters.size() == filters.size())
            filteredList = attractions;
        else
        {
            for (AttractionVO attraction : attractions)
            {
                // An item passes when the button for its type is on. Only ATTRACTION items are
                // then checked against the sub-filters.
                if (enabledFilters.contains(attraction.getType()))
                {
                    // if the attraction type is ATTRACTION and either the attraction types or the stamps are filtered, then the
                    // contents of one of the lists should be a part of the enabled filters.
                    if (attraction.getType() == ParkType.ATTRACTION)
                    {
                        // check attraction types
                        if (!enabledAttractionTypeFilters.isEmpty() &&
                                Collections.disjoint(enabledAttractionTypeFilters, attraction.getAttractionTypes()))
                            continue;

                        // check stamps
                        if (!enabledStampTypeFilters.isEmpty() && Collections.disjoint(enabledStampTypeFilters, attraction.getStamps()))
                            continue;

                        // check minimum height
                        if (minHeight != 0 && !(attraction.getMinHeight() < minHeight) && !(attraction.getMinHeightSupervised() < minHeight))
                            continue;
                    }
                    // The height check keeps an attraction when its normal or its supervised
                    // minimum is below the chosen height. With minHeight 120, limits of 130/100
                    // pass, while 140/140 and 120/120 are skipped.
                    filteredList.add(attraction);
                }
            }
        }
        // The child fragments may not exist yet when the first load arrives.
        checkFragmentsExist();
        listFragment.setAttractions(filteredList);
        // Both children get the same list instance.
        mapFragment.setAttractions(filteredList, getContext(), refreshTriggered);
        // Reset, so later filter-only passes tell the map the data is unchanged.
        refreshTriggered = false;
    }

    /**
     * Creates each child fragment once and keeps the same instances, so map and list keep their
     * state across flips.
     */
    private void checkFragmentsExist()
    {
        if (listFragment == null)
            listFragment = new ParkListFragment();

        if (mapFragment == null)
            mapFragment = new ParkMapFragment();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removes the dropdown's listener so it does not call back into this fragment after its
        // view is gone.
        filterDropdownView.setListener(null);
        // Only the height is written back here, since the float field holds its own value. The
        // type and stamp lists are the ones taken from the app in onCreateView and are edited in
        // place.
        app.setSavedHeightFilter(minHeight);
    }

    /**
     * Rebuilds the sub-filter that matches the dropdown from its enabled buttons, then refilters.
     * Any other dropdown type changes nothing but still triggers a refilter.
     */
    @Override
    public void onApplyClick(FilterAdditionalDropdown filterAdditionalDropdown)
    {
        // attraction type filter
        if (filterAdditionalDropdown instanceof FilterAdditionalDropdownType)
        {
            enabledAttractionTypeFilters.clear();
            for (AdditionalFilterButton filterButton : filterAdditionalDropdown.getAdditionalFilterButtonList())
                if (filterButton.isFilterEnabled())
                    enabledAttractionTypeFilters.add(filterButton.getAttractionType());
        }
        // stamp filter
        else if (filterAdditionalDropdown instanceof FilterAdditionalDropdownStamp)
        {
            enabledStampTypeFilters.clear();
            for (AdditionalFilterButton filterButton : filterAdditionalDropdown.getAdditionalFilterButtonList())
                if (filterButton.isFilterEnabled())
                    enabledStampTypeFilters.add(filterButton.getStampType());
        }
        // height filter
        else if (filterAdditionalDropdown instanceof FilterAdditionalDropdownHeight)
            minHeight = ((FilterAdditionalDropdownHeight) filterAdditionalDropdown).getProgressInCentiMeters();
        onFilterChange();
    }

    /**
     * Clears only the sub-filter that belongs to this dropdown; setting minHeight to 0 turns the
     * height check off.
     */
    @Override
    public void onClearClick(FilterAdditionalDropdown filterAdditionalDropdown)
    {
        // attraction type filter
        if (filterAdditionalDropdown instanceof FilterAdditionalDropdownType)
            enabledAttractionTypeFilters.clear();
            // stamp filter
        else if (filterAdditionalDropdown instanceof FilterAdditionalDropdownStamp)
            enabledStampTypeFilters.clear();
        // height filter
        else if (filterAdditionalDropdown instanceof FilterAdditionalDropdownHeight)
            minHeight = 0;
        onFilterChange();
    }

    @Override
    public void onFilterChange()
    {
        // Hides the sub-filter dropdown while the ATTRACTION button is off; the sub-filters keep
        // their values meanwhile.
        filterDropdownView.setVisibility(attractionButton.isFilterEnabled() ? View.VISIBLE : View.GONE);
        setFilteredVisibleAttractions();
    }

    /***************************************************************************
     * DATABASE
     **************************************************************************/
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Without a context there is no loader.
        if (getContext() == null)
            return null;

        switch (id)
        {
            case Constants.LOADER_ATTRACTIONS:
                String sortOrder = "attractions.name ASC";
                // No selection here: all attractions are loaded, sorted by name.
                return new CursorLoader(getContext(), AttractionContentProvider.CONTENT_URI, null, null, null, sortOrder);
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        switch (loader.getId())
        {
            case Constants.LOADER_ATTRACTIONS:
                // Each load replaces the full list, and the next pass refilters it with the
                // current filters.
                attractions = AttractionVO.constructListFromCursor(data);
                refreshTriggered = true;
                setFilteredVisibleAttractions();
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader)
    {

    }
}
