/*
 * Shows the user's favourited attractions in a list, or an empty-state panel when there are none.
 * On view creation it wires an adapter to the recycler and starts a cursor loader. The loader
 * queries the attraction content provider for rows with a favourite link, sorted by name. Each
 * finished load either hands the list to the adapter or switches to the empty-state views. Tapping
 * a row asks the hosting activity to open the attraction detail screen, passing the element id in
 * a bundle.
 */
package be.bravevia.plopsa.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.adapters.AttractionListAdapter;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;

import butterknife.BindView;

import java.util.List;

public class TabFavouritesFragment extends Fragment_Base
        implements AttractionListAdapter.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>
{
    /**
     * These four fields are filled by the matching binding class when the view is bound, and set
     * back to null by its unbind.
     */
    @BindView(R.id.recyclerAttractions) RecyclerView recyclerAttractions;
    @BindView(R.id.noFavoritesWrapper) LinearLayout noFavoritesWrapper;
    @BindView(R.id.txtHeart) TextView txtHeart;
    @BindView(R.id.txtNoFavoritesText) TextView txtNoFavoritesText;

    /**
     * Created in onCreateView and filled by onLoadFinished; loader results only reach the list
     * through this reference.
     */
    private AttractionListAdapter attractionAdapter;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.fragment_tab_favourites;
    }

    @Override
    protected String getTitle()
    {
        return app.getCopy("TAB_TITLE_FAVORITES");
    }

    @Override
    protected String getScreenName()
    {
        return "Favorites Tab";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The bound views are used right after this call, so the base call must have inflated and
        // bound the layout by now.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The heart label gets a fixed text, not one from the copy lookup like the message below.
        txtHeart.setText("D");
        txtNoFavoritesText.setText(app.getCopy("FAVORITES_NO_FAVORITES"));

        attractionAdapter = new AttractionListAdapter();
        attractionAdapter.setListener(this);
        attractionAdapter.setShowHeader(false);
        recyclerAttractions.setAdapter(attractionAdapter);
        // initLoader reuses an existing loader with this id if there is one, and redelivers its
        // last cursor to onLoadFinished instead of querying again.
        getLoaderManager().initLoader(Constants.LOADER_ATTRACTIONS, null, this);

        return v;
    }

    @Override
    public void onAttractionClick(View view, AttractionVO attraction)
    {
        Bundle bundle = new Bundle();
        // The attraction is identified by its element id, not by its position in the list.
        bundle.putInt("attraction_id", attraction.getElementId());

        // getActivity returns null once the fragment is detached. The cast requires the host to be
        // an OverviewActivity, or it throws ClassCastException.
        if (getActivity() != null)
            ((OverviewActivity) getActivity()).goToTabDetailFragment(DetailFragmentEnum.ATTRACTION_DETAIL, bundle);
    }

    /***************************************************************************
     * DATABASE
     **************************************************************************/
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Without a context no CursorLoader can be built, so no loader is returned.
        if (getContext() == null)
            return null;

        switch (id)
        {
            case Constants.LOADER_ATTRACTIONS:
                String sortOrder = "attractions.name ASC";
                // Keeps only rows whose favourite join column is filled, which are the favourited
                // attractions.
                String where = "favourited_attractions_attraction_id IS NOT NULL";
                return new CursorLoader(getContext(), AttractionContentProvider.CONTENT_URI, null, where, null, sortOrder);
        }
        // Any other id gets no loader.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        switch (loader.getId())
        {
            case Constants.LOADER_ATTRACTIONS:
                // An empty cursor gives an empty list, which leads to the empty-state branch
                // below.
                List<AttractionVO> attractions = AttractionVO.constructListFromCursor(data);
                // On an empty result only visibility changes. The adapter keeps whatever it last
                // held, hidden behind the empty-state panel.
                if (attractions.isEmpty()) {
                    recyclerAttractions.setVisibility(View.GONE);
                    noFavoritesWrapper.setVisibility(View.VISIBLE);
                }
                else
                {
                    recyclerAttractions.setVisibility(View.VISIBLE);
                    noFavoritesWrapper.setVisibility(View.GONE);
                    attractionAdapter.setAttractions(attractions);
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {

    }
}
