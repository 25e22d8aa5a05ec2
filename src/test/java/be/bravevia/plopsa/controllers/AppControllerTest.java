/*
 * Exercises AppController's copy lookup, its online/offline switch and the day-scheme banner on a
 * fresh controller per test. saveCopies builds a cursor with the two copy columns, turns it into
 * CopyVOs and hands them to the controller, so copies enter through the same conversion the app
 * uses on database rows. The banner test swaps the day scheme the local API server returns for
 * each case. It then triggers a fetch and waits for a notification before reading the banner text
 * and the opening hours.
 */
package be.bravevia.plopsa.controllers;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;

import android.database.MatrixCursor;
import android.os.Looper;

import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.models.CopyVO;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The copy fallbacks and the online/offline state. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    private AppController app;

    @Before
    public void setUp() throws Exception {
        // reset() runs first so that getInstance() returns this test's new controller, not one
        // bound to an earlier application.
        reset();
        app = AppController.getInstance();
    }

    private void saveCopies(String... keysAndValues) {
        // The column names must match those CopyVO.constructListFromCursor reads. keysAndValues
        // alternates key and value, so it needs an even count.
        MatrixCursor cursor = new MatrixCursor(new String[]{"copies_copykey", "copies_copyvalue"});
        for (int i = 0; i < keysAndValues.length; i += 2) {
            cursor.addRow(new Object[]{keysAndValues[i], keysAndValues[i + 1]});
        }
        app.saveCopies(CopyVO.constructListFromCursor(cursor));
    }

    @Test
    public void savedCopiesWinAndHardcodedOnesFillTheRest() {
        saveCopies("TAB_TITLE_CAR", "Voiture", "EXTRA", "extra");
        assertEquals("Voiture", app.getCopy("TAB_TITLE_CAR"));
        assertEquals("extra", app.getCopy("EXTRA"));
        // Keys missing from the saved set fall back to hardcoded Dutch copies. A key known nowhere
        // gives an empty string, not null.
        assertEquals("Zoeken", app.getCopy("TAB_TITLE_SEARCH"));
        assertEquals("Ga door", app.getCopy("FORCED_UPDATE_BUTTON_NEXT"));
        assertEquals("Check je voeding", app.getCopy("RESTO_ALLERGENS_TEXT"));
        assertEquals("", app.getCopy("UNKNOWN_KEY"));

        // A new set replaces the old one.
        saveCopies("TAB_TITLE_SEARCH", "Chercher");
        // TAB_TITLE_CAR is not in the second set, so it is back to its hardcoded value. EXTRA has
        // no hardcoded value, so it is gone.
        assertEquals("Auto", app.getCopy("TAB_TITLE_CAR"));
        assertEquals("Chercher", app.getCopy("TAB_TITLE_SEARCH"));
        assertEquals("", app.getCopy("EXTRA"));
    }

    @Test
    public void onlyAChangeOfStateActsAndNothingIsFetchedBeforeTheSplashFinished() {
        saveCopies("NOTIFICATION_NO_INTERNET", "Offline");
        AtomicInteger notified = new AtomicInteger();
        app.addNotificationListener(notified::incrementAndGet);

        // The controller starts offline here, so setting false is no change and no listener fires.
        app.setHasInternet(false);
        assertEquals(0, notified.get());

        app.setHasInternet(true);
        assertTrue(app.hasInternet());
        // Going online clears the banner text.
        assertEquals("", app.getNotificationIconAndText()[1]);
        // Runs the main looper for half a second so any fetch that going online could start has
        // time to run. The token stays null and no listener fires, because the splash never
        // finished in this test.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ApiHelper.getFormattedAccessToken());
        assertEquals(0, notified.get());

        // Going offline after being online is a change, so the banner shows the saved
        // NOTIFICATION_NO_INTERNET copy and the listener runs exactly once.
        app.setHasInternet(false);
        assertFalse(app.hasInternet());
        assertEquals("Offline", app.getNotificationIconAndText()[1]);
        assertEquals(1, notified.get());
    }

    /** The day scheme's rules for the banner: newest message, empty newest, closed park, hours. */
    @Test
    public void bannerShowsTheNewestMessageOrClosedPark() throws Exception {
        storeLanguage("nl");
        app.getLanguage();
        saveCopies("NOTIFICATION_PARK_CLOSED", "Gesloten");
        // Fetches a token synchronously from the local API server and stores it, so the controller
        // holds a token as it would after the splash.
        ApiHelper.gotAccessToken(ApiHelper.getAccessTokenFromApi(RuntimeEnvironment.getApplication()).execute().body());
        app.setHasInternet(true);
        AtomicInteger notified = new AtomicInteger();
        // Listeners are called on the main thread, where they are added, removed and touch views.
        AtomicInteger offMainThread = new AtomicInteger();
        app.addNotificationListener(() -> {
            notified.incrementAndGet();
            if (Looper.myLooper() != Looper.getMainLooper()) offMainThread.incrementAndGet();
        });
        // Case 2: the newest notification (sendDateTime 200) has an empty message, so the banner
        // is empty rather than falling back to 'old'. Case 3: no openingHours gives the
        // closed-park copy and null hours. Case 4: hours without a notifications list give an
        // empty banner.
        String[][] cases = {
                // day scheme, banner, opening hours
                {"{openingHours: '9-17', notifications: [{message: 'old', sendDateTime: '100'}, {message: 'new', sendDateTime: '200'}]}", "new", "9-17"},
                {"{openingHours: '9-17', notifications: [{message: '', sendDateTime: '200'}, {message: 'old', sendDateTime: '100'}]}", "", "9-17"},
                {"{notifications: []}", "Gesloten", null},
                {"{openingHours: '9-17'}", "", "9-17"},
        };
        try {
            for (String[] dayScheme : cases) {
                server().replaceData("day-scheme.json", dayScheme[0]);
                // before is captured per case so that waitFor waits for this case's notification
                // and not an earlier one.
                int before = notified.get();
                app.getWaitingTimesAndNotificationFromApi();
                waitFor(() -> notified.get() > before);
                // The day-scheme JSON is the assertion message, so a failure names its case.
                assertEquals(dayScheme[0], dayScheme[1], app.getNotificationIconAndText()[1]);
                assertEquals(dayScheme[0], dayScheme[2], app.getOpeningHours());
            }
            assertEquals(0, offMainThread.get());
        } finally {
            // Restores the server's default day scheme even when an assertion fails. The server
            // lives for the whole test JVM, so later tests would otherwise get the last case.
            server().replaceData("day-scheme.json", null);
        }
    }
}
