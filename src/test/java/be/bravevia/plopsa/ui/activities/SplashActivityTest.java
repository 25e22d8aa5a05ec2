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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 1: the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void storedLanguageFetchesCopiesAndOpensOverview() {
        storeLanguage("fr");
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = waitForStartedActivity();

        assertEquals(OverviewActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(ApiHelper.getFormattedAccessToken());
        // Read back from the copies table through loader 1: the stand-in's French text.
        assertEquals("Voiture", AppController.getInstance().getCopy("TAB_TITLE_CAR"));
    }

    @Test
    public void firstRunOpensLanguageChoice() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LanguageActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkErrorWithoutLanguageShowsRetryDialog() {
        server().setAvailable(false);
        Robolectric.buildActivity(SplashActivity.class).setup();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection error", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());

        server().setAvailable(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LanguageActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
