/*
 * Robolectric tests of NetworkReceiver that switch the shadow connectivity manager's active
 * network, broadcast the change, and check the method names of the entries in the list from
 * k.d().a(). The first test expects a registerDevice entry made offline to stay alone through
 * another offline broadcast. Once online, it expects the list to empty and a push token to be
 * saved. The second test expects an entry for an unknown method to be gone after one receiver
 * call, while a setTags entry that fails for lack of connectivity stays.
 */
package com.pushwoosh;

import static be.bravevia.plopsa.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import be.bravevia.plopsa.controllers.AppController;

import com.pushwoosh.a.k;
import com.pushwoosh.internal.network.a;
import com.pushwoosh.tags.TagsBundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/** The push SDK's patched NetworkReceiver re-sends queued requests on connectivity. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Taken while the default network is still active, so setOnline(true) can put it back after
     * setOnline(false) has set it to null.
     */
    private final NetworkInfo connected = cm.getActiveNetworkInfo();

    @Before
    public void setUp() throws Exception {
        reset();
    }

    private void setOnline(boolean online) {
        shadowOf(cm).setActiveNetworkInfo(online ? connected : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receivers for the broadcast, and anything they post to the main looper, before
        // the test goes on.
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void registrationQueuedOfflineIsSentWhenOnline() {
        setOnline(false);
        AppController.getInstance().registerForPush();
        shadowOf(app.getMainLooper()).idle();
        assertEquals("registerDevice", k.d().a().get(0).getMethod());

        // A second offline broadcast must leave the one entry in place, neither sent nor added
        // twice.
        setOnline(false);
        assertEquals(1, k.d().a().size());

        setOnline(true);
        // Checked through waitFor rather than asserted at once, since the list may empty only
        // after this call returns.
        waitFor(() -> k.d().a().isEmpty());
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("pushwoosh_push_token", null));
    }

    @Test
    public void onlyNetworkFailuresStayQueued() {
        k.d().b(new a("unknownMethod", null));
        new NetworkReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getMainLooper()).idle();
        assertTrue(k.d().a().isEmpty());

        // The device reports a connection (to the receiver's context) but the push service can't be reached.
        Context receiverContext = app.createConfigurationContext(app.getResources().getConfiguration());
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.CONNECTIVITY_SERVICE);
        Pushwoosh.getInstance().sendTags(new TagsBundle.Builder().putString("park", "site-one").build());
        new NetworkReceiver().onReceive(receiverContext, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getMainLooper()).idle();
        assertEquals("setTags", k.d().a().get(0).getMethod());
    }
}
