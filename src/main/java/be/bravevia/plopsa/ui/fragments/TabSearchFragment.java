/*
 * Shows a search box above the attraction list and narrows that list by name as the user types.
 * onCreateView wires the views and the text, key and touch listeners, then starts a cursor loader.
 * onLoadFinished turns the cursor into the attractions field and reruns filterAttractions, which
 * each edit and each search key also call. filterAttractions compares that field with the query
 * and switches between the list and a message through hideRecyclerView and showRecyclerView.
 * Tapping a row passes the attraction id to the hosting OverviewActivity to open its detail
 * screen.
 */
package be.bravevia.plopsa.ui.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.adapters.AttractionListAdapter;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;
import be.bravevia.plopsa.utils.simplifiers.CustomTextWatcher;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class TabSearchFragment extends Fragment_Base implements
		AttractionListAdapter.OnItemClickListener,
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * The base class onCreateView binds these with ButterKnife, so they can only be used after
	 * super.onCreateView returns.
	 */
	@BindView(R.id.recyclerAttractions) RecyclerView recyclerAttractions;
	@BindView(R.id.txtSearchIcon) TextView txtSearchIcon;
	@BindView(R.id.txtCancelButton) TextView txtCancelButton;
	@BindView(R.id.editTextSearchQuery) EditText editTextSearchQuery;
	@BindView(R.id.txtNoResults) TextView txtNoResults;

	private AttractionListAdapter attractionAdapter;
	/**
	 * The full attraction list from the loader, sorted by name. It stays null until the first load
	 * finishes, and filterAttractions treats null as no matches.
	 */
	private List<AttractionVO> attractions;

	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The base class inflates the layout and binds the fields, so this call must come before
		// any view below is touched.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		txtSearchIcon.setText("B");
		txtCancelButton.setText("X");
		// Clearing the text fires the text watcher, which filters the list again and hides this
		// button.
		txtCancelButton.setOnClickListener((View v) -> {
			editTextSearchQuery.setText("");
		});

		attractionAdapter = new AttractionListAdapter();
		attractionAdapter.setListener(this);
		attractionAdapter.setShowHeader(false);
		recyclerAttractions.setAdapter(attractionAdapter);

		editTextSearchQuery.setHint(app.getCopy("SEARCH_HINT"));
		editTextSearchQuery.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		// The list is filtered again on every edit, so it follows the query without the user
		// pressing search.
		editTextSearchQuery.addTextChangedListener(new CustomTextWatcher(){
			@Override public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				filterAttractions();

				// The clear button is only visible while there is text to clear.
				txtCancelButton.setVisibility(s.toString().isEmpty()
							? View.INVISIBLE : View.VISIBLE);
			}
		});


		//watch for key events
		editTextSearchQuery.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
			// Besides the search action set above, the Next action and a hardware Enter key also
			// submit. Returning true consumes the event; returning false leaves it to the default
			// handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| actionId == EditorInfo.IME_ACTION_NEXT
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

				filterAttractions();
				hideSoftKeyboard();
				return true;
			}
			return false;
		});

		editTextSearchQuery.setOnFocusChangeListener((View v, boolean hasFocus) -> {
			if (!hasFocus){
				editTextSearchQuery.clearFocus();
				hideSoftKeyboard();
			}

		});

		// Touching the list drops focus and hides the keyboard. Returning false lets the
		// RecyclerView still scroll and deliver clicks.
		recyclerAttractions.setOnTouchListener((View v, MotionEvent event) -> {
			editTextSearchQuery.clearFocus();
			hideSoftKeyboard();
			return false;
		});

		// This starts or reconnects the attractions loader. Results arrive in onLoadFinished, not
		// here.
		getLoaderManager().initLoader(Constants.LOADER_ATTRACTIONS, null, this);
		return view;
	}

	/**
	 * Names are matched as case-insensitive substrings: the query "coast" keeps "Roller Coaster"
	 * because both sides are lowercased. An empty query shows the SEARCH_NO_TERM copy instead of
	 * the full list. A query with no match, including one typed before the data loads, shows
	 * SEARCH_NO_RESULT. Matches keep the loader's name order.
	 */
	private void filterAttractions() {
		String filter = editTextSearchQuery.getText().toString();

		if (filter.isEmpty()) {
			hideRecyclerView(app.getCopy("SEARCH_NO_TERM"));
		}
		else {
			List<AttractionVO> filteredList = new ArrayList<>();

			if (attractions != null) {
				for (AttractionVO attraction : attractions) {
					if (attraction.getName().toLowerCase().contains(filter.toLowerCase())) {
						filteredList.add(attraction);
					}
				}
			}

			if (filteredList.isEmpty()) {
				hideRecyclerView(app.getCopy("SEARCH_NO_RESULT"));
			}
			else {
				showRecyclerView();
				attractionAdapter.setAttractions(filteredList);
			}
		}
	}

	private void hideRecyclerView(String explanationToShow) {
		recyclerAttractions.setVisibility(View.GONE);

		txtNoResults.setVisibility(View.VISIBLE);
		txtNoResults.setText(explanationToShow);
	}

	private void showRecyclerView() {
		recyclerAttractions.setVisibility(View.VISIBLE);
		txtNoResults.setVisibility(View.GONE);
	}

	/**
	 * Does nothing when the fragment is detached from its activity.
	 */
	private void hideSoftKeyboard() {
		Activity activity = getActivity();
		if(activity == null)
			return;

		InputMethodManager inputMan = (InputMethodManager)
				activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if(inputMan != null) {
			inputMan.hideSoftInputFromWindow(editTextSearchQuery.getWindowToken(),
					0);
		}
	}

	@Override
	public void onAttractionClick(View view, AttractionVO attraction) {
		Bundle bundle = new Bundle();
        bundle.putInt("attraction_id", attraction.getElementId());

		// The host must be an OverviewActivity for this cast to succeed. The id is passed under
		// the "attraction_id" key.
		if (getActivity() != null) {
			((OverviewActivity) getActivity()).goToTabDetailFragment(DetailFragmentEnum.ATTRACTION_DETAIL, bundle);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Returns null when the fragment has no context, or for any id other than
		// LOADER_ATTRACTIONS.
		if(getContext() == null){
			return null;
		}

		switch(id){
			case Constants.LOADER_ATTRACTIONS:
				String sortOrder = "attractions.name ASC";
				return new CursorLoader(
						getContext(), AttractionContentProvider.CONTENT_URI, null, null, null, sortOrder
				);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

		switch (loader.getId()){
			case Constants.LOADER_ATTRACTIONS:
				// The full list is rebuilt each time a cursor is delivered. The current query is
				// then applied again, so the visible results match the new data.
				attractions = AttractionVO.constructListFromCursor(data);
				filterAttractions();
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_tab_search;
	}

	@Override
	protected String getTitle() {
		return app.getCopy("TAB_TITLE_SEARCH");
	}

	@Override
	protected String getScreenName() {
		return "Search Tab";
	}
}
