/*
 * Drives the splash into the overview and first checks that the overview stays open while the API
 * reports this app's version. It then changes the Android version the API's settings report and
 * expects the overview, on resume, to start ForcedUpdateActivity and finish itself. The update
 * screen's button must open the store page for this package. The private started() drains every
 * start the app has queued and keeps one of the wanted class, since other screens may be started
 * too.
 */
package be.bravevia.plopsa.ui.activities;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The forced update when the API names a newer Android version. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        // The settings override is cleared after each test because the server is shared by the
        // whole test JVM.
        server().replaceData("settings.json", null);
    }

    /** Waits for the app to start an activity of the given class, skipping others it starts. */
    private static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Each poll drains the whole queue, so a later start of the wanted class replaces an
            // earlier one and starts without a component are skipped.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void newerVersionOpensForcedUpdateWhoseButtonOpensStore() {
        storeLanguage("nl");
        open(SplashActivity.class, null);
        ActivityController<OverviewActivity> overview = open(OverviewActivity.class, waitForStartedActivity());

        // The stand-in serves 3.0.1, this app's version: no update.
        long end = System.currentTimeMillis() + 1500;
        // Runs the looper for 1.5 s so any version check from the first resume has finished; the
        // overview must still be open.
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(overview.get().isFinishing());

        server().replaceData("settings.json", "{\"data\": [{\"key\": \"APP_VERSION_ANDROID\", \"setting\": \"3.0.2\"}]}");
        // Pausing and resuming makes the overview act on the settings again, this time seeing
        // 3.0.2.
        overview.pause().resume();
        ForcedUpdateActivity update = launch(ForcedUpdateActivity.class, started(ForcedUpdateActivity.class));
        assertTrue(overview.get().isFinishing());

        assertEquals("Update nodig", ((TextView) update.findViewById(R.id.txtUpdateTitle)).getText().toString());
        update.findViewById(R.id.btnNext).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent uses the market scheme with the activity's own package name.
        assertEquals("market://details?id=" + update.getPackageName(), store.getDataString());
    }
}
