// Stand-in for Google Maps (play-services-maps): a camera move, applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    void apply(GoogleMap map) {
        if (bounds == null) {
            map.setCamera(target, zoom);
            return;
        }
        int innerWidth = width - 2 * padding;
        int innerHeight = height - 2 * padding;
        if (innerWidth <= 0 || innerHeight <= 0) {
            throw new IllegalStateException("The area is too small for the bounds after padding");
        }
        double west = GoogleMap.worldX(bounds.southwest.longitude);
        double east = GoogleMap.worldX(bounds.northeast.longitude);
        if (east < west) {
            // The bounds cross the 180th meridian.
            east += 1;
        }
        double north = GoogleMap.worldY(bounds.northeast.latitude);
        double south = GoogleMap.worldY(bounds.southwest.latitude);
        // World units per pixel that still fit both spans; a single point gets the closest zoom.
        double scale = Math.min(innerWidth / Math.max(east - west, 1e-12), innerHeight / Math.max(south - north, 1e-12));
        float fitZoom = (float) (Math.log(scale / GoogleMap.TILE_SIZE) / Math.log(2));
        map.setCamera(GoogleMap.fromWorld((west + east) / 2, (north + south) / 2), fitZoom);
    }
}
