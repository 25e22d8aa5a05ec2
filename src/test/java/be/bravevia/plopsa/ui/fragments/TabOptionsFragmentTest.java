/*
 * Drives the settings tab of the overview under Robolectric. Before each test, setUp opens the
 * fifth bottom-navigation tab and waits for the Privacybeleid link row. Tests then click rows by
 * their exact visible text, using a breadth-first search of the view tree. They check the row
 * titles and shown values, the intents that the link and language rows start, the push switch
 * adding and removing a stored registration token, and the in_park preference deciding whether the
 * problem report screen opens.
 */
package be.bravevia.plopsa.ui.fragments;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.ui.activities.LanguageActivity;
import be.bravevia.plopsa.ui.activities.OverviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings ("more") tab. A tall screen, so every row of the list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TabOptionsFragmentTest {
    private OverviewActivity activity;

    /** Through the start to the overview, then the fifth tab, with the links loaded into the list. */
    static OverviewActivity openSettingsTab() {
        OverviewActivity activity = openOverview();
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        // Privacybeleid is one of the link rows, so returning only once it is found means the list
        // already holds those rows as well as the fixed ones.
        waitFor(() -> find(activity, "Privacybeleid") != null);
        return activity;
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView find(OverviewActivity activity, String text) {
        // The list serves as a queue: children are appended while the index loop runs over it, so
        // the walk is breadth-first with no recursion.
        List<View> views = new ArrayList<>();
        views.add(activity.findViewById(R.id.content_container));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // The first match in breadth-first order wins; a TextView with the right text that is
            // not shown is passed over, though its children, if any, are still queued.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
                return (TextView) view;
            }
            // The instanceof test sits in the loop condition, so views that are not ViewGroups add
            // no children.
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        // No shown TextView under content_container had exactly this text; callers that click the
        // result expect non-null.
        return null;
    }

    static Fragment shownFragment(OverviewActivity activity) {
        // The condition holds at once, so this call waits on nothing and is made only for what
        // waitFor does before checking.
        waitFor(() -> true);
        // The fragment now attached to content_container, which shows whether a click replaced the
        // settings tab.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Before
    public void setUp() throws Exception {
        reset();
        // setUp runs before each test, so every test gets a fresh activity with the settings tab
        // open.
        activity = openSettingsTab();
    }

    @Test
    public void listShowsSettingsAndLinksAndOpensThem() {
        ViewGroup list = activity.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.settingTitle);
            // Rows without a settingTitle view add nothing, so the expected list holds only titled
            // rows, in child order.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        assertEquals(List.of("Instellingen", "Taal", "Pushberichten", "Versie", "Info", "Openingsuren",
                "Tickets en prijzen", "Bereikbaarheid", "Privacybeleid", "Probleem melden"), titles);
        // The language and version values are found as separate visible texts anywhere under the
        // content container, not tied to a particular row.
        assertNotNull(find(activity, "Nederlands"));
        assertNotNull(find(activity, "3.0.1"));

        find(activity, "Tickets en prijzen").performClick();
        Intent browser = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link row opens a plain ACTION_VIEW intent whose data is the test server's base URL
        // with pages/tickets appended.
        assertEquals(server().baseUrl() + "pages/tickets", browser.getDataString());

        find(activity, "Taal").performClick();
        Intent language = waitForStartedActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // The default false means an intent without the launchedFromSettings extra fails this
        // check.
        assertTrue(language.getBooleanExtra("launchedFromSettings", false));
    }

    @Test
    public void pushSwitchUnregistersAndRegisters() {
        // find only matches TextViews, so the switch is reached through the title's parent, the
        // row itself.
        SwitchCompat pushSwitch = ((View) find(activity, "Pushberichten").getParent()).findViewById(R.id.switchSettingValue);
        assertTrue(pushSwitch.isChecked());

        // Three clicks follow: the first turns push off and the second turns it back on, so the
        // wait after it sees a token written by registration. The third click turns push off
        // again.
        find(activity, "Pushberichten").performClick();
        find(activity, "Pushberichten").performClick();
        waitFor(() -> pushToken() != null);
        assertTrue(AppController.getInstance().getPushPreference());

        find(activity, "Pushberichten").performClick();
        // Turning push off removes the stored token, and the switch and AppController's preference
        // both read false.
        waitFor(() -> pushToken() == null);
        assertFalse(pushSwitch.isChecked());
        assertFalse(AppController.getInstance().getPushPreference());
    }

    /**
     * Reads the Robolectric application's default shared preferences; null when no token is
     * stored.
     */
    private static String pushToken() {
        // Where the push stand-in keeps the device's registration.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pushwoosh_push_token", null);
    }

    @Test
    public void reportRowOpensProblemListOnlyInPark() {
        find(activity, "Probleem melden").performClick();
        // With in_park not yet set to true, the click shows this alert and leaves the settings tab
        // in place.
        assertEquals("Een probleem melden kan alleen in het park.",
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shownFragment(activity) instanceof TabOptionsFragment);

        // The dialog is dismissed first. in_park is then set through AppController's preferences
        // controller, so the next click finds the device in the park.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        AppController.getInstance().getPreferencesController().setPreferenceBoolean("in_park", true);
        find(activity, "Probleem melden").performClick();
        assertTrue(shownFragment(activity) instanceof ProblemListFragment);
    }
}
