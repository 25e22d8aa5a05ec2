// Stand-in for Google Maps (play-services-maps): a map that keeps markers, camera and listeners and draws the markers on a plain view (no tiles).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    static final int TILE_SIZE = 256;
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;
    private static final double MAX_LATITUDE = 85.05112878;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final MapView view;
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void onMarkerChanged(Marker marker) {
            view.requestLayout();
            view.invalidate();
        }

        @Override
        public void onMarkerRemoved(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
            view.invalidate();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            hideInfoWindow(infoWindowMarker);
            // With no adapter, or when both adapter methods return null, no window opens even for
            // a marker with a title, unlike Google Maps, which then shows its default window with
            // the title and snippet.
            View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
            if (window == null && infoWindowAdapter != null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    // Contents go in a plain white frame.
                    FrameLayout frame = new FrameLayout(view.getContext());
                    frame.setBackgroundColor(Color.WHITE);
                    frame.addView(contents);
                    window = frame;
                }
            }
            // A marker without title has no default window.
            if (window == null) {
                return;
            }
            infoWindowMarker = marker;
            infoWindowView = window;
            // The window goes in as a live child view here, unlike Google Maps, which draws an
            // info window as a still image of the view, so buttons and later changes in it have no
            // effect there.
            view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker != null && marker == infoWindowMarker) {
                view.removeView(infoWindowView);
                infoWindowMarker = null;
                infoWindowView = null;
            }
        }
    };

    GoogleMap(Context context) {
        view = new MapView(context);
    }

    View getView() {
        return view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Removes every marker and the open info window.
     */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
    }

    public void moveCamera(CameraUpdate update) {
        update.apply(this);
    }

    /**
     * Moves at once; this map has no animation.
     */
    public void animateCamera(CameraUpdate update) {
        update.apply(this);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    void setCamera(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        view.requestLayout();
        view.invalidate();
    }

    // Web Mercator: the world is the unit square, x to the east and y to the south.

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private PointF toScreen(LatLng position) {
        double dx = worldX(position.longitude) - worldX(target.longitude);
        // The shorter way round the world.
        dx -= Math.floor(dx + 0.5);
        double dy = worldY(position.latitude) - worldY(target.latitude);
        return new PointF((float) (view.getWidth() / 2.0 + dx * worldSize()), (float) (view.getHeight() / 2.0 + dy * worldSize()));
    }

    private LatLng fromScreen(float x, float y) {
        return fromWorld(worldX(target.longitude) + (x - view.getWidth() / 2.0) / worldSize(),
                worldY(target.latitude) + (y - view.getHeight() / 2.0) / worldSize());
    }

    /**
     * Where the marker's icon is drawn; a marker without icon is a dot.
     */
    private RectF iconBounds(Marker marker) {
        PointF point = toScreen(marker.getPosition());
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        float size = 20 * view.getResources().getDisplayMetrics().density;
        float width = icon == null ? size : icon.getWidth();
        float height = icon == null ? size : icon.getHeight();
        float left = point.x - marker.getAnchorU() * width;
        float top = point.y - marker.getAnchorV() * height;
        return new RectF(left, top, left + width, top + height);
    }

    /**
     * A tap on a marker goes to the marker click listener; when there is none or it returns false
     * the marker's info window opens and the camera centres on it. A tap elsewhere closes the info
     * window and goes to the map click listener. Taps on the info window itself do nothing.
     */
    private void onTap(float x, float y) {
        if (infoWindowView != null && x >= infoWindowView.getLeft() && x < infoWindowView.getRight()
                && y >= infoWindowView.getTop() && y < infoWindowView.getBottom()) {
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && iconBounds(marker).contains(x, y)) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    setCamera(marker.getPosition(), zoom);
                }
                return;
            }
        }
        host.hideInfoWindow(infoWindowMarker);
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    /**
     * The map's view: a plain background with the markers drawn on it and the info window laid
     * out above its marker. Taps go to onTap; performClick() taps the middle.
     */
    private class MapView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float tapX = Float.NaN;
        private float tapY = Float.NaN;

        MapView(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Marker marker : markers) {
                if (!marker.isVisible()) {
                    continue;
                }
                RectF bounds = iconBounds(marker);
                if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                    canvas.drawBitmap(marker.getIcon().getBitmap(), bounds.left, bounds.top, paint);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawOval(bounds, paint);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (infoWindowView != null) {
                RectF icon = iconBounds(infoWindowMarker);
                int width = infoWindowView.getMeasuredWidth();
                int height = infoWindowView.getMeasuredHeight();
                int x = Math.round(icon.centerX() - width / 2f);
                int y = Math.round(icon.top) - height;
                infoWindowView.layout(x, y, x + width, y + height);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the lifting finger counts, as a tap where it rose; drags and pinches don't move
            // the camera, unlike Google Maps, whose default gestures pan and zoom.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                tapX = event.getX();
                tapY = event.getY();
                performClick();
            }
            return true;
        }

        @Override
        public boolean performClick() {
            super.performClick();
            float x = Float.isNaN(tapX) ? getWidth() / 2f : tapX;
            float y = Float.isNaN(tapY) ? getHeight() / 2f : tapY;
            tapX = Float.NaN;
            tapY = Float.NaN;
            onTap(x, y);
            return true;
        }
    }
}
