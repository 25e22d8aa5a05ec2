/*
 * Registers one circular geofence around the park with the Play services geofencing client and
 * routes its transitions to GeofenceBroadcastReceiver. All state is held in static fields. The
 * client is fetched again on every setupGeofence call, and the geofence list is rebuilt for every
 * request. The PendingIntent is created once and then reused.
 */
package be.bravevia.plopsa.utils.geofencing;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.activities.OverviewActivity;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class GeofenceHelper {

    private static final String TAG = OverviewActivity.class.getSimpleName();

    private static GeofencingClient mGeofencingClient;

    private static ArrayList<Geofence> mGeofenceList;

    private static PendingIntent mGeofencePendingIntent;

    /**
     * Returns null without registering anything when fine location permission is not granted, so
     * callers must check for null before using the Task.
     */
    public static Task<Void> setupGeofence(Context context) {
        mGeofencingClient = LocationServices.getGeofencingClient(context);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return mGeofencingClient.addGeofences(getGeofencingRequest(context), getGeofencePendingIntent(context));
        }
        return null;
    }


    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes every call with this intent resolve to the
     * same system PendingIntent, and the cached field skips rebuilding it.
     */
    private static PendingIntent getGeofencePendingIntent(Context context) {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        mGeofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return mGeofencePendingIntent;
    }

    private static GeofencingRequest getGeofencingRequest(Context context) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // Fires an initial enter or exit as soon as the fence is added if the device is already
        // inside or outside it, so the receiver learns the current state without waiting for a
        // crossing.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT);
        mGeofenceList = new ArrayList<>();
        // Latitude, longitude and radius are parsed from string resources; a non-numeric resource
        // throws NumberFormatException here.
        mGeofenceList.add(new Geofence.Builder()
                .setRequestId("SiteOne")
                .setCircularRegion(
                        Double.parseDouble(context.getString(R.string.park_center_latitude)),
                        Double.parseDouble(context.getString(R.string.park_center_longitude)),
                        Float.parseFloat(context.getString(R.string.park_radius_in_meters))
                )
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setExpirationDuration(1000 * 60 * 60)
                .build());
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

}
