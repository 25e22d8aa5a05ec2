package be.bravevia.plopsa.ui.activities;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;

import be.bravevia.plopsa.api.ApiHelper;
import be.bravevia.plopsa.controllers.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void storedLanguageFetchesCopiesAndOpensOverview() {
        Intent next = startWithLanguage("fr");

        assertEquals(OverviewActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(ApiHelper.getFormattedAccessToken());
        // Read back from the copies table through loader 1: the stand-in's French text.
        assertEquals("Voiture", AppController.getInstance().getCopy("TAB_TITLE_CAR"));
    }

    @Test
    public void firstRunOpensLanguageChoice() {
        open(SplashActivity.class, null);

        assertEquals(LanguageActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkErrorWithoutLanguageShowsRetryDialog() {
        server().setAvailable(false);
        open(SplashActivity.class, null);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection error", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());

        server().setAvailable(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LanguageActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    /** Starts the app and returns the screen it opens; the finished splash is destroyed, as Android would. */
    private static String start() {
        ActivityController<SplashActivity> splash = open(SplashActivity.class, null);
        Intent next = waitForStartedActivity();
        splash.pause().stop().destroy();
        return next.getComponent().getClassName();
    }

    @Test
    public void stillValidStoredTokenIsReused() throws Exception {
        storeLanguage("nl");
        start();
        String stored = ApiHelper.getFormattedAccessToken();

        // A second start: only the stored token is left; the stand-in would hand out another one.
        reset();

        assertEquals(OverviewActivity.class.getName(), start());
        assertEquals(stored, ApiHelper.getFormattedAccessToken());
    }

    @Test
    public void networkErrorWithStoredLanguageUsesStoredCopies() throws Exception {
        storeLanguage("nl");
        server().setAvailable(false);
        // No copies stored yet: the language choice.
        assertEquals(LanguageActivity.class.getName(), start());

        server().setAvailable(true);
        start();

        reset();
        server().setAvailable(false);

        assertEquals(OverviewActivity.class.getName(), start());
        // The stored Dutch text, not the built-in fallback "Mijn wagen".
        assertEquals("Mijn auto", AppController.getInstance().getCopy("CAR_PIN_TITLE"));
    }
}
