/*
 * Runs a first start with no stored language, so the splash leads to LanguageActivity. It checks
 * that picking a language shows a Next button labelled for that choice, and that Next fetches the
 * language's copies and opens the overview. When the fetch fails, a toast appears and the screen
 * stays usable. setUp gives each test a reset state and its own LanguageActivity.
 */
package be.bravevia.plopsa.ui.activities;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing the language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private LanguageActivity activity;

    @Before
    public void setUp() throws Exception {
        reset();
        // A first run: the splash gets the token and opens the language choice.
        open(SplashActivity.class, null);
        activity = launch(LanguageActivity.class, waitForStartedActivity());
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void chosenLanguageIsFetchedStoredAndOpensOverview() {
        // Before any choice Next is not visible; the assertion accepts either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, button(R.id.btnNext).getVisibility());

        button(R.id.btnNederlands).performClick();
        assertEquals(View.VISIBLE, button(R.id.btnNext).getVisibility());
        assertEquals(activity.getString(R.string.language_next_nederlands), button(R.id.btnNext).getText().toString());

        // Choosing another language moves the selection, so only one button is selected and the
        // Next label follows the latest choice.
        button(R.id.btnFrancais).performClick();
        assertTrue(button(R.id.btnFrancais).isSelected());
        assertFalse(button(R.id.btnNederlands).isSelected());
        assertEquals(activity.getString(R.string.language_next_francais), button(R.id.btnNext).getText().toString());

        button(R.id.btnNext).performClick();

        assertEquals(OverviewActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        // The stored language changes asynchronously, so the test waits for fr; TAB_TITLE_CAR then
        // reads Voiture from the French copies.
        waitFor(() -> "fr".equals(AppController.getInstance().getLanguage()));
        assertEquals("Voiture", AppController.getInstance().getCopy("TAB_TITLE_CAR"));
    }

    @Test
    public void errorShowsToastAndRestoresNext() {
        // With the server unavailable, the copy fetch fails.
        server().setAvailable(false);
        button(R.id.btnNederlands).performClick();
        button(R.id.btnNext).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
        // After the error, Next carries its label again and the progress bar is gone. No language
        // is stored and no activity is started, so the user can try again.
        assertEquals(activity.getString(R.string.language_next_nederlands), button(R.id.btnNext).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarCountries).getVisibility());
        assertEquals("", AppController.getInstance().getLanguage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
