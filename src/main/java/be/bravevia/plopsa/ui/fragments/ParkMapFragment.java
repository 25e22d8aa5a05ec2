/*
 * Shows a zoomable park map with a tappable pin for each positioned attraction and the user's own
 * position. It covers either the whole park or, when the arguments carry an attraction id, that
 * single attraction. Two cursor loaders feed it: the map loader gives the image size and URL, and
 * the detail loader gives one attraction that goes through setAttractions like a full list.
 * setAttractions rebuilds every pin through setPins, and tapping a pin selects it through
 * setDetailView and zooms to it. The hosting OverviewActivity pushes location updates between
 * onResume and onPause, and calculateLocationOnMap turns each coordinate into map pixels.
 */
package be.bravevia.plopsa.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.database.contentproviders.AttractionContentProvider;
import be.bravevia.plopsa.database.contentproviders.MapContentProvider;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.models.MapVO;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.customcomponents.MapWithPinsView;
import be.bravevia.plopsa.ui.customcomponents.PinView;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.GlideImageUtils;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;
import be.bravevia.plopsa.utils.enums.ParkType;
import be.bravevia.plopsa.utils.interfaces.OnLocationChangeListener;
import be.bravevia.plopsa.utils.simplifiers.CustomOnImageEventListener;

import butterknife.BindView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Besides its own loaders, callers push whole attraction lists in through setAttractions; the
 * refreshRequest flag there keeps the user's selection order.
 */
public class ParkMapFragment extends Fragment_Base implements LoaderManager.LoaderCallbacks<Cursor>, OnLocationChangeListener {

    /**
     * Argument key for an attraction id. Its presence in the arguments switches the fragment into
     * single-attraction detail mode, and the same key carries the id when a popup tap opens the
     * detail screen.
     */
    public static final String KEY_ATTRACTION_ID = "attraction_id";

    @BindView(R.id.parent)
    public RelativeLayout parent;

    @BindView(R.id.mapPinsWrapper)
    RelativeLayout mapPinsWrapper;
    @BindView(R.id.popupDetailView)
    View popupDetailView;
    @BindView(R.id.clickablePopupDetailViewContent)
    LinearLayout clickablePopupDetailViewContent;
    @BindView(R.id.txtDetailTitle)
    TextView txtDetailTitle;
    @BindView(R.id.txtDetailWaitingTime)
    TextView txtDetailWaitingTime;
    @BindView(R.id.txtArrowRight)
    TextView txtArrowRight;
    @BindView(R.id.verticalDivider)
    View verticalDivider;

    private MapWithPinsView mapImageView;

    /**
     * Taken from the first map row and handed to the image loader as the bitmap size.
     */
    private int mapWidth, mapHeight;
    private PinView currentSelectedPin;
    /**
     * Latitude breakpoints in ascending order and longitude breakpoints in descending order.
     * calculateLocationOnMap only finds a bracketing pair when each table keeps that ordering;
     * onCreate picks the pair by build flavor.
     */
    private float[] horizontalPointsTable, verticalPointsTable;
    /**
     * isAnimating blocks taps while a zoom animation runs; isDetailView is set in onCreateView
     * when the arguments carry an attraction id.
     */
    private boolean isAnimating, isDetailView;
    /**
     * Kept in the order their views were added to mapPinsWrapper, so later pins are drawn above
     * earlier ones; setPins replaces the list each time.
     */
    private List<PinView> pins = new ArrayList<>();
    private List<AttractionVO> attractions;
    /**
     * Element ids of selected attractions, oldest selection first, each id at most once;
     * setAttractions uses it to restore that order after a refresh.
     */
    private List<Integer> sortedIds = new ArrayList<>();
    /**
     * One-shot flags: a popup tap clears both so the next transition runs without its flip
     * animation, and onCreateAnimation and onCreateAnimator set them back to true after one use.
     */
    private boolean shouldFlipAnimate = true;
    private boolean shouldFlipAnimator = true;
    /**
     * -1 means nothing is selected. The selection is kept as an id rather than a pin so it
     * survives setPins replacing every PinView.
     */
    private Integer currentSelectedId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(BuildConfig.FLAVOR.equals("plopsaland")) {
            horizontalPointsTable = new float[]{
                    51.077770f,
                    51.078390f,
                    51.078976f,
                    51.079550f,
                    51.080150f,
                    51.080727f,
                    51.081314f,
                    51.081890f,
                    51.082493f,
                    51.083060f
            };
            verticalPointsTable = new float[]{
                    2.599720f,
                    2.598813f,
                    2.597912f,
                    2.597064f,
                    2.596125f,
                    2.595256f,
                    2.594360f,
                    2.593449f,
                    2.592622f
            };
        } else{
            horizontalPointsTable = new float[]{
                    49.31655f,
                    49.31755f,
                    49.318504f,
                    49.319470f,
            };
            verticalPointsTable = new float[]{
                    8.301308f,
                    8.299520f,
                    8.297680f,
                    8.295940f,
                    8.294242f,
                    8.292430f,
                    8.290953f,
            };
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("ParkMapFragment", "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Flip animation
        final float scale = getResources().getDisplayMetrics().density * 20000;
        // A large camera distance keeps the flip rotation from being distorted by perspective.
        view.setCameraDistance(scale);

        // The map view is kept across view recreations, so the map loader starts only the first
        // time. On later calls the freshly inflated image view is removed from parent, the kept
        // map view's old parent is emptied, and the kept view is added to the new parent.
        if(mapImageView == null) {
            mapImageView = view.findViewById(R.id.imageView);
            mapImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);

            getLoaderManager().initLoader(Constants.LOADER_MAP, null, this);
        } else {
            parent.removeView(view.findViewById(R.id.imageView));
            ((ViewGroup) mapImageView.getParent()).removeAllViews();

            parent.addView(mapImageView);
        }

        mapImageView.setPopupDetailView(popupDetailView);

        Bundle extras = getArguments();
        // A valid id switches to detail mode and starts the single-attraction loader, passing the
        // arguments on so onCreateLoader can read the id.
        if(extras != null && extras.getInt(KEY_ATTRACTION_ID, -1) != -1) {
            isDetailView = true;
            getLoaderManager().initLoader(Constants.LOADER_ATTRACTION_DETAIL, extras, this);
        }

        GestureDetector detector;

        // In detail mode the listener keeps only the default callbacks, so taps on the map select
        // nothing.
        if(isDetailView)
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener()
        );
        else
            detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    float touchX = e.getX();
                    float touchY = e.getY();

                    // Taps are ignored until the zoom animation's listener clears isAnimating.
                    if(isAnimating)
                        return false;

                    // Handle finger on detailview...
                    if(currentSelectedPin != null && mapImageView.isPopupClick(touchX, touchY)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(KEY_ATTRACTION_ID, currentSelectedPin.getAttraction().getElementId());

                        if (getActivity() != null)
                            ((OverviewActivity) getActivity()).goToTabDetailFragment(DetailFragmentEnum.ATTRACTION_DETAIL, bundle);

                        // Opening the detail screen clears both flags so this fragment leaves
                        // without the flip animation.
                        shouldFlipAnimate = false;
                        shouldFlipAnimator = false;
                        return false;
                    }

                    //If one of the pins is hit we must update our details view accordingly, so we make a detail view in the img based on the clicked pin and update our "currentSelectedPin"
                    for (int i = pins.size() - 1; i >= 0; i--) {
                        PinView pinView = pins.get(i);
                        if (pinView.isClicked(touchX, touchY)) {

                            if (currentSelectedPin == pinView) {
                                //User clicked on the selected pin so... just de-select it
                                hideDetailView();
                                currentSelectedPin = null;
                                currentSelectedId = -1;
                            } else {
                                //User selected a new pin, we need to make the correct detailview and calculate the correct the image view position
                                AttractionVO attraction = pinView.getAttraction();
                                setDetailView(pinView);
                                currentSelectedPin = pinView;
                                currentSelectedId = attraction.getElementId();
                                // Moving the id to the end records this as the latest selection;
                                // for example sortedIds [3, 7] becomes [7, 3] after tapping
                                // attraction 3.
                                sortedIds.remove((Integer) attraction.getElementId());
                                sortedIds.add(attraction.getElementId());

                                SubsamplingScaleImageView.AnimationBuilder newBuilder = mapImageView.animateScaleAndCenter(mapImageView.getMaxScale(), currentSelectedPin);
                                // A null builder means no animation is started, so isAnimating
                                // stays false. Otherwise the listener callbacks clear it.
                                if (newBuilder != null) {
                                    // A 500 ms ease-out zoom to maximum scale, centred on the pin,
                                    // that a user gesture cannot cut short.
                                    newBuilder.withDuration(500)
                                            .withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
                                            .withInterruptible(false)
                                            .withOnAnimationEventListener(new SubsamplingScaleImageView.OnAnimationEventListener() {
                                                @Override
                                                public void onComplete() {
                                                    isAnimating = false;
                                                }

                                                @Override
                                                public void onInterruptedByUser() {
                                                    isAnimating = false;
                                                }

                                                @Override
                                                public void onInterruptedByNewAnim() {
                                                    isAnimating = false;
                                                }
                                            })
                                            .start();

                                    isAnimating = true;
                                }
                            }

                            return true; // The user clicked in our view... so we return true, otherwise the image might receive some (weird) transform listeners.
                        }
                    }
                    return false;
                }

            });

        // Every touch on the map goes through the detector; when it returns true the image view's
        // own touch handling is skipped for that event.
        mapImageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

        txtArrowRight.setText("F");

        // Draws the user's position right away when location is on, without waiting for the first
        // update.
        if(getActivity() instanceof OverviewActivity && ((OverviewActivity) getActivity()).isLocationEnabled())
            onLocationChange();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment listens only while resumed, and onPause removes the same listener. Without
        // both permission and enabled location the user marker is cleared.
        if(getActivity() instanceof OverviewActivity) {
            OverviewActivity activity = (OverviewActivity) getActivity();

            activity.addLocationChangeListener(this);
            if(activity.isPermissionGranted() && activity.isLocationEnabled())
                onLocationChange();
            else
                mapImageView.setUserLocation(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(getActivity() instanceof OverviewActivity)
            ((OverviewActivity) getActivity()).removeLocationChangeListener(this);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Log.d("ParkMapFragment", "onCreateAnimator");
        Animator animator;

        // A cleared flag swaps in the no_animation animator for this one transition; resetting it
        // afterwards lets later transitions animate again.
        if(!shouldFlipAnimator) {
            animator = AnimatorInflater.loadAnimator(getActivity(), R.animator.no_animation);
        } else {
            animator = super.onCreateAnimator(transit, enter, nextAnim);
        }
        shouldFlipAnimator = true;
        return animator;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Log.d("ParkMapFragment", "onCreateAnimation");
        Animation animation;

        // A translation from zero to zero moves the view nowhere, so this transition shows no
        // movement.
        if(!shouldFlipAnimate) {
            animation = new TranslateAnimation(0,0,0,0);
        } else {
            animation = super.onCreateAnimation(transit, enter, nextAnim);
        }
        shouldFlipAnimate = true;
        return animation;
    }

    /**
     * Stores the given list itself and rebuilds all pins from it. With refreshRequest true the
     * list is reordered in place, so it must be mutable; the single-element list from the detail
     * loader is passed with false.
     */
    public void setAttractions(List<AttractionVO> attractions, Context context, boolean refreshRequest) {
        this.attractions = attractions;

        if(refreshRequest) { //A swipeToRefresh was active, we need to restore the previous order of selected items
            // Each earlier selection is moved to the end in selection order, so the latest ends
            // last and is drawn on top. Example: [A, B, C] with sortedIds [C, A] stays [A, B, C]
            // after C and becomes [B, C, A] after A.
            for(int id : sortedIds) {
                for(AttractionVO attraction : this.attractions){
                    if(attraction.getElementId() == id) {
                        // The break right after remove and add keeps the for-each iterator from
                        // being used after the list changed.
                        this.attractions.remove(attraction);
                        this.attractions.add(attraction);
                        break;
                    }
                }
            }
        }

        setPins(context);
    }

    /**
     * Make new pin views, possibly we have to remove actually all previous pinviews and create new once.. Possibly we had our view recycled so we
     * need do do some redundant stuff, almost like when our app was just started up
     *
     * @param context
     */
    private void setPins(Context context) {
        // Nothing happens until the map view, a list and a context are all present, so early calls
        // leave the existing pins as they are.
        if (mapImageView != null && attractions != null && context != null) {
            mapPinsWrapper.removeAllViews();
            hideDetailView();

            //Here we assume not only that the parkView is havent been recycled, eg after refresh a complete list with attractions is returned.
            //But also the following: 1 detail view has been made (and recycled) previously but no pins have already been created
            //So eitherway, we should empty mapPinsWrapper as well as assume pins has been recycled as well.
            pins = new ArrayList<>();

            for (int i = 0; i < attractions.size(); i++) {
                AttractionVO attraction = attractions.get(i);
                float xPos = attraction.getxPos();
                float yPos = attraction.getyPos();

                // An attraction with both coordinates at zero has no place on the map and gets no
                // pin.
                if (xPos != 0 || yPos != 0) {
                    View pinView = LayoutInflater.from(context).inflate(R.layout.park_map_waiting_time_view, mapPinsWrapper, false);
                    PinView p = new PinView(yPos, xPos, attraction, pinView);

                    pins.add(p);
                    mapPinsWrapper.addView(pinView);

                    // Re-selects the pin whose attraction matches the stored id, so a selection
                    // survives a rebuild.
                    if (currentSelectedId == attraction.getElementId()) {
                        setDetailView(p);
                        currentSelectedPin = p;
                    }
                }
            }

            mapImageView.setPins(pins);
            // If the image is already loaded the view jumps to the pin now; otherwise the
            // onImageLoaded listener set in onLoadFinished does it.
            if(isDetailView && mapImageView.isImageLoaded())
                mapImageView.setScaleAndCenter(mapImageView.getMaxScale(), currentSelectedPin);
        }
    }

    /**
     * Fills the popup with the attraction's name, waiting time and type colours, raises the pin's
     * view above the others and marks it selected in the map view.
     */
    private void setDetailView(PinView pinView) {
        AttractionVO attraction = pinView.getAttraction();

        //If the detailview pin is a normal pin that is already created, it is not ready to be displayed on top oft the map.
        ViewGroup parent = (ViewGroup) pinView.getView().getParent();
        parent.removeView(pinView.getView());
        mapPinsWrapper.addView(pinView.getView()); //We add it again which puts it on top of the view making it the current pin to display
        txtDetailTitle.setText(attraction.getName()); //And we update the needed info
        
        txtDetailWaitingTime.setText(attraction.getWaitingTimeText());
        // An empty waiting-time text hides that line entirely.
        txtDetailWaitingTime.setVisibility(attraction.getWaitingTimeText().isEmpty() ? View.GONE : View.VISIBLE);

        Context context = getContext();
        // Without a context the colours and the selected pin are not set, though the texts above
        // have already changed.
        if(context == null)
            return;

        // Favourites take the favourite colours whatever the attraction's own type.
        ParkType type = attraction.isFavourite() ? ParkType.FAVOURITE : attraction.getType();
        txtDetailTitle.setTextColor(context.getResources().getColor(type.getColorResource()));
        txtArrowRight.setTextColor(context.getResources().getColor(type.getDarkerColorResource()));

        ViewCompat.setBackgroundTintList(verticalDivider, ColorStateList.valueOf(context.getResources().getColor(type.getDarkerColorResource())));
        ViewCompat.setBackgroundTintList(txtArrowRight, ColorStateList.valueOf(context.getResources().getColor(type.getColorResource())));

        mapImageView.setSelectedPin(pinView);
    }

    private void hideDetailView() {
        // Only clears the selection in the map view; currentSelectedPin and currentSelectedId are
        // left as they are.
        mapImageView.setSelectedPin(null);
    }

    @Override
    public void onLocationChange() {
        if(getActivity() instanceof OverviewActivity) {
            // A coordinate outside the tables comes back as (0, 0), which is still passed on to
            // the map view.
            PointF data = calculateLocationOnMap(((OverviewActivity) getActivity()).getMyCoordinates());
            mapImageView.setUserLocation(new PointF(data.x, data.y));
        }
    }

    /**
     * Piecewise linear interpolation: finds the table cell holding the coordinate and turns it
     * into fractional grid positions xVol and yVol. It then applies a fixed linear transform and
     * scales the result to map pixels. Example: a latitude halfway between table entries 2 and 3
     * gives xPause 2 and xVol 2.5.
     */
    private PointF calculateLocationOnMap(LatLng myCoordinates){
        double x = myCoordinates.latitude;
        double y = myCoordinates.longitude;

        PointF pointResult = new PointF();

        double x0 = 0, x1 = 0, y0 = 0, y1 = 0;
        int xPause = 0, yReturn = 0, yPause = 0;

        // xPause ends as the index of the lower latitude bound, or as the table length when no
        // pair brackets x; the length check keeps horizontalPointsTable[xPause + 1] in range.
        for (double xGemeten : horizontalPointsTable) {
            if (xGemeten <= x && xPause < horizontalPointsTable.length - 1 && horizontalPointsTable[xPause + 1] >= x) {
                x0 = xGemeten;
                x1 = horizontalPointsTable[xPause + 1];
                break;
            }
            xPause++;
        }

        // Looks for a descending pair around y. yReturn counts along with yPause, so it equals the
        // table length when no pair is found.
        for (; yPause < verticalPointsTable.length; yPause++) {
            if (verticalPointsTable[yPause] >= y && yPause < verticalPointsTable.length - 1 && verticalPointsTable[yPause + 1] <= y) {
                y0 = verticalPointsTable[yPause];
                y1 = verticalPointsTable[yPause + 1];
                break;
            }
            yReturn++;
        }

        //verticalPoints arrays is niet even lang als horizontalPointsarray
        if (y0 == 0 && xPause < horizontalPointsTable.length - 2){
            y0 = verticalPointsTable[verticalPointsTable.length - 1];
            y1 = (verticalPointsTable[verticalPointsTable.length - 1] - (verticalPointsTable[verticalPointsTable.length - 2] - verticalPointsTable[verticalPointsTable.length - 1]));

            if (horizontalPointsTable[xPause + 1] != 0f) {
                x0 = horizontalPointsTable[xPause + 1];
                x1 = (horizontalPointsTable[xPause + 2] - (horizontalPointsTable[xPause + 1] - horizontalPointsTable[xPause + 2]));
            }
        }

        // A zero lower bound on either axis means no cell was found, and the point stays at (0,
        // 0).
        if (x0 != 0 && y0 != 0) {
            double xTot = x1 - x0;
            double xGem = x - x0;

            // Fractional grid position: the cell index plus the share of the cell already covered.
            double xVol = xPause + (xGem/xTot);
            double yTot = y1 - y0;
            double yGem = y - y0;
            double yVol = yReturn + (yGem/yTot);

            double newXVol = (-1000 * yVol + 2183 * xVol) / 2484;
            double newYVol = yVol + 0.301 * newXVol;

            // Each axis is offset by one cell and scaled by a tenth per cell, and y is flipped
            // against 2832. Example: newXVol 0 gives x = 400; newYVol 0 gives y = 2832 - 283.2,
            // truncated to 2548.
            pointResult.x = (int) ((newXVol + 1) * 0.1 * 4000);
            pointResult.y = (int) (2832-(newYVol + 1) * 0.1 * 2832);
        }
        return pointResult;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "";
    }
    @Override
    protected String getScreenName() {
        return "Parktab Mapview";
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_park_map;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No loader is created while the fragment has no context.
        if(getContext() == null)
            return null;

        switch (id) {
            case Constants.LOADER_MAP:
                return new CursorLoader(getContext(), MapContentProvider.CONTENT_URI, null, null, null, null);
            case Constants.LOADER_ATTRACTION_DETAIL:
                // args are the fragment arguments passed in onCreateView; the selection limits the
                // detail query to that one element id.
                int attractionId = args.getInt(KEY_ATTRACTION_ID);
                String selection = "attractions.element_id = " + attractionId;

                return new CursorLoader(getContext(), AttractionContentProvider.CONTENT_URI_DETAIL, null, selection, null, null);
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case Constants.LOADER_MAP:
                // Only the first row is read; an empty cursor leaves the map without an image.
                if(data.getCount() > 0 && data.moveToFirst()) {
                    MapVO map = MapVO.constructFromCursor(data);
                    mapWidth = map.getWidth();
                    mapHeight = map.getHeight();

                    GlideImageUtils.loadMapImageBitmap(getContext(), map.getImageUrl(), mapWidth, mapHeight, mapImageView);
                    // Once the image is ready, detail mode zooms to the selected pin. This covers
                    // pins that were set before the image was loaded.
                    mapImageView.setOnImageEventListener(new CustomOnImageEventListener() {
                        @Override
                        public void onImageLoaded() {
                            super.onImageLoaded();

                            if(isDetailView && currentSelectedPin != null)
                                mapImageView.setScaleAndCenter(mapImageView.getMaxScale(), currentSelectedPin);
                        }
                    });
                }
                break;
            case Constants.LOADER_ATTRACTION_DETAIL:
                if(data.getCount() > 0 && data.moveToFirst()) {
                    AttractionVO attraction = AttractionVO.constructFromCursor(data);
                    // The id is stored before setAttractions so that setPins selects this pin
                    // while building it.
                    currentSelectedId = attraction.getElementId();
                    setAttractions(Collections.singletonList(attraction), getContext(), false);
                }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) { }
}
