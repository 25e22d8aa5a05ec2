/*
 * Covers sending a problem report from the settings tab. setUp opens the tab, sets the in_park
 * preference, opens the problem list, picks the Restaurant category, types a message and records
 * how many problems the server already holds. Each test then presses submit and checks, using the
 * server's posted list from that count on, whether the report arrived, along with the toast,
 * whether submit is enabled and which fragment shows after success, going back, stopping the
 * activity or a network failure.
 */
package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static be.bravevia.plopsa.ui.fragments.TabOptionsFragmentTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.ui.activities.OverviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import parkapi.ParkApiServer.PostedProblem;

/** Reporting a problem from the settings tab, in the park. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProblemReportFragmentTest {
    private OverviewActivity activity;
    /**
     * Index of the first report this test posts, so reports posted before it do not shift the
     * checks.
     */
    private int postedBefore;

    @Before
    public void setUp() throws Exception {
        reset();
        activity = openSettingsTab();
        // Set before "Probleem melden" is clicked, so the list opens in the in-park state this
        // class covers.
        AppController.getInstance().getPreferencesController().setPreferenceBoolean("in_park", true);
        find(activity, "Probleem melden").performClick();
        waitFor(() -> find(activity, "Restaurant") != null);
        // The category list: the copy of each issue category, under the description row.
        assertNotNull(find(activity, "Parking"));
        assertNotNull(find(activity, "Algemeen"));

        find(activity, "Restaurant").performClick();
        assertTrue(shownFragment(activity) instanceof ProblemReportFragment);
        // The category title is found again after the click because the report form shows it too.
        assertNotNull(find(activity, "Restaurant"));
        ((EditText) activity.findViewById(R.id.editProblemReport)).setText("Geen frieten meer");
        postedBefore = server().postedProblems().size();
    }

    @Test
    public void reportIsPostedThenBackToSettings() {
        activity.findViewById(R.id.submitButton).performClick();

        waitFor(() -> shownFragment(activity) instanceof TabOptionsFragment);
        // Read at the recorded index, so only this test's post is checked.
        PostedProblem problem = server().postedProblems().get(postedBefore);
        assertEquals("nl", problem.locale);
        // Restaurant is posted as category 3, with the Dutch locale.
        assertEquals(3, problem.category);
        assertEquals("Geen frieten meer", problem.message);
        assertEquals("Bedankt, je melding is verstuurd.", ShadowToast.getTextOfLatestToast());
        // An empty back stack means both the list and the form were popped on the way back to
        // settings.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void leavingBeforeTheAnswerStillPostsTheReport() {
        View submit = activity.findViewById(R.id.submitButton);
        submit.performClick();
        // Back right after submit: the list shows while the post is still open.
        activity.onBackPressed();
        assertTrue(shownFragment(activity) instanceof ProblemListFragment);

        // The submit button of the form that was left is enabled again when the answer arrives,
        // and the report is posted anyway.
        waitFor(submit::isEnabled);
        assertEquals("Geen frieten meer", server().postedProblems().get(postedBefore).message);
    }

    @Test
    public void leavingTheAppBeforeTheAnswerKeepsTheClearedForm() {
        View submit = activity.findViewById(R.id.submitButton);
        submit.performClick();
        // Home pressed: the activity stops.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);

        // The answer arrives while the activity is stopped; the form stays shown and its text is
        // cleared.
        waitFor(submit::isEnabled);
        assertEquals("", ((EditText) activity.findViewById(R.id.editProblemReport)).getText().toString());
        assertTrue(shownFragment(activity) instanceof ProblemReportFragment);
    }

    @Test
    public void failedPostShowsErrorAndReenablesButton() {
        server().setAvailable(false);
        activity.findViewById(R.id.submitButton).performClick();
        // Submit turns disabled at once, before the answer.
        assertFalse(activity.findViewById(R.id.submitButton).isEnabled());

        waitFor(() -> activity.findViewById(R.id.submitButton).isEnabled());
        assertEquals("Er ging iets fout. Probeer het straks opnieuw.", ShadowToast.getTextOfLatestToast());
        // No new post reached the server.
        assertEquals(postedBefore, server().postedProblems().size());
        assertTrue(shownFragment(activity) instanceof ProblemReportFragment);
    }
}
