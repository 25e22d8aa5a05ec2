/*
 * Reacts to connectivity broadcasts by recording in AppController whether a connected network is
 * active. When one is, it pushes any pending Pushwoosh tags built from the default shared
 * preferences. The should_set_pushwoosh_tags flag marks tags as pending and is cleared only after
 * Pushwoosh reports success, so a failed send is retried on the next broadcast that finds a
 * connection.
 */
package be.bravevia.plopsa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import be.bravevia.plopsa.controllers.AppController;

import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.TagsBundle;

import java.util.Date;

/**
 * This class updates the global hasInternet property
 * And sends pending tags to pushwoosh
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without a connectivity service the stored internet state is left unchanged.
        if (cm == null) return;

        //Connected to the internet?
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline.
        boolean hasInternet = activeNetwork != null && activeNetwork.isConnected();
        AppController.getInstance().setHasInternet(hasInternet);

        if(hasInternet) {
            //Set pushwoosh tags
            final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            if(sharedPref.getBoolean("should_set_pushwoosh_tags", false)) {
                TagsBundle.Builder builder = new TagsBundle.Builder();
                builder.putString("locale",sharedPref.getString("preference_language", "nl"));
                // A missing timestamp falls back to 0, giving the epoch date.
                builder.putDate("inplopsapark", new Date(sharedPref.getLong("inplopsapark", 0)));
                builder.putString("park",sharedPref.getString("park", ""));

                Pushwoosh.getInstance().sendTags(builder.build(), result -> {
                    if(result.isSuccess()) { //Now no tags are pending anymore
                        sharedPref.edit().putBoolean("should_set_pushwoosh_tags", false).apply();
                    }
                });
            }
        }

    }
}
