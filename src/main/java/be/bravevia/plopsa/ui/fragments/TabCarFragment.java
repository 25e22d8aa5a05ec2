package be.bravevia.plopsa.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.interfaces.OnLocationChangeListener;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that allows user to remember their parking location
 */
public class TabCarFragment extends Fragment_Base implements OnMapReadyCallback, OnLocationChangeListener {
    /**
     * Preference keys for the parked position. Coordinates are stored as floats, not doubles.
     */
    private static final String PREF_PIN_LAT = "car_pin_lat";
    /**
     * The stored key text must stay as it is. Changing it orphans positions already saved under
     * it.
     */
    private static final String PREF_PIN_LONG = "car_ping_long";
    private static final String PREF_MARKER_SET = "car_marker_set";

    @BindView(R.id.carLocationSaveButton)
    Button carLocationSaveButton;
    @BindView(R.id.car_pin_popover_view)
    LinearLayout car_pin_popover_view;
    @BindView(R.id.car_pin_popover_title)
    TextView car_pin_popover_title;
    @BindView(R.id.car_pin_popover_reset_button)
    Button car_pin_popover_reset_button;
    @BindView(R.id.popup_location_permissions)
    LinearLayout popup_location_permissions;
    @BindView(R.id.popup_location_permissions_title)
    TextView popup_location_permissions_title;
    @BindView(R.id.popup_location_permissions_button)
    Button popup_location_permissions_button;

    /**
     * Single slot because Location.distanceBetween writes the distance in metres into index 0. The
     * info window reads it each time it is drawn.
     */
    private float[] results = new float[1];
    private Context mContext;
    private SupportMapFragment supportMapFragment;
    private GoogleMap map;
    private MarkerOptions markerOptions;
    private LatLng myCoordinates;
    private Marker currentLocationMarker;
    private MarkerOptions carMarkerOptions;
    private Marker carMarker;
    /**
     * Set true on every resume, so only the first location update with a car marker fits both
     * markers on screen. Later updates only recentre.
     */
    private boolean shouldAnimate;
    private SharedPreferences mapStatePrefs;
    private double carPinLat;
    private double carPinLong;
    private boolean carMarkerSet;

    /**
     * Create the view
     * @param inflater inflater to get the layout
     * @param container container of the view
     * @param savedInstanceState saved state of the view
     * @return the newly created view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mContext = getActivity();
        LayoutInflater.from(mContext).inflate(R.layout.car_pin_car_location_pin, container, false);

        FragmentManager fm = getChildFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
        // Reuses the map fragment the child manager kept across recreation instead of adding a
        // second one.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            fm.beginTransaction().replace(R.id.map, supportMapFragment).commit();
        }
        supportMapFragment.getMapAsync(this);

        // Requires the host to be an OverviewActivity; any other activity fails this cast.
        myCoordinates = ((OverviewActivity) mContext).getMyCoordinates();

        int markerSize = getResources().getDimensionPixelSize(R.dimen.car_pin_size);
        // The car_pin drawable must be a BitmapDrawable for this cast to succeed.
        Bitmap markerBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.car_pin)).getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(markerBitmap, markerSize, markerSize, false);
        // Anchor 0.5/0.5 centres the icon on the position instead of the default bottom-centre.
        markerOptions = new MarkerOptions().position(myCoordinates).icon(BitmapDescriptorFactory.fromBitmap(smallMarker)).anchor(0.5f, 0.5f);

        carLocationSaveButton.setText(app.getCopy("PARKING_MAP_BUTTON_SAVE"));
        car_pin_popover_title.setText(app.getCopy("PARKING_MAP_RESET_MESSAGE"));
        car_pin_popover_reset_button.setText(app.getCopy("PARKING_MAP_RESET_CONFIRMATION"));
        carLocationSaveButton.setOnClickListener((view1) -> setCarLocation());
        // setOnClickListener made it clickable; saving needs the map, so it waits for onMapReady.
        carLocationSaveButton.setClickable(false);
        car_pin_popover_reset_button.setOnClickListener((view1) -> resetLocation());

        // onResume reads these preferences, and it always runs after onCreateView.
        mapStatePrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return view;
    }

    /**
     * On resume load data from the shared preferences for marker placement
     */
    @Override
    public void onResume() {
        super.onResume();
        shouldAnimate = true;

        carMarkerSet = mapStatePrefs.getBoolean(PREF_MARKER_SET, false);

        if (carMarkerSet) {
            // Read only when the flag is set. Otherwise the fields keep whatever values they
            // already held.
            carPinLat = mapStatePrefs.getFloat(PREF_PIN_LAT, 0f);
            carPinLong = mapStatePrefs.getFloat(PREF_PIN_LONG, 0f);
        }

        setCarLocationSaveButtonState();
        setPopupContent();
    }

    /**
     * On pause, save data to shared preferences and remove this fragment as a listener
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = mapStatePrefs.edit();
        // Without a marker the old coordinates stay stored. The saved flag alone decides whether
        // they are used again.
        if (carMarker != null) {
            // Float keeps about 24 bits. For a latitude near 51° the step is 2^-18 ≈ 0.0000038°,
            // roughly 0.4 m.
            editor.putFloat(PREF_PIN_LAT, (float) carMarker.getPosition().latitude);
            editor.putFloat(PREF_PIN_LONG, (float) carMarker.getPosition().longitude);
        }

        editor.putBoolean(PREF_MARKER_SET, carMarkerSet);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next onResume sees these values.
        editor.apply();

        ((OverviewActivity) getActivity()).removeLocationChangeListener(this);
    }

    /**
     * Remove objects when destroyed to prevent memory leaks
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
        }

        if (carMarker != null) {
            carMarker.remove();
        }

        if (map != null) {
            map.clear();
            map.setOnMapClickListener(null);
        }

        FragmentManager fm = getChildFragmentManager();
        Fragment frag = fm.findFragmentById(R.id.map);
        if (frag != null) {
            getFragmentManager().beginTransaction().remove(fm.findFragmentById(R.id.map)).commit();
        }

        if (carLocationSaveButton != null) {
            carLocationSaveButton.setOnClickListener(null);
            carLocationSaveButton.setClickable(false);
        }

        // With map null, onLocationChange returns early for any update arriving after destroy.
        mContext = null;
        supportMapFragment = null;
        map = null;
        markerOptions = null;
        currentLocationMarker = null;
        carMarkerOptions = null;
        carMarker = null;
    }

    /**
     * Add this fragment as a listener on the parent
     * Set the correct popup layout if a permission is needed
     * When the permission is given this fragment receives the correct callback to hide the popup
     */
    private void setPopupContent() {
        if (getActivity() instanceof OverviewActivity) {
            OverviewActivity activity = (OverviewActivity) getActivity();
            // Registered on every resume and removed in onPause, so location updates arrive only
            // while the fragment is resumed.
            activity.addLocationChangeListener(this);

            // Three states: no permission opens the app's settings page; location off opens the
            // location settings; otherwise the save button and own-location marker are shown.
            if (!activity.isPermissionGranted()) {
                popup_location_permissions.setVisibility(View.VISIBLE);
                carLocationSaveButton.setVisibility(View.GONE);

                if (currentLocationMarker != null) {
                    currentLocationMarker.setVisible(false);
                }
                popup_location_permissions_title.setText(app.getCopy("POPUP_ALLOW_LOCATION_MESSAGE"));
                popup_location_permissions_button.setText(app.getCopy("POPUP_BUTTON_SETTINGS"));
                popup_location_permissions_button.setOnClickListener((view) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    // Needed because the settings screen is started in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
            } else if (!activity.isLocationEnabled()) {
                popup_location_permissions.setVisibility(View.VISIBLE);
                carLocationSaveButton.setVisibility(View.GONE);

                if (currentLocationMarker != null) {
                    currentLocationMarker.setVisible(false);
                }
                popup_location_permissions_title.setText(app.getCopy("POPUP_LOCATION_OFF"));
                popup_location_permissions_button.setText(app.getCopy("POPUP_BUTTON_SETTINGS"));
                popup_location_permissions_button.setOnClickListener((view) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                });
            } else {
                popup_location_permissions.setVisibility(View.GONE);
                carLocationSaveButton.setVisibility(View.VISIBLE);

                if (currentLocationMarker != null) {
                    currentLocationMarker.setVisible(true);
                }
            }
        }
    }

    /**
     * Toggle the reset popover
     */
    private void resetLocation() {
        carPopUpVisibility();
    }

    /**
     * Set the car markers location to the current location or remove it
     */
    private void setCarLocation() {
        if (carMarkerSet) {
            // Relies on carMarker existing whenever carMarkerSet is true. onMapReady creates it
            // from the stored coordinates.
            carMarker.remove();
            carMarker = null;
            carPopUpVisibility();
        } else {
            // makeCarPin needs map, which is only set in onMapReady.
            makeCarPin(myCoordinates.latitude, myCoordinates.longitude);
        }
        
        // Flipped after the marker change so the button text and background below match the new
        // state.
        carMarkerSet = !carMarkerSet;
        
        setCarLocationSaveButtonState();
    }

    /**
     * Set the save button text and color according to the marker state
     */
    private void setCarLocationSaveButtonState() {
        carLocationSaveButton.setText(app.getCopy((carMarkerSet) ? "PARKING_MAP_RESET_BUTTON" : "PARKING_MAP_BUTTON_SAVE"));
        carLocationSaveButton.setBackgroundResource((carMarkerSet) ? R.drawable.rounded_button_grey_dark : R.drawable.rounded_button_main_colour);
    }

    /**
     * Make the car marker on the given location
     * Set the info window of the marker to open and set visible
     * @param latitude the latitude of the car pin location
     * @param longitutde the longitude of the car pin location
     */
    private void makeCarPin(double latitude, double longitutde) {
        // Distance starts at 0 and shows as "0M" until the next distanceBetween call fills it.
        results[0] = 0;
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View v = getLayoutInflater().inflate(R.layout.car_pin_car_location_pin, null);
                TextView pin = v.findViewById(R.id.car_pin_distance);
                TextView pinIcon = v.findViewById(R.id.car_pin_car_location_pin_icon);
                pinIcon.setText("A");
                TextView pinTitle = v.findViewById(R.id.car_pin_title);
                pinTitle.setText(app.getCopy("CAR_PIN_TITLE"));
                // Locale.UK fixes the number format, and %.0f rounds to whole metres: 123.6
                // becomes "124M".
                pin.setText(String.format(Locale.UK, "%.0fM", results[0]));
                return v;
            }
            @Override
            public View getInfoContents(Marker marker) {
                View v = getLayoutInflater().inflate(R.layout.car_pin_car_location_pin, null);
                return v;
            }
        });

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customMarkerLayout = layoutInflater.inflate(R.layout.car_pin, null);

        carMarkerOptions = new MarkerOptions().position(new LatLng(latitude, longitutde)).
                icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(mContext, customMarkerLayout))).anchor(0.5f, 0.5f);
        carMarker = map.addMarker(carMarkerOptions);
        carMarker.showInfoWindow();
    }

    /**
     * Toggle the popover and the enabled state of the save and reset buttons
     */
    private void carPopUpVisibility() {
        // Save and reset buttons flip together. The popover follows the reset button's state
        // before its flip: enabled means it becomes hidden, disabled means it becomes visible.
        carLocationSaveButton.setEnabled(!carLocationSaveButton.isEnabled());
        if (car_pin_popover_reset_button.isEnabled()) {
            car_pin_popover_view.setVisibility(View.INVISIBLE);
        } else {
            car_pin_popover_view.setVisibility(View.VISIBLE);
        }
        car_pin_popover_reset_button.setEnabled(!car_pin_popover_reset_button.isEnabled());
    }

    /**
     * This method takes a view and convert its contents into a drawable to be used as the marker icon
     * @param context the activity context used to get the display metrics
     * @param view the view to converting into a drawable
     * @return The bitmap of the given view
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Raw pixel counts carry no mode bits, so they are read as UNSPECIFIED specs (1080 stays
        // just 1080) and the view measures to its wrap_content size.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // Sized to the measured content, not the full-screen layout. ARGB_8888 keeps transparent
        // areas transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Callback when the map is ready
     * Keep the map around as a field
     * Add the current location marker
     * Add a click listener to show the marker info window
     * @param googleMap the created google map
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // markerOptions holds the position taken in onCreateView. Later updates move the marker
        // through onLocationChange.
        currentLocationMarker = map.addMarker(markerOptions);

        if (getActivity() instanceof OverviewActivity) {
            OverviewActivity activity = (OverviewActivity) getActivity();
            if (!activity.isPermissionGranted() || !activity.isLocationEnabled()) {
                currentLocationMarker.setVisible(false);
            }
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, 15));
        map.setOnMapClickListener((latLng -> {
            if (carMarker != null) {
                carMarker.showInfoWindow();
            }
        }));

        if (carMarkerSet) {
            makeCarPin(carPinLat, carPinLong);
            // The distance must be written before the window is re-shown, because the adapter
            // reads results[0] while drawing.
            Location.distanceBetween(currentLocationMarker.getPosition().latitude, currentLocationMarker.getPosition().longitude, carMarker.getPosition().latitude, carMarker.getPosition().longitude, results);
            // An open info window is drawn once as an image, so hiding and showing it again is
            // what refreshes the distance text.
            carMarker.hideInfoWindow();
            carMarker.showInfoWindow();
        }

        carLocationSaveButton.setClickable(true);
        map.setOnMarkerClickListener((marker) -> {
            if (carMarker != null) {
                carMarker.showInfoWindow();
            }
            // Returning true consumes the click, so tapping any marker only opens the car's
            // window, with no default camera move.
            return true;
        });
    }

    /**
     * When the location of the user changes update the location marker
     * Move the map camera to this new location
     * If the car marker is present update the distance to it
     */
    @Override
    public void onLocationChange() {
        // Updates arriving before the map is ready are ignored; onMapReady places the markers
        // instead.
        if (map == null) {
            return;
        }
        setPopupContent();
        myCoordinates = ((OverviewActivity) getActivity()).getMyCoordinates();
        currentLocationMarker.setPosition(myCoordinates);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, 15));
        if (carMarker != null) {
            if (shouldAnimate) {
                shouldAnimate = false;
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // Example: a 1080 px wide screen gives 216 px padding.
                int padding = (int) (width * 0.20); // offset from edges of the map 20% of screen width
                // Passing explicit width and height lets the bounds update run even before the map
                // view has been laid out.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(getBoundingBox(), width, height, padding));
            }
            Location.distanceBetween(currentLocationMarker.getPosition().latitude, currentLocationMarker.getPosition().longitude, carMarker.getPosition().latitude, carMarker.getPosition().longitude, results);
            carMarker.hideInfoWindow();
            carMarker.showInfoWindow();
        }
    }

    /**
     * Returns the bounding box to animate the map to
     * @return the bounding box
     */
    private LatLngBounds getBoundingBox() {
        // Both markers must be non-null; this is only called when carMarker exists.
        List<Marker> markersList = new ArrayList<>();
        markersList.add(currentLocationMarker);
        markersList.add(carMarker);
        LatLngBounds.Builder llBuilder = LatLngBounds.builder();
        for (Marker _point : markersList) {
            llBuilder.include(_point.getPosition());
        }
        return llBuilder.build();
    }

    /**
     * @return the layout resource id for this fragment
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_tab_car_map;
    }

    /**
     * Get the title of this fragment from the copy
     * @return this fragment's title
     */
    @Override
    protected String getTitle() {
        return app.getCopy("PARKING_MAP_TITLE");
    }

    /**
     * Get the name of this screen for GA
     * @return the name of this screen
     */
    @Override
    protected String getScreenName() {
        // The first call after the flag is cleared sets it and returns an empty name. Every later
        // call returns "Car Tab".
        if (app.shouldShowCarTabScreenTrack()) {
            return "Car Tab";
        } else {
            app.setShowCarTabScreenTrack(true); // Skip the initial screen track.
            return "";
        }
    }
}
