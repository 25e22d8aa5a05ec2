/*
 * Shared base for the app's fragments. It inflates the subclass's layout, binds views, reports the
 * screen to analytics, sets the activity title, and keeps an optional notification block and
 * opening-hours line up to date. onResume fills the block from AppController, and
 * onNotificationFetched fills it again whenever the controller calls it while the fragment is
 * registered, between onResume and onPause. showAlert and hideAlert both end in
 * setOpeningHoursText. currentNotificationText remembers what is on screen so that a repeated
 * fetch of the same text is ignored. Subclasses supply the layout id and title.
 */
package be.bravevia.plopsa.ui.fragments.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.BuildConfig;
import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.ui.activities.OverviewActivity;
import be.bravevia.plopsa.ui.activities.base.Activity_Base;
import be.bravevia.plopsa.utils.StringHelper;
import be.bravevia.plopsa.utils.interfaces.OnNotificationFetchedListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public abstract class Fragment_Base extends Fragment implements OnNotificationFetchedListener {

    protected Tracker screenTracker;

    protected AppController app;

    /**
     * All seven notification views are optional and stay null in layouts that lack them, so every
     * use is guarded.
     */
    @BindView(R.id.txtNotificationIcon)
    @Nullable
    TextView txtNotificationIcon;

    @BindView(R.id.txtNotificationText)
    @Nullable
    TextView txtNotificationText;

    @BindView(R.id.wrapperNotification)
    @Nullable
    LinearLayout wrapperNotification;

    @BindView(R.id.txtOpeningHoursIcon)
    @Nullable
    TextView txtOpeningHoursIcon;

    @BindView(R.id.txtOpeningHoursText)
    @Nullable
    TextView txtOpeningHoursText;

    @BindView(R.id.wrapperOpeningHours)
    @Nullable
    LinearLayout wrapperOpeningHours;

    @BindView(R.id.completeNotificationBlockWrapper)
    @Nullable
    LinearLayout completeNotificationBlockWrapper;

    /**
     * The notification text currently shown, or empty when the block is hidden. Each fetch is
     * compared against it to skip repeats.
     */
    private String currentNotificationText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass supplies the layout id. Its views, along with these optional ones, are
        // bound right after inflation.
        View view = inflater.inflate(getLayoutResourceId(), container, false);

        ButterKnife.bind(this, view);
        // app is first set here, so onResume and the notification methods depend on onCreateView
        // having run.
        app = AppController.getInstance();
        screenTracker = app.getTracker();

        // Screen views are only sent in release builds, and only when the subclass gives a
        // non-empty screen name. The default getScreenName returns an empty string, so each
        // subclass must opt in to tracking.
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            if (!getScreenName().isEmpty()) sendAnalyticsScreenTrack();
        }

        // The host activity is assumed to extend Activity_Base.
        if (getActivity() != null) {
            ((Activity_Base) getActivity()).setTitle(getTitle());
            ((Activity_Base) getActivity()).noTitleIcon();
        }

        return view;
    }

    public boolean onBackPressed() {
        return false;
    }

    protected abstract int getLayoutResourceId();
    protected abstract String getTitle();

    @Override
    public void onResume() {
        super.onResume();

        // Index 0 holds the icon and index 1 the text; only the text decides whether the block is
        // shown.
        String[] notificationIconAndText = app.getNotificationIconAndText();

        if (StringHelper.isNotNullOrEmpty(notificationIconAndText[1]))
            showAlert(notificationIconAndText[0], notificationIconAndText[1], false);
        else
            hideAlert(false);

        if (txtOpeningHoursIcon != null)
            txtOpeningHoursIcon.setText("I");

        // This registration lasts until onPause removes it, so fetches only reach a resumed
        // fragment.
        app.addNotificationListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        app.removeNotificationListener(this);
    }

    @Override
    public void onNotificationFetched() {
        String[] notificationIconAndText = app.getNotificationIconAndText();
        Activity activity = getActivity();

        if (activity != null) {
            // View changes are posted to the UI thread, because views may only be updated there.
            activity.runOnUiThread(() -> {
                if (StringHelper.isNotNullOrEmpty(notificationIconAndText[1])) {
                    // Only update the text if the new text is different from the current text
                    // and make a notification block appear
                    if (!currentNotificationText.equals(notificationIconAndText[1]))
                        showAlert(notificationIconAndText[0], notificationIconAndText[1], true);
                } else
                    // If no notification retrieved, hide the notification block
                    // But first check if it is already hidden to avoid unnecessary animation
                    hideAlert(StringHelper.isNotNullOrEmpty(currentNotificationText));
            });

            // This call runs on the calling thread, outside the posted block.
            if (activity instanceof OverviewActivity)
                ((OverviewActivity) activity).checkUpdateRequired();
        }
    }

    private void setOpeningHoursText() {
        // The line is shown only when the device is online, the hours are known and both views
        // exist. For a label L and hours H it reads "L: H".
        if (app.hasInternet() && app.getOpeningHours() != null
                && wrapperOpeningHours != null && txtOpeningHoursText != null) {
            wrapperOpeningHours.setVisibility(View.VISIBLE);
            txtOpeningHoursText.setText(String.format("%s: %s",
                    app.getCopy("NOTIFICATION_OPENING_HOURS"), app.getOpeningHours()));
        }
        // Hide if there is no internet or no opening hours
        else if (wrapperOpeningHours != null) {
            wrapperOpeningHours.setVisibility(View.GONE);
        }
    }

    protected void showAlert(String icon, String text, boolean animated) {
        Activity activity = getActivity();

        // Returns silently if the fragment is detached or the layout lacks any of the notification
        // views.
        if (activity == null || completeNotificationBlockWrapper == null
                || wrapperNotification == null || txtNotificationIcon == null
                || txtNotificationText == null) {
            return;
        }
        
        wrapperNotification.setVisibility(View.VISIBLE);
        txtNotificationIcon.setText(icon);
        txtNotificationText.setText(text);
        currentNotificationText = text;
        setOpeningHoursText();
    }

    protected void hideAlert(boolean animated) {
        Activity activity = getActivity();

        if (wrapperNotification == null || activity == null)
            return;

        // Resetting the remembered text means the next non-empty fetch shows the block again, even
        // if the text has not changed.
        currentNotificationText = "";
        wrapperNotification.setVisibility(View.GONE);
        setOpeningHoursText();
    }

    protected void sendAnalyticsScreenTrack() {
        screenTracker.setScreenName(getScreenName());
        screenTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    protected String getScreenName() {
        return "";
    }

    protected View getViewToAnimate() {
        return null;
    }

    public boolean showToolbar() {
        return true;
    }
}
