/*
 * Starts the app's services in a fixed order when the process is created, then builds one shared
 * analytics tracker on first request.
 */
package be.bravevia.plopsa;

import android.support.multidex.MultiDexApplication;

import be.bravevia.plopsa.controllers.AppController;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

public class MyApplication extends MultiDexApplication {
    private static GoogleAnalytics mAnalytics;
    private static Tracker mTracker;

    @Override
	public void onCreate() {
		super.onCreate();

		// The analytics instance must be set before getDefaultTracker runs, because that method
		// reads it without a null check.
		mAnalytics = GoogleAnalytics.getInstance(this);

        // Subclass hook that runs before the controller and Firebase setup.
        initialize();

        AppController.getInstance().initialize(this);

        FirebaseApp.initializeApp(this);
	}

    /**
     * Executed before all "normal" initialization
     * Optionally override this.
     */
    protected void initialize() {

    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized with a static field, so concurrent first calls create only one tracker,
        // shared by every caller.
        if (mTracker == null) {
            mTracker = mAnalytics.newTracker(getString(R.string.ga_tracker_id));
        }
        return mTracker;
    }
}
