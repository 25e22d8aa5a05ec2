/*
 * Checks ApiHelper's stored-token rules against the preferences of a freshly reset AppController.
 * A token counts as valid with 61 minutes left but not with 59, and never when empty.
 * gotAccessToken stores the Bearer-prefixed form of a token it receives.
 */
package be.bravevia.plopsa.api;

import static be.bravevia.plopsa.TestSupport.reset;
import static org.junit.Assert.*;

import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.controllers.PreferencesController;
import be.bravevia.plopsa.models.api.TokenSO;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored token's one-hour window. */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    @Before
    public void setUp() throws Exception {
        // reset() clears the in-memory token and installs a new AppController, and the first
        // assertion relies on that.
        reset();
    }

    @Test
    public void storedTokenIsValidOnlyWithAtLeastAnHourLeft() {
        PreferencesController prefs = AppController.getInstance().getPreferencesController();
        long minute = 60 * 1000;
        // With nothing stored yet, the token is not valid.
        assertFalse(ApiHelper.isTokenValid());

        prefs.setPreferenceString("access_token", "Bearer stored");
        prefs.setPreferenceLong("expires_at", System.currentTimeMillis() + 59 * minute);
        assertFalse(ApiHelper.isTokenValid());
        // A stored token that is not valid is not handed out either: the formatted token is null,
        // not the stored string.
        assertNull(ApiHelper.getFormattedAccessToken());

        prefs.setPreferenceLong("expires_at", System.currentTimeMillis() + 61 * minute);
        assertTrue(ApiHelper.isTokenValid());
        assertEquals("Bearer stored", ApiHelper.getFormattedAccessToken());

        // An empty token string is invalid even with 61 minutes left.
        prefs.setPreferenceString("access_token", "");
        assertFalse(ApiHelper.isTokenValid());

        // A token handed in twice is still stored with one "Bearer " prefix.
        TokenSO token = new Gson().fromJson("{access_token: 'abc', token_type: 'bearer', expires_in: 7200}", TokenSO.class);
        ApiHelper.gotAccessToken(token);
        ApiHelper.gotAccessToken(token);
        assertEquals("Bearer abc", ApiHelper.getFormattedAccessToken());
    }
}
