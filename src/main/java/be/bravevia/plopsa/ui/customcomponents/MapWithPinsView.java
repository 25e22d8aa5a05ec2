/*
 * Draws a zoomable map image with pin bitmaps, an optional popup above the selected pin and a
 * user-location marker on top. Pins and the user location are given in source-image coordinates
 * and converted to view coordinates on every draw, so they follow pans and zooms. setSelectedPin
 * snapshots popupDetailView into a bitmap, onDraw places that bitmap and records its view bounds,
 * and isPopupClick tests touches against those recorded bounds.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import be.bravevia.plopsa.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class MapWithPinsView extends SubsamplingScaleImageView {
    private final Paint paint = new Paint();
    private final PointF vPin = new PointF();
    private List<PinView> pins;
    private PinView selectedPin;

    private View popupDetailView;
    private Bitmap popupBitmap;

    private Bitmap userLocationBitmap;
    private PointF userLocation;

    /**
     * View-space bounds of the popup as last drawn; they change only when the selected pin is
     * drawn with a popup.
     */
    private float popupX, popupY, popupW, popupH;

    public MapWithPinsView(Context context) {
        this(context, null);
    }

    public MapWithPinsView(Context context, AttributeSet attr) {
        super(context, attr);
        initialise();
    }

    public void setPins(List<PinView> pins) {
        this.pins = pins;
        invalidate();
    }

    public void setPopupDetailView(View popupDetailView) {
        this.popupDetailView = popupDetailView;
    }

    public void setSelectedPin(PinView selectedPin) {
        this.selectedPin = selectedPin;
        if (selectedPin != null) {
            //Move selected pin to the end, so it's drawn last
            pins.remove(selectedPin);
            pins.add(selectedPin);

            // The popup view is measured with no size limits, laid out at its natural size and its
            // drawing cache is copied. Later changes to that view do not appear until
            // setSelectedPin is called again, and setPopupDetailView must be called before this.
            if (popupDetailView != null) {
                popupDetailView.setDrawingCacheEnabled(true);
                popupDetailView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                popupDetailView.layout(0, 0, popupDetailView.getMeasuredWidth(), popupDetailView.getMeasuredHeight());
                popupDetailView.buildDrawingCache();
                popupBitmap = popupDetailView.getDrawingCache().copy(popupDetailView.getDrawingCache().getConfig(), false);
            }
        }
        invalidate();
    }

    public void setUserLocation(PointF userLocation) {
        this.userLocation = userLocation;
        invalidate();
    }


    private void initialise() {
        this.pins = new ArrayList<>();
        this.userLocationBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.man);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Don't draw pin before image is ready so it doesn't move around during setup.
        if (!isReady()) {
            return;
        }

        paint.setAntiAlias(true);
        for (PinView pinView : pins) {
            Bitmap bitmap = pinView.getBitmap();

            if (bitmap != null && !bitmap.isRecycled()) {
                sourceToViewCoord(pinView, vPin);
                // The pin's bottom centre sits on the source point: a 40×60 bitmap at view point
                // (100, 200) is drawn from (80, 140).
                float vX = vPin.x - (bitmap.getWidth() / 2);
                float vY = vPin.y - bitmap.getHeight();
                canvas.drawBitmap(bitmap, vX, vY, paint);
                pinView.setDrawnBounds(vX, vY, bitmap.getWidth(), bitmap.getHeight());

                if (pinView == selectedPin && popupBitmap != null && !popupBitmap.isRecycled()) {
                    // The popup is centred over the pin, and its bottom ends 0.0526 of its own
                    // height above the pin's top; for a 100×50 popup over that pin, x = 80 + 20 −
                    // 50 = 50 and y = 140 − 52.63 = 87.37.
                    float xDraw = vX + bitmap.getWidth() / 2 - popupBitmap.getWidth() / 2;
                    float yDraw = vY - (popupBitmap.getHeight() * 1.0526f);
                    canvas.drawBitmap(popupBitmap, xDraw, yDraw, paint);

                    this.popupX = xDraw;
                    this.popupY = yDraw;
                    this.popupW = popupBitmap.getWidth();
                    this.popupH = popupBitmap.getHeight();
                }
            }
        }

        // Drawn after all pins, so the marker stays on top of them.
        if (userLocation != null && userLocationBitmap != null && !userLocationBitmap.isRecycled()) {
            sourceToViewCoord(userLocation, vPin);
            float vX = vPin.x - (userLocationBitmap.getWidth() / 2);
            float vY = vPin.y - (userLocationBitmap.getHeight());
            canvas.drawBitmap(userLocationBitmap, vX, vY, paint);
        }
    }

    /**
     * Takes view coordinates and counts the edges as inside, using the bounds recorded by the last
     * onDraw.
     */
    public boolean isPopupClick(float x, float y) {
        return this.selectedPin != null &&
                x >= this.popupX && y >= this.popupY &&
                x <= this.popupX + this.popupW && y <= popupY + this.popupH;
    }
}
