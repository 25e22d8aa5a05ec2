/*
 * Builds the settings tab list in two steps: onCreateView shows the settings from
 * app.getSettings() at once, then starts the links loader. That loader's cursor over the links
 * provider, sorted by weight, is turned into link rows and inserted before the last setting. Each
 * delivered cursor, including one requeried after the provider notifies a change, rebuilds the
 * whole list from app.getSettings().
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.LinkThroughSettingContentProvider;
import be.bravevia.plopsa.models.Settings.LinkthroughSettingVO;
import be.bravevia.plopsa.models.Settings.SettingVO;
import be.bravevia.plopsa.ui.adapters.SettingsListAdapter;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.Constants;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings tab: the settings from AppController with the links of the links table, ordered by
 * weight, among the info rows.
 */
public class TabOptionsFragment extends Fragment_Base implements LoaderManager.LoaderCallbacks<Cursor>
{
    @BindView(R.id.recyclerView) RecyclerView recyclerViewSettings;
    @BindView(R.id.txtExperienceByBravevia) TextView txtExperienceByBravevia;
    @BindView(R.id.imgBraveviaNoAnim) ImageView imgBraveviaNoAnim;
    @BindView(R.id.imgBravevia) ImageView imgBravevia;
    @BindView(R.id.wrapperAnimated) LinearLayout wrapperAnimated;

    private SettingsListAdapter settingsAdapter;

    @Override
    protected int getLayoutResourceId()
    {
        return R.layout.fragment_tab_options;
    }

    @Override
    protected String getTitle()
    {
        return app.getCopy("SETTINGS_TITLE");
    }

    @Override
    protected String getScreenName()
    {
        return "Settings Tab";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The recycler view is used right after this returns, so the base implementation must
        // already have inflated and bound the layout.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        settingsAdapter = new SettingsListAdapter(getActivity());
        recyclerViewSettings.setAdapter(settingsAdapter);
        // The settings show at once; the links are added when the loader delivers them.
        setSettings(new ArrayList<>());
        // initLoader keeps an existing loader with this id across view recreation and hands its
        // last cursor to onLoadFinished again.
        getLoaderManager().initLoader(Constants.LOADER_LINKS, null, this);

        return v;
    }

    /**
     * The links go between the info header and the report row, which is the last setting.
     */
    private void setSettings(List<LinkthroughSettingVO> links)
    {
        List<SettingVO> settings = app.getSettings();
        // Inserting at size() - 1 places the links just before the last entry: settings [A, B,
        // Report] with links [L1, L2] become [A, B, L1, L2, Report]. An empty settings list gives
        // index -1 and throws, and addAll changes the very list app.getSettings() returned.
        settings.addAll(settings.size() - 1, links);
        settingsAdapter.setSettings(settings);
    }

    /***************************************************************************
     * DATABASE
     **************************************************************************/
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Returns no loader for other ids or while the fragment has no context.
        if (getContext() == null || id != Constants.LOADER_LINKS)
            return null;

        // A null projection returns every aliased column of the links provider, while the sort
        // clause names the table column directly.
        return new CursorLoader(getContext(), LinkThroughSettingContentProvider.CONTENT_URI, null, null, null, "links.weight ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        if (loader.getId() == Constants.LOADER_LINKS)
            setSettings(LinkthroughSettingVO.constructListFromCursor(data));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {

    }
}
