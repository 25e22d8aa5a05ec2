/*
 * Robolectric tests of d that write through one instance and read through a fresh one, so they
 * expect its data to outlive the instance. The first test expects a reused id in a(int, Bundle,
 * long) to replace that entry, a() to return each bundle with its time under trigger_at, and
 * a(int) to drop the id and both of its preference keys. The second test expects c() to count on
 * across instances and b(int) to return a shown entry only once.
 */
package com.pushwoosh.a;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push SDK's patched local notification storage (com.pushwoosh.a.d). */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationStorageTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static Bundle bundle(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        return bundle;
    }

    @Test
    public void localPushesAreSavedReplacedAndRemoved() {
        d storage = new d();
        storage.a(1, bundle("first"), 1000L);
        storage.a(2, bundle("second"), 2000L);
        storage.a(1, bundle("again"), 3000L);

        d reopened = new d();
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), reopened.b());
        List<Bundle> pushes = reopened.a();
        assertEquals(2, pushes.size());
        for (Bundle push : pushes) {
            // Worked case: "again" gives 3000 and "second" gives 2000; a leftover "first" bundle
            // would fail here.
            assertEquals("again".equals(push.getString("title")) ? 3000L : 2000L, push.getLong("trigger_at"));
        }

        reopened.a(1);
        assertEquals(new HashSet<>(Arrays.asList("2")), new d().b());
        assertFalse(prefs.contains("pushwoosh_local_push_bundle_1"));
        assertFalse(prefs.contains("pushwoosh_local_push_trigger_at_millis_1"));
    }

    @Test
    public void shownNotificationsAndRequestIdsAreKept() throws Exception {
        d storage = new d();
        assertEquals(0, storage.c());
        // The fresh instance gets 1, not 0, so the count is kept outside the instance.
        assertEquals(1, new d().c());

        storage.a(5, 50, "tag");
        storage.a(6, 60, null);
        storage.a(7, 70, null);

        JSONObject shown = new d().b(5);
        assertEquals(50, shown.getInt("notificationId"));
        assertEquals("tag", shown.getString("notificationTag"));
        assertNull(storage.b(5));

        // Removing by notification id 60 drops the entry saved under 6 and keeps the one under 7.
        storage.a(60, null);
        assertNull(storage.b(6));
        assertEquals(70, storage.b(7).getInt("notificationId"));
    }
}
