/*
 * Shows the detail screen of one park element, read through a CursorLoader from the attraction
 * content provider by the element id passed in the fragment arguments. onCreateView stores the id
 * and starts the loader. onLoadFinished turns the first row into an AttractionVO, sets the
 * activity title and icon, then calls init, which fills every bound view and wires the allergens,
 * favourite and location buttons. The helpers called from init all read the attraction field, so
 * they must only run after a row has been loaded. When the query yields no row, the screen goes
 * back instead.
 */
package be.bravevia.plopsa.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.activities.base.Activity_Base;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.GlideImageUtils;
import be.bravevia.plopsa.utils.StringHelper;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;
import be.bravevia.plopsa.utils.enums.ParkType;

import butterknife.BindView;

import com.google.android.gms.analytics.HitBuilders;

import java.util.List;
import java.util.Locale;

public class AttractionDetailFragment extends Fragment_Base implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Argument key for the element id. The location button reuses it to pass the id to the map
     * view.
     */
    public static final String KEY_ATTRACTION_ID = "attraction_id";

    /**
     * Element id from the arguments, or -1 when none were passed; it is written into the loader's
     * selection.
     */
    private int attractionElementId;
    /**
     * Null until the loader delivers a row; every helper below dereferences it.
     */
    private AttractionVO attraction;
    /**
     * Cleared by the first init, so the analytics screen view is sent once even when the loader
     * delivers again and init reruns.
     */
    private boolean justOpened = true;

    @BindView(R.id.btnLocation) LinearLayout btnLocation;
    @BindView(R.id.btnFavourite) LinearLayout btnFavourite;
    @BindView(R.id.bannerWaitingTime) LinearLayout bannerWaitingTime;
    @BindView(R.id.txtName) TextView txtName;
    @BindView(R.id.imageAttractionBackground) ImageView imageAttractionBackground;
    @BindView(R.id.txtAllergensLink) TextView txtAllergensLink;
    @BindView(R.id.txtDescription) TextView txtDescription;
    @BindView(R.id.txtFavouriteIcon) TextView txtFavouriteIcon;
    @BindView(R.id.txtFavouriteText) TextView txtFavouriteText;
    @BindView(R.id.txtWaitingTimeDescription) TextView txtWaitingTimeDescription;
    @BindView(R.id.txtClockIcon) TextView txtClockIcon;
    @BindView(R.id.txtWaitingTime) TextView txtWaitingTime;
    @BindView(R.id.txtAllowedHeight) TextView txtAllowedHeight;
    @BindView(R.id.txtNotAllowedHeight) TextView txtNotAllowedHeight;
    @BindView(R.id.txtAllowedDescription) TextView txtAllowedDescription;
    @BindView(R.id.wrapperWaitingTime) LinearLayout wrapperWaitingTime;
    @BindView(R.id.wrapperHeights) LinearLayout wrapperHeights;
    @BindView(R.id.wrapperSupervised) RelativeLayout wrapperSupervised;
    @BindView(R.id.txtNotAllowedDescription) TextView txtNotAllowedDescription;
    @BindView(R.id.txtSupervisedHeight) TextView txtSupervisedHeight;

    /**
     * The type-colour tint and the light-grey tint are built in init and used for the waiting-time
     * banner and the two favourite button states.
     */
    private ColorStateList colorStateListType;
    private ColorStateList colorStateListGrey;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The id must be read before initLoader, because onCreateLoader builds its selection from
        // it when the loader is first created.
        attractionElementId = getArguments() != null ? getArguments().getInt(KEY_ATTRACTION_ID) : -1;

        // An existing loader with the same id is reused across view recreation, so its data is
        // delivered again without a new loader being built.
        getLoaderManager().initLoader(Constants.LOADER_ATTRACTION_DETAIL, null, this);

        ((TextView) view.findViewById(R.id.txtSupervisedIcon)).setText("J");
        // The icon views get fixed single-character texts, while the labels next to them come from
        // app.getCopy.
        txtClockIcon.setText("I");
        ((TextView) view.findViewById(R.id.txtWaitingTimeTitle)).setText(app.getCopy("PARC_ELEMENT_WAITTIME"));

        ((TextView) view.findViewById(R.id.txtLocationIcon)).setText("K");
        ((TextView) view.findViewById(R.id.txtLocationText)).setText(app.getCopy("PARC_ELEMENT_SHOW_ON_MAP"));

        return view;
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.fragment_attraction_detail;
    }

    @Override protected String getTitle() {
        // Returns a single space until the loader has produced an attraction.
        if (attraction != null) return attraction.getName();
        return " ";
    }

    /**
     * Fills the whole screen from attraction. It runs on every loader delivery, so each branch
     * sets both the shown and the hidden state of its views.
     */
    private void init() {
        if (getContext() != null) {
            // Colours are resolved only while the fragment has a context; setHeartButtonEnabled
            // relies on these two tints.
            colorStateListType = ColorStateList.valueOf(getContext().getResources().getColor(attraction.getType().getColorResource()));
            colorStateListGrey = ColorStateList.valueOf(getContext().getResources().getColor(R.color.base_grey_light));
            ViewCompat.setBackgroundTintList(bannerWaitingTime, colorStateListType);
        }

        // loadImage
        final List<String> images = attraction.getFullImages();
        if (images != null && !images.isEmpty()) {
            // Only the first full image is shown; a null or empty list falls back to the default
            // drawable.
            GlideImageUtils.loadImage(imageAttractionBackground, images.get(0));
        } else {
            imageAttractionBackground.setImageResource(R.drawable.default_image);
        }

        setWaitingTimeText();
        setMinHeightTexts();

        // description text
        txtAllowedDescription.setText(app.getCopy("PARC_ELEMENT_ALLOWED_DESCRIPTION"));

        // waiting time
        if (attraction.getType() == ParkType.ATTRACTION) {
            wrapperWaitingTime.setVisibility(View.VISIBLE);
            // A waiting time of -1 means unavailable; otherwise it is formatted with Locale.UK, so
            // 15 becomes "15 min".
            txtWaitingTimeDescription.setText(attraction.getWaitingTime() == -1 ? app.getCopy("PARC_ELEMENT_UNAVAILABLE") : String.format(Locale.UK, "%d min", attraction.getWaitingTime()));
        } else {
            wrapperWaitingTime.setVisibility(View.GONE);
        }

        // name
        txtName.setText(attraction.getName());

        // description
        txtDescription.setText(attraction.getDescription());

        // allergens link
        if (attraction.getType() == ParkType.FOOD) {
            // The leading newline puts the link on its own line; the underline spans the whole
            // string, newline included.
            SpannableString content = new SpannableString("\n" + app.getCopy("RESTO_ALLERGENS_TEXT"));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            txtAllergensLink.setText(content);
            txtAllergensLink.setOnClickListener(v -> {
                final String url = app.getCopy("RESTO_ALLERGENS_URL");
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            });
        } else {
            // Other types clear both text and listener, so the view shows nothing and reacts to no
            // tap.
            txtAllergensLink.setText("");
            txtAllergensLink.setOnClickListener(null);
        }

        // heart button
        setHeartButtonEnabled(attraction.isFavourite());
        // The listener reads the attraction field at tap time, so it acts on the most recently
        // loaded instance.
        btnFavourite.setOnClickListener(v -> app.toggleFavorite(attraction));

        // location button
        btnLocation.setVisibility(attraction.getxPos() == 0 && attraction.getyPos() == 0 ? View.GONE : View.VISIBLE);
        btnLocation.setOnClickListener(v -> {
            final Bundle bundle = new Bundle();
            bundle.putInt(KEY_ATTRACTION_ID, attraction.getElementId());
            // Guarded because the click may arrive after the fragment has left its activity.
            if (getActivity() != null)
                ((OverviewActivity) getActivity()).goToTabDetailFragment(DetailFragmentEnum.ATTRACTION_ON_MAP, bundle);
        });

        // analytics
        if (justOpened) {
            justOpened = false;
            // The page is set only for this one hit and reset to null right after sending, so
            // later hits from the same tracker carry no page.
            screenTracker.setPage(attraction.getAnalyticsName());
            screenTracker.setScreenName("POI Detail");
            screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
            screenTracker.setPage(null);
        }
    }

    /**
     * The banner shows only for non-empty waiting-time text; INVISIBLE rather than GONE keeps its
     * space in the layout. The clock glyph shows only for ATTRACTION elements.
     */
    private void setWaitingTimeText() {
        String waitingTimeText = attraction.getWaitingTimeText();

        if (!waitingTimeText.isEmpty() && txtWaitingTime.getContext() != null) {
            txtWaitingTime.setText(waitingTimeText);
            bannerWaitingTime.setVisibility(View.VISIBLE);
        } else {
            bannerWaitingTime.setVisibility(View.INVISIBLE);
        }
        txtClockIcon.setVisibility(attraction.getType() == ParkType.ATTRACTION ? View.VISIBLE : View.GONE);
    }

    /**
     * getMinheights must hold at least three entries, read as allowed, supervised and not-allowed.
     * An empty allowed value hides the whole heights block. With {"a","b",""} the supervised value
     * b fills the not-allowed slot with the supervised description, and the separate supervised
     * row stays hidden. With {"a","b","c"} all three show, with b in the supervised row. With
     * {"a","","c"} the not-allowed slot shows c and the supervised row is hidden.
     */
    private void setMinHeightTexts() {
        String[] minheights = attraction.getMinheights();

        final String allowed = minheights[0];
        final String supervised = minheights[1];
        final String notallowed = minheights[2];
        if (!allowed.isEmpty()) {
            wrapperHeights.setVisibility(View.VISIBLE);
            txtAllowedHeight.setText(StringHelper.lastLetterHalfSize(allowed));

            if (!supervised.isEmpty()) {
                if (notallowed.isEmpty()) {
                    txtNotAllowedHeight.setText(StringHelper.lastLetterHalfSize(supervised));
                    txtNotAllowedDescription.setText(StringHelper.capitalizeFirstLetter(app.getCopy("PARC_ELEMENT_SUPERVISED_DESCRIPTION")));
                    wrapperSupervised.setVisibility(View.GONE);
                } else {
                    txtSupervisedHeight.setText(String.format(Locale.UK, "%s %s", supervised, app.getCopy("PARC_ELEMENT_SUPERVISED_DESCRIPTION")));
                    txtNotAllowedHeight.setText(StringHelper.lastLetterHalfSize(notallowed));
                    txtNotAllowedDescription.setText(app.getCopy("PARC_ELEMENT_UNALLOWED_DESCRIPTION"));
                    wrapperSupervised.setVisibility(View.VISIBLE);
                }
            } else {
                txtNotAllowedHeight.setText(StringHelper.lastLetterHalfSize(notallowed));
                txtNotAllowedDescription.setText(app.getCopy("PARC_ELEMENT_UNALLOWED_DESCRIPTION"));
                wrapperSupervised.setVisibility(View.GONE);
            }

        } else {
            wrapperHeights.setVisibility(View.GONE);
        }
    }

    /**
     * The selected state shows a white glyph and label on the type-colour tint; the unselected
     * state shows a type-coloured glyph and label on the grey tint. The glyph character and the
     * copy key switch with the state.
     */
    private void setHeartButtonEnabled(boolean enabled) {
        final ParkType type = attraction.getType();

        final Context context = btnFavourite.getContext();
        txtFavouriteIcon.setText(enabled ? "D" : "H");
        txtFavouriteText.setText(app.getCopy(enabled ? "PARC_ELEMENT_DELETE_FAVORITE" : "PARC_ELEMENT_MAKE_FAVORITE"));
        txtFavouriteIcon.setTextColor(context.getResources().getColor(enabled ? R.color.base_white : type.getColorResource()));
        txtFavouriteText.setTextColor(context.getResources().getColor(!enabled ? type.getColorResource() : R.color.base_white));
        ViewCompat.setBackgroundTintList(btnFavourite, enabled ? colorStateListType : colorStateListGrey);
    }

    /******************************************************************************
     **                             ATTRACTION LOADER                            **
     ******************************************************************************/

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Without a context no CursorLoader can be built, so null is returned.
        if (getContext() == null) return null;

        switch (id) {
            case Constants.LOADER_ATTRACTION_DETAIL:
                // Restricts the detail URI to the single element with the stored id.
                final String selection = "attractions.element_id = " + attractionElementId;
                return new CursorLoader(getContext(), AttractionContentProvider.CONTENT_URI_DETAIL, null, selection, null, null);
        }

        return null;
    }

    @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case Constants.LOADER_ATTRACTION_DETAIL:
                // Only the first row is used; an empty cursor goes to the else branch.
                if (data.getCount() > 0 && data.moveToFirst()) {

                    attraction = AttractionVO.constructFromCursor(data);

                    // Title and pin icon are pushed only to activities derived from Activity_Base.
                    if (getActivity() != null && getActivity() instanceof Activity_Base) {
                        ((Activity_Base) getActivity()).setTitle(attraction.getName());
                        ((Activity_Base) getActivity()).setTitleIcon(attraction.getType().getPinResource());
                    }

                    init();
                } else {
                    // The back press is posted to the main looper, so it runs after this loader
                    // callback has returned rather than inside it.
                    if (getActivity() != null)
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Detached meanwhile: the screen is already gone.
                            if (getActivity() != null)
                                getActivity().onBackPressed();
                        });
                }
                break;
        }
    }

    /**
     * The fragment keeps no field pointing at the cursor, and this callback leaves the loaded
     * attraction in place.
     */
    @Override public void onLoaderReset(Loader<Cursor> loader) {

    }
}
