/*
 * Base screen that subclasses build on: onCreate locks portrait orientation, inflates the layout
 * named by getLayoutResourceId, binds the optional toolbar, icon and title views, and sends one
 * analytics screen view per creation when the build type is release and the subclass supplies a
 * non-empty screen name. The title helpers act only on views the layout actually contains, so
 * layouts without a toolbar work too.
 */
package be.bravevia.plopsa.ui.activities.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public abstract class Activity_Base extends  AppCompatActivity {

    /**
     * Application-wide controller, null until onCreate assigns it.
     */
    public AppController app;

    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Nullable
    @BindView(R.id.imageTypeIcon)
    protected ImageView imageTypeIcon;

    @Nullable
    @BindView(R.id.toolbarTitle)
    protected TextView toolbarTitle;

    protected Tracker screenTracker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        app = AppController.getInstance();
        // The content view must be set before ButterKnife.bind, because binding looks the ids up
        // in the inflated layout; ids missing from the layout leave the @Nullable fields null.
        setContentView(getLayoutResourceId());
        ButterKnife.bind(this);
        screenTracker = app.getTracker();

        if(toolbar != null) {
            // Clears the built-in toolbar title so only the toolbarTitle text view shows a title.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }

        // Only release builds report, and the default empty screen name keeps subclasses that
        // don't override getScreenName out of analytics.
        if("release".equals(BuildConfig.BUILD_TYPE) && !getScreenName().isEmpty()) {
            sendAnalyticsScreenTrack();
        }

    }

    /**
     * Calls with a String argument resolve to this overload rather than
     * Activity.setTitle(CharSequence); an empty title hides the whole toolbar, any other title
     * shows it.
     */
    public void setTitle(String title) {
        if(toolbar != null && toolbarTitle != null) {
            toolbarTitle.setText(title);
            toolbar.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitleIcon(int resourceId) {
        if(imageTypeIcon != null) {
            imageTypeIcon.setImageResource(resourceId);
            imageTypeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void noTitleIcon() {
        if(imageTypeIcon != null)
            imageTypeIcon.setVisibility(View.GONE);
    }

    final private void sendAnalyticsScreenTrack() {
        // Send the screen name to Google Analytics
        screenTracker.setScreenName(getScreenName());
        screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    protected  String getScreenName() {
        return "";
    }

    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    protected abstract int getLayoutResourceId();

}
