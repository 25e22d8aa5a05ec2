/*
 * Hosts the main screen: a bottom tab bar whose taps swap tab fragments into one content
 * container, plus device-location tracking that other screens can subscribe to. onCreate builds
 * one tab view per Constants.Copy.TABS entry and tags each with its index so onClick can route to
 * goToTab. It then starts API loads and geofence setup, and starts location updates, first asking
 * for runtime permission where needed. Fixes from the LocationManager, from getLocation and from
 * the providers-changed receiver all pass through onLocationChanged, which updates myCoordinates
 * and notifies registered listeners. onResume can send the user to the splash screen, or to the
 * forced update screen once the settings call returns.
 */
package be.bravevia.plopsa.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.models.api.SettingSO;
import be.bravevia.plopsa.ui.activities.base.Activity_Base;
import be.bravevia.plopsa.ui.fragments.AttractionDetailFragment;
import be.bravevia.plopsa.ui.fragments.ParkMapFragment;
import be.bravevia.plopsa.ui.fragments.ProblemListFragment;
import be.bravevia.plopsa.ui.fragments.ProblemReportFragment;
import be.bravevia.plopsa.ui.fragments.TabCarFragment;
import be.bravevia.plopsa.ui.fragments.TabFavouritesFragment;
import be.bravevia.plopsa.ui.fragments.TabOptionsFragment;
import be.bravevia.plopsa.ui.fragments.TabParkFragment;
import be.bravevia.plopsa.ui.fragments.TabSearchFragment;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.enums.DetailFragmentEnum;
import be.bravevia.plopsa.utils.geofencing.GeofenceHelper;
import be.bravevia.plopsa.utils.interfaces.OnLocationChangeListener;
import be.bravevia.plopsa.utils.simplifiers.CustomObserver;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OverviewActivity extends Activity_Base implements View.OnClickListener, LocationListener {

    /**
     * Alert codes accepted by showAlert; any other code makes showAlert return without showing a
     * dialog.
     */
    public final static int ALERT_LOCATION_NOT_ALLOWED = 100;
    public final static int ALERT_LOCATION_NOT_TURNED_ON = 200;
    /**
     * Request code passed to requestPermissions in onCreate and matched again in
     * onRequestPermissionsResult.
     */
    private final static int PERMISSION_CODE_ALL = 1;
    /**
     * Both location permissions are requested together, but isPermissionGranted is satisfied by
     * either one alone.
     */
    private final static String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    @BindView(R.id.bottom_navigation) LinearLayout bottomTabBar;
    /**
     * One cached fragment per tab, filled lazily by goToTab; slot 0 is replaced on every visit to
     * that tab.
     */
    private Fragment_Base[] fragmentTabs;
    /**
     * Indexed like Constants.Copy.TABS; each view also carries its index as its tag.
     */
    private LinearLayout[] tabs;
    /**
     * Selected tab view; null makes goToTab switch even when the same index is asked for again.
     */
    private LinearLayout currentTab;
    private LatLng myCoordinates;
    private LocationManager locationManager;
    /**
     * Notified on every location change until they remove themselves; the list keeps a reference
     * to each one.
     */
    private List<OnLocationChangeListener> onLocationChangeListeners = new ArrayList<>();

    /**
     * The flags clear the existing task, so the overview becomes the root of a fresh task with no
     * animation.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, OverviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();

        int amountOfTabs = Constants.Copy.TABS.length;

        tabs = new LinearLayout[amountOfTabs];
        fragmentTabs = new Fragment_Base[amountOfTabs];

        // Constants.Icons.TABS is read with the same index, so it needs at least as many entries
        // as Constants.Copy.TABS.
        for (int i = 0; i < amountOfTabs; i++) {
            tabs[i] = (LinearLayout) inflater.inflate(R.layout.menuitem_bottom_nav, bottomTabBar, false);
            ((TextView) tabs[i].findViewById(R.id.textTabTitle)).setText(app.getCopy(Constants.Copy.TABS[i]));
            ((TextView) tabs[i].findViewById(R.id.textTabIcon)).setText(Constants.Icons.TABS[i]);
            tabs[i].setSelected(false);
            tabs[i].setOnClickListener(this);
            // The index stored here is what onClick reads back to choose the tab.
            tabs[i].setTag(i);
            bottomTabBar.addView(tabs[i]);
        }

        app.setShowCarTabScreenTrack(false);

        // Tab 0 is opened first and tab 2 right after: fragmentTabs[0] is filled, but the park tab
        // ends up selected and shown.
        goToTab(0);
        goToTab(2);

        // Both loads are only started here; their results are handled inside the app controller,
        // not in this activity.
        app.getAllLinksFromApi().subscribe(new CustomObserver<>());
        app.getMapAndAttractionsFromApi().subscribe(new CustomObserver<>());

        // Setup geofence
        Task<Void> task = GeofenceHelper.setupGeofence(this);
        if (task != null) {
            task
                    .addOnSuccessListener(aVoid -> Log.d("GeofenceSetup", "succes"))
                    .addOnFailureListener(e -> Log.d("GeofenceSetup", "failure"));
        }

        // Get location data
        myCoordinates = new LatLng(Double.parseDouble(getString(R.string.park_center_latitude)), Double.parseDouble(getString(R.string.park_center_longitude)));
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Before Android M, permissions are granted at install, so updates start at once;
        // otherwise they wait for the grant in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionGranted()) {
            requestPermissions(PERMISSIONS, PERMISSION_CODE_ALL);
        } else {
            requestLocationUpdates();
        }

        // The location-off popup appears at most once, as long as the app keeps the shown flag
        // set.
        if (!isLocationEnabled() && !app.hasShownLocationPopup()) {
            showAlert(ALERT_LOCATION_NOT_TURNED_ON);
            app.setHasShownLocationPopup(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted in the system dialog that onCreate opened: the updates onCreate skipped start now.
        if (requestCode == PERMISSION_CODE_ALL && isPermissionGranted()) {
            requestLocationUpdates();
        }
    }

    // If current app version is lower than version on api, show force update page.
    public void checkUpdateRequired() {
        // The request is asynchronous; a failed call is ignored and the screen stays as it is.
        app.getSettingsFromApi().enqueue(new retrofit2.Callback<SettingSO.SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingSO.SettingsResponse> call, Response<SettingSO.SettingsResponse> response) {
                if (response.isSuccessful()) {
                    // Every setting is scanned; only the APP_VERSION_ANDROID key is acted on.
                    for (SettingSO setting : response.body().getSettings()) {
                        if (setting.getKey().equals("APP_VERSION_ANDROID")) {
                            // Compared as strings, so any server value that sorts after this build's
                            // version name opens the forced update screen and closes this one.
                            if (setting.getSetting().compareTo(BuildConfig.VERSION_NAME) > 0) {
                                Intent i = ForcedUpdateActivity.getIntent(OverviewActivity.this);
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<SettingSO.SettingsResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_overview;
    }

    @Override
    public void onBackPressed() {
        // Fragments are asked in the manager's order; the first Fragment_Base that returns true
        // consumes the press, and only if none does is the default back behaviour used.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        boolean handled = false;
        for (Fragment f : fragmentList) {
            if (f instanceof Fragment_Base) {
                handled = ((Fragment_Base) f).onBackPressed();

                if (handled) {
                    break;
                }
            }
        }

        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the app has been dozed, the splash screen restarts the startup flow and nothing
        // below runs, including the receiver registration.
        app.checkHasInternet();

        if (app.gotDozed()) {
            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
            finish();
            return;
        }

        checkUpdateRequired();

        // Registered on every resume and unregistered in onPause, so the receiver is only active
        // while the screen is in front.
        registerReceiver(this.mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // Pushes the last known fix to listeners right away instead of waiting for the next
        // update.
        getLocation();

        if (!ApiHelper.isTokenValid()) {
            app.getNewAccessToken();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates started in requestLocationUpdates so the manager no longer calls this
        // activity.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume can return before registering the receiver, and unregistering a receiver that
        // isn't registered throws IllegalArgumentException.
        try {
            unregisterReceiver(this.mGpsSwitchStateReceiver);
        } catch (IllegalArgumentException e) {
            Log.d("OverviewActivity", "Gsp receiver already unregistered");
        }
    }

    @Override
    public void onClick(View v) {
        // Tab views carry their index as tag, which becomes the tab index passed on.
        goToTab(v.getTag() == null ? -1 : (Integer) v.getTag());
    }

    public void goToTab(int index) {
        // Tapping the tab that is already selected does nothing; goToTabPopBackstack clears
        // currentTab to get past this check.
        if (currentTab == null || currentTab != tabs[index]) {
            if (currentTab != null) {
                currentTab.setSelected(false);
            }
            currentTab = tabs[index];
            currentTab.setSelected(true);

            // Clears every detail fragment pushed by goToTabDetailFragment so they don't remain
            // under the new tab.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            Fragment_Base newFragment = null;
            // The car tab (index 0) is rebuilt on each visit; the other tabs reuse their cached
            // instance after the first visit.
            if (fragmentTabs[index] == null || index == 0) {
                switch (index) {
                    case 0:
                        newFragment = new TabCarFragment();
                        break;
                    case 1:
                        newFragment = new TabSearchFragment();
                        break;
                    case 2:
                        newFragment = new TabParkFragment();
                        break;
                    case 3:
                        newFragment = new TabFavouritesFragment();
                        break;
                    case 4:
                        newFragment = new TabOptionsFragment();
                        break;
                    default:
                        break;
                }
                fragmentTabs[index] = newFragment;
            } else {
                newFragment = fragmentTabs[index];
            }

            // newFragment stays null for an index outside 0 to 4, and then no transaction is made.
            if (newFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_container, newFragment);
                transaction.commit();
            }
        }
    }

    /**
     * Resetting currentTab forces goToTab to run even for the current tab, which empties the back
     * stack and shows the tab's root fragment again.
     */
    public void goToTabPopBackstack(int index) {
        currentTab = null;
        goToTab(index);
    }

    /**
     * Opens a detail screen on top of the current tab; the back stack entry lets Back return to
     * the previous fragment.
     */
    public void goToTabDetailFragment(DetailFragmentEnum detailFragmentType, @Nullable Bundle bundle) {
        Fragment gotoFragment = null;

        switch (detailFragmentType) {
            case SETTINGS:
                gotoFragment = new TabOptionsFragment();
                break;
            case PROBLEMLIST:
                gotoFragment = new ProblemListFragment();
                break;
            case PROBLEMREPORT:
                gotoFragment = new ProblemReportFragment();
                break;
            case ATTRACTION_DETAIL:
                gotoFragment = new AttractionDetailFragment();
                break;
            case ATTRACTION_ON_MAP:
                gotoFragment = new ParkMapFragment();
                break;
            default:
                break;
        }

        // Without a bundle the fragment gets no arguments at all.
        if (bundle != null) {
            gotoFragment.setArguments(bundle);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_container, gotoFragment);
        transaction.addToBackStack(null);
        // Allows the commit even after the activity state has been saved, accepting that the
        // change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    //Check whether GPS tracking is enabled//
    public boolean isLocationEnabled() {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        String locationProviders;

        // From KitKat on, location is read from LOCATION_MODE. If the setting is missing,
        // locationMode stays LOCATION_MODE_OFF, so location counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Either coarse or fine permission counts as granted.
     */
    public boolean isPermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.v("isPermissionGranted Log", "Permissions granted");
            return true;
        } else {
            Log.v("isPermissionGranted Log", "Permissions denied");
            return false;
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix, such as no last known location, keeps the previous coordinates, but
        // listeners are still notified.
        if (location != null) {
            myCoordinates = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // Iterating a copy lets listeners add or remove themselves during the callback without a
        // ConcurrentModificationException.
        List<OnLocationChangeListener> listToNotify = new ArrayList<>();
        listToNotify.addAll(onLocationChangeListeners);
        for (OnLocationChangeListener onLocationChangeListener : listToNotify) {
            onLocationChangeListener.onLocationChange();
        }
    }

    /**
     * Provider on/off changes are handled by mGpsSwitchStateReceiver instead of these callbacks.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Pushes the last known fix through onLocationChanged. This requires fine or coarse
     * permission plus location being enabled; otherwise nothing happens.
     */
    private void getLocation() {
        if (isPermissionGranted() && isLocationEnabled()) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
            // Only enabled providers are considered, which the isLocationEnabled check above makes
            // likely to yield one.
            String provider = locationManager.getBestProvider(criteria, true);
            Location location = locationManager.getLastKnownLocation(provider);
            onLocationChanged(location);
        }
    }

    /**
     * Starts continuous updates from the best provider for fine accuracy, asking for a new fix
     * after 1 ms and 1 m at minimum.
     */
    private void requestLocationUpdates() {
        String provider;
        Criteria criteria = new Criteria();

        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        provider = locationManager.getBestProvider(criteria, true);
        // With location switched off no provider is enabled: the best one is asked all the same,
        // and its updates come once location is on.
        if (provider == null) {
            provider = locationManager.getBestProvider(criteria, false);
        }

        // requestLocationUpdates throws SecurityException without a location permission, so the
        // method returns early when neither is granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(provider, 1, 1, this);
    }

    public void addLocationChangeListener(OnLocationChangeListener listener) {
        onLocationChangeListeners.add(listener);
    }

    public void removeLocationChangeListener(OnLocationChangeListener listener) {
        onLocationChangeListeners.remove(listener);
    }

    public LatLng getMyCoordinates() {
        return myCoordinates;
    }

    /**
     * Builds a dialog whose positive button opens the matching system settings screen.
     */
    public void showAlert(int code) {
        String message;
        String positiveButton;
        String negativeButton;
        Intent myIntent;

        switch (code) {
            case ALERT_LOCATION_NOT_ALLOWED:
                message = app.getCopy("POPUP_ALLOW_LOCATION_MESSAGE");
                positiveButton = app.getCopy("POPUP_BUTTON_SETTINGS");
                negativeButton = app.getCopy("POPUP_BUTTON_CANCEL");
                // Opens this app's own details page in system settings, where the location
                // permission can be granted.
                myIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case ALERT_LOCATION_NOT_TURNED_ON:
                message = app.getCopy("POPUP_LOCATION_OFF");
                positiveButton = app.getCopy("POPUP_BUTTON_SETTINGS");
                negativeButton = app.getCopy("POPUP_BUTTON_CANCEL");
                myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            default:
                return;
        }
        // The negative button only closes the dialog; the positive button starts the intent chosen
        // above.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(negativeButton, (dialog, id) -> {
                })
                .setPositiveButton(positiveButton, (dialog, id) -> startActivity(myIntent)
                )
                .show();

    }

    /**
     * Registered in onResume: each change in location providers re-reads the last known fix
     * through getLocation.
     */
    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // matches treats the constant as a regular expression, and a plain action string only
            // matches itself.
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                getLocation();
            }
        }
    };
}
