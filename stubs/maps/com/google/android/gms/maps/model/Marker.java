// Stand-in for Google Maps (play-services-maps): a marker on a map.
package com.google.android.gms.maps.model;

public final class Marker {

    /**
     * The map a marker belongs to, told of every change.
     */
    public interface Host {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final Host host;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private LatLng position;
    private boolean visible = true;
    private boolean removed;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (!removed) {
            host.onMarkerChanged(this);
        }
    }

    /**
     * Hiding a marker also closes its info window.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!removed) {
            if (!visible) {
                host.hideInfoWindow(this);
            }
            host.onMarkerChanged(this);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Takes the marker and its info window off the map; calling it again does nothing.
     */
    public void remove() {
        if (!removed) {
            removed = true;
            host.onMarkerRemoved(this);
        }
    }

    /**
     * Opens this marker's info window, closing any other; a removed or hidden marker shows none.
     */
    public void showInfoWindow() {
        if (!removed && visible) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        if (!removed) {
            host.hideInfoWindow(this);
        }
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
