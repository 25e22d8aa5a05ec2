/*
 * Receives geofence transition broadcasts and, for the "SiteOne" fence, records entering or
 * leaving the park in default shared preferences and mirrors it as Pushwoosh tags. Enter stores
 * the entry time and the park name, and exit clears the park name. The "in_park" flag is applied
 * at once. The other preference edits wait on the same editor and are applied only inside the
 * sendTags callback. The broadcasts come from the PendingIntent that GeofenceHelper registers.
 */
package be.bravevia.plopsa.utils.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import be.bravevia.plopsa.utils.Constants;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.TagsBundle;

import java.util.Date;
import java.util.List;

/**
 * BroadcastReceiver for geofence transitions.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // An event that carries an error is dropped without touching preferences or tags.
        if (event.hasError()) {
            return;
        }
        // Get the transition type.
        int geofenceTransition = event.getGeofenceTransition();

        // Test that the reported transition was of interest.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

            List<Geofence> triggeringGeofences = event.getTriggeringGeofences();
            for (Geofence geofence : triggeringGeofences) {
                // Matches the single request id that GeofenceHelper registers, so transitions of
                // any other fence are ignored.
                if (geofence.getRequestId().equals("SiteOne")) {
                    TagsBundle.Builder builder = new TagsBundle.Builder();
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // Falls back to "nl" when no language preference has been saved yet.
                    String appLocale = defaultSharedPreferences.getString("preference_language", "nl");
                    builder.putString("locale", appLocale);

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // apply here commits only in_park; the puts below stay pending on the same
                    // editor until the callback applies them.
                    editor.putBoolean("in_park", geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER).apply();
                    // The condition compares two equal literals, so park is always "site-one".
                    String park = "siteone".equals("siteone") ? "site-one" : "site-two";
                    // One Date feeds both the tag and the stored millis, so the two always hold
                    // the same instant.
                    Date now = new Date();
                    if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                        builder.putDate(Constants.PUSHWOOSH_TAG_IN_PARK_DATE, now);
                        builder.putString("park", park);
                        // Stored as epoch milliseconds under the same key that is used as the tag
                        // name.
                        editor.putLong(Constants.PUSHWOOSH_TAG_IN_PARK_DATE, now.getTime());
                        editor.putString("park", park);
                    } else {
                        // On exit the park is cleared but the in-park date keeps the last entry time.
                        builder.putString("park", "");
                        editor.putString("park", "");
                    }
                    // park, the in-park date and the retry flag are written only when sendTags reports
                    // back; the flag is true after a failed send.
                    Pushwoosh.getInstance().sendTags(builder.build(), result -> {
                        editor.putBoolean("should_set_pushwoosh_tags", !result.isSuccess());
                        editor.apply();
                    });
                }
            }
        }
    }
}
