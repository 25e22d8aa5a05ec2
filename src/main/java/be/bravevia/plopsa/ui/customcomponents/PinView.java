package be.bravevia.plopsa.ui.customcomponents;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.utils.enums.ParkType;

/**
 * A pin on the map image: the point is in source (image) coordinates. It holds its attraction and
 * the park_map_waiting_time_view showing the pin and waiting time, which MapWithPinsView draws as
 * a bitmap.
 */
public class PinView extends PointF {

    private final AttractionVO attraction;
    private final View view;
    private Bitmap bitmap;
    /**
     * Where the bitmap was last drawn, in view coordinates; used by isClicked.
     */
    private float drawnX, drawnY, drawnWidth, drawnHeight;

    public PinView(float x, float y, AttractionVO attraction, View view) {
        super(x, y);
        this.attraction = attraction;
        this.view = view;

        // Favourites get the favourite pin, like the popup colours.
        ParkType type = attraction.isFavourite() ? ParkType.FAVOURITE : attraction.getType();
        ((ImageView) view.findViewById(R.id.imagePin)).setImageResource(type.getPinResource());
        TextView txtWaitingTime = view.findViewById(R.id.txtWaitingTime);
        txtWaitingTime.setText(attraction.getWaitingTimeText());
        txtWaitingTime.setVisibility(attraction.getWaitingTimeText().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public AttractionVO getAttraction() {
        return attraction;
    }

    public View getView() {
        return view;
    }

    /**
     * The view drawn into a bitmap at its own content size, made once. Null while it has no size.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                return null;
            }
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Remembers where the bitmap was drawn last.
     */
    public void setDrawnBounds(float x, float y, float width, float height) {
        this.drawnX = x;
        this.drawnY = y;
        this.drawnWidth = width;
        this.drawnHeight = height;
    }

    /**
     * Inclusive bounds of the last drawn position; false before the pin has been drawn.
     */
    public boolean isClicked(float x, float y) {
        return drawnWidth > 0 && x >= drawnX && y >= drawnY && x <= drawnX + drawnWidth && y <= drawnY + drawnHeight;
    }
}
