/*
 * Startup screen that gets an API access token, downloads the copy texts for the chosen language,
 * then reads them back from the content provider and decides where to go. The flow runs onCreate,
 * getAccessToken, getCopies, the copies loader and onLoadFinished, ending in the overview or the
 * language picker. When a request fails and a language is set, it still loads whatever copies the
 * provider holds; without a language it shows a retry dialog that restarts from the token step.
 * The holidaypark flavor fixes the language to German and shows the retry dialog instead of the
 * language picker when no copies are found.
 */
package be.bravevia.plopsa.ui.activities;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.database.contentproviders.CopyContentProvider;
import be.bravevia.plopsa.models.CopyVO;
import be.bravevia.plopsa.models.api.CopySO;
import be.bravevia.plopsa.models.api.TokenSO;
import be.bravevia.plopsa.ui.activities.base.Activity_Base;
import be.bravevia.plopsa.utils.Constants;
import be.bravevia.plopsa.utils.simplifiers.CustomObserver;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends Activity_Base implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "SplashActivity";

    /**
     * Set once in onCreate and read again in onLoadFinished.
     */
    private boolean isHolidaypark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Build flavor compared against the holidaypark flavor
        isHolidaypark = BuildConfig.FLAVOR.equals("holidaypark");

        if (isHolidaypark) {
            // Setting the language here means getCopies finds one, so the holidaypark flavor can
            // skip the language picker.
            app.setLanguage("de");

            // Start push notification registration
            if (app.getPushPreference()) {
                app.registerForPush();
            }
        } else {
            // The sponsor image is only made visible for flavors other than holidaypark.
            findViewById(R.id.imageSplashSponsor).setVisibility(View.VISIBLE);
        }

        AppCenter.start(getApplication(), getString(R.string.app_center_key),
                Analytics.class, Crashes.class);

        // An empty list is saved first; the loaded list replaces it in onLoadFinished when copies
        // are found.
        app.saveCopies(new ArrayList<>());

        getAccessToken();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_splash;
    }

    private void getAccessToken() {
        // A still valid token skips the network call and goes straight to the copies.
        if (ApiHelper.isTokenValid()) {
            getCopies();
            return;
        }

        Call<TokenSO> call = ApiHelper.getAccessTokenFromApi(this);
        call.enqueue(new retrofit2.Callback<TokenSO>() {
            @Override
            public void onResponse(Call<TokenSO> call, Response<TokenSO> response) {
                if (response.isSuccessful()) {
                    TokenSO token = response.body();
                    ApiHelper.gotAccessToken(token);
                    getCopies();
                } else {
                    Log.d(TAG, "token response not successful");
                    connectionError();
                }
            }

            @Override
            public void onFailure(Call<TokenSO> call, Throwable t) {
                Log.d(TAG, "Couldn't get token");
                connectionError();
            }
        });
    }

    private void getCopies() {
        // Without a chosen language no copies can be fetched, so the user is sent to pick one.
        if (!app.getLanguage().isEmpty()) {
            ApiHelper.getCopies(this, app.getLanguage())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<List<CopySO>>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // After the download completes, the loader reads the copies from
                            // CopyContentProvider and onLoadFinished routes on.
                            getSupportLoaderManager().initLoader(Constants.LOADER_COPIES, null, SplashActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            connectionError();
                        }
                    });
        } else {
            toCountryActivity();
        }
    }

    private void connectionError() {
        // With a language set, copies already held by the provider are loaded despite the error;
        // onLoadFinished then decides whether they are enough.
        if (!AppController.getInstance().getLanguage().isEmpty()) {
            getSupportLoaderManager().initLoader(Constants.LOADER_COPIES, null, this);
        } else {
            showConnectionErrorDialog();
        }
    }

    private void showConnectionErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Connection error")
                .setPositiveButton("Try again", (dialog, which) -> {
                    getAccessToken();
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * Both exits mark the splash as finished, skip the transition animation and close this screen.
     */
    private void toCountryActivity() {
        app.setSplashFinished(true);
        startActivity(LanguageActivity.getIntent(this));
        overridePendingTransition(0, 0);
        finish();
    }

    private void toOverviewActivity() {
        app.setSplashFinished(true);
        startActivity(OverviewActivity.getIntent(this));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the copies loader is known; any other id gets no loader.
        switch (id) {
            case Constants.LOADER_COPIES:
                return new CursorLoader(this, CopyContentProvider.CONTENT_URI, null, null, null, null);
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        final int loaderId = loader.getId();

        // Only loader id 1 is handled here; other ids are ignored.
        if (loaderId == 1) {
            List<CopyVO> copies = CopyVO.constructListFromCursor(data);
            // Copies found lead to the overview; with none found, holidaypark gets the retry
            // dialog, as its language is fixed, and other flavors go to the language picker.
            if (copies.size() > 0) {
                AppController.getInstance().saveCopies(copies);
                toOverviewActivity();
            } else if (isHolidaypark) {
                showConnectionErrorDialog();
            } else {
                toCountryActivity();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
