package be.bravevia.plopsa.ui.fragments.base;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.ui.activities.OverviewActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification banner and opening hours above the tabs, fed by AppController's polling. */
@RunWith(RobolectricTestRunner.class)
public class Fragment_BaseTest {
    private OverviewActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
        Intent overview = startWithLanguage("nl");
        // The park tab's own fetch on first opening fails, so what shows later comes from the polling.
        server().setAvailable(false);
        activity = launch(OverviewActivity.class, overview);
        AtomicBoolean fetched = new AtomicBoolean();
        ApiHelper.getSingleThreadExecutor().execute(() -> fetched.set(true));
        waitFor(fetched::get);
        server().setAvailable(true);
    }

    private String banner() {
        View wrapper = activity.findViewById(R.id.wrapperNotification);
        return wrapper.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.txtNotificationText)).getText().toString() : null;
    }

    private String openingHours() {
        View wrapper = activity.findViewById(R.id.wrapperOpeningHours);
        return wrapper.getVisibility() == View.VISIBLE
                ? ((TextView) activity.findViewById(R.id.txtOpeningHoursText)).getText().toString() : null;
    }

    @Test
    public void pollShowsNewestNotificationAndOpeningHoursThenOfflineText() {
        assertNull(banner());

        // The next tick of the 60 s polling fetches the day scheme for the park tab that listens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> banner() != null);
        // Of the day scheme's two notifications, the one with the later sendDateTime.
        assertEquals("Welkom! De parade start om 15u00 op het centrale plein.", banner());
        assertEquals("Vandaag open: 10u00 - 18u00", openingHours());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "Geen verbinding met internet.".equals(banner()));
        assertNull(openingHours());
    }
}
