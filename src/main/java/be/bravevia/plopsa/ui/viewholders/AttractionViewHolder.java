/*
 * Binds one attraction to a list row and handles taps on it. bind fills the image, waiting-time
 * banner, pin, favourite button, name, height labels and type label from an AttractionVO. It keeps
 * the attraction and two tints in fields that the private helpers and the favourite toggle read
 * later. A confirmed single tap on the row goes to the listener given through setListener. A
 * double tap on the row, or a tap on the favourite button, toggles the favourite through the app
 * controller and repaints the button.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.adapters.AttractionListAdapter;
import be.bravevia.plopsa.utils.GlideImageUtils;
import be.bravevia.plopsa.utils.enums.ParkType;

import butterknife.BindView;

import java.util.List;

public class AttractionViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
    private AppController app;
    private AttractionVO attraction;
    @BindView(R.id.attractionWrapper)
    LinearLayout attractionWrapper;
    @BindView(R.id.imageAttractionBackground)
    ImageView imageAttractionBackground;
    @BindView(R.id.bannerWaitingTime)
    LinearLayout bannerWaitingTime;
    @BindView(R.id.txtClockIcon)
    TextView txtClockIcon;
    @BindView(R.id.txtWaitingTime)
    TextView txtWaitingTime;
    @BindView(R.id.imagePin)
    ImageView imagePin;
    @BindView(R.id.btnFavourite)
    TextView btnFavourite;
    @BindView(R.id.wrapperHeights)
    LinearLayout wrapperHeights;
    @BindView(R.id.txtAttractionName)
    TextView txtAttractionName;
    @BindView(R.id.txtAllowedHeight)
    TextView txtAllowedHeight;
    @BindView(R.id.txtSupervisedHeight)
    TextView txtSupervisedHeight;
    @BindView(R.id.txtNotAllowedHeight)
    TextView txtNotAllowedHeight;
    @BindView(R.id.txtAttractionType)
    TextView txtAttractionType;
    @BindView(R.id.weightHelper)
    View weightHelper;

    /**
     * One tint in the type colour and one in light grey. Both are rebuilt in bind and read by
     * setHeartButtonEnabled, so bind must run before the button is painted.
     */
    private ColorStateList colorStateListType;
    private ColorStateList colorStateListGrey;
    private AttractionListAdapter.OnItemClickListener listener;

    public AttractionViewHolder(View view) {
        super(view);
        app = AppController.getInstance();
        txtClockIcon.setText("I");
        // The detector tells a single tap from a double tap: onSingleTapConfirmed fires only when
        // no second tap follows in time. A double tap therefore toggles the favourite without also
        // opening the attraction.
        GestureDetector gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A listener must be set through setListener before the row is tapped, since this
                // call is not null-checked the way onClick is.
                listener.onAttractionClick(view, attraction);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                AttractionViewHolder.this.toggleFavorite();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes the touch listener below claim the
                // gesture, so the later move and up events reach the detector. With false, no tap
                // would ever be detected.
                return true;
            }

        });

        // Every touch event also runs performClick and moves focus to the wrapper before the
        // detector sees the event. The detector's result decides whether the event is consumed.
        view.setOnTouchListener((v, event) -> {
            view.performClick();
            attractionWrapper.requestFocus();
            return gestureDetector.onTouchEvent(event);
        });
    }

    public void bind(AttractionVO attraction) {
        Context context = imageAttractionBackground.getContext();
        // Without a context nothing is bound, and the holder keeps the attraction it had before.
        if (context == null) return;

        // The attraction and both tints are stored first, because the helpers called below read
        // them from the fields.
        this.attraction = attraction;
        colorStateListType = ColorStateList.valueOf(ContextCompat.getColor(context, attraction.getType().getColorResource()));
        colorStateListGrey = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.base_grey_light));

        List<String> images = attraction.getFullImages();
        // Only the first full image is shown, with rounded corners. A null or empty list shows the
        // default drawable instead.
        if (images != null && !images.isEmpty()) {
            GlideImageUtils.loadImageRoundedCorners(imageAttractionBackground, images.get(0));
        } else {
            imageAttractionBackground.setImageResource(R.drawable.default_image);
        }

        ViewCompat.setBackgroundTintList(bannerWaitingTime, colorStateListType);
        setWaitingTimeText();

        imagePin.setImageResource(attraction.getType().getPinResource());
        setHeartButtonEnabled(attraction.isFavourite());

        txtAttractionName.setText(attraction.getName());

        setMinHeightTexts();

        ParkType type = attraction.getType();
        // The label uses the copy key of the first attraction type when the list has any entry,
        // and otherwise the park type's own key. For example, types [A, B] give A's copy.
        if (type != null) {
            txtAttractionType.setTextColor(ContextCompat.getColor(context, type.getColorResource()));
            txtAttractionType.setText(app.getCopy(attraction.getAttractionTypes().isEmpty() ? type.getCopykey() : attraction.getAttractionTypes().get(0).getCopykey()));
        }

        // The favourite button consumes every touch, so its touches never reach the row's gesture
        // detector. It fires a click only on ACTION_UP, which gives one toggle per tap. Both
        // listeners are replaced on each bind.
        btnFavourite.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return true;
        });

        btnFavourite.setOnClickListener(v -> {
            attractionWrapper.requestFocus();
            toggleFavorite();
        });
    }

    private void toggleFavorite() {
        Context context = btnFavourite.getContext();
        if (context == null) return;

        // The controller receives the attraction before its local flag is flipped. The button is
        // then repainted from the new flag.
        app.toggleFavorite(attraction);
        attraction.setFavourite(!attraction.isFavourite());
        setHeartButtonEnabled(attraction.isFavourite());
    }

    private void setHeartButtonEnabled(boolean isEnabled) {
        ParkType type = attraction.getType();
        Context context = btnFavourite.getContext();
        // A favourite shows D in white on the type tint; any other attraction shows H in the type
        // colour on the grey tint.
        btnFavourite.setText(isEnabled ? "D" : "H");
        btnFavourite.setTextColor(ContextCompat.getColor(context, isEnabled ? R.color.base_white : type.getColorResource()));
        ViewCompat.setBackgroundTintList(btnFavourite, isEnabled ? colorStateListType : colorStateListGrey);
    }

    private void setWaitingTimeText() {
        String waitingTimeText = attraction.getWaitingTimeText();
        // INVISIBLE rather than GONE keeps the banner's space in the layout when there is no
        // waiting time.
        if (waitingTimeText.isEmpty() || txtWaitingTime.getContext() == null)
            bannerWaitingTime.setVisibility(View.INVISIBLE);
        else {
            txtWaitingTime.setText(waitingTimeText);
            bannerWaitingTime.setVisibility(View.VISIBLE);
        }
        // The clock icon shows only for ParkType.ATTRACTION and is removed from the layout for
        // every other type.
        txtClockIcon.setVisibility(attraction.getType() != ParkType.ATTRACTION ? View.GONE : View.VISIBLE);
    }

    private void setMinHeightTexts() {
        // Expects at least three non-null strings: index 0 is the allowed height, 1 the supervised
        // height and 2 the not-allowed height. An empty string means that height is absent.
        String[] minheights = attraction.getMinheights();
        boolean hasAllowedHeight = !minheights[0].isEmpty();
        boolean hasSupervisedHeight = !minheights[1].isEmpty();
        boolean hasNotAllowedHeight = !minheights[2].isEmpty();

        // Text is set only for heights that are present. Absent labels are hidden below, so text
        // left from an earlier bind never shows.
        if (hasAllowedHeight) txtAllowedHeight.setText(minheights[0]);
        if (hasSupervisedHeight) txtSupervisedHeight.setText(minheights[1]);
        if (hasNotAllowedHeight) txtNotAllowedHeight.setText(minheights[2]);

        txtAllowedHeight.setVisibility(hasAllowedHeight ? View.VISIBLE : View.GONE);
        txtSupervisedHeight.setVisibility(hasSupervisedHeight ? View.VISIBLE : View.GONE);
        txtNotAllowedHeight.setVisibility(hasNotAllowedHeight ? View.VISIBLE : View.GONE);

        // weightHelper takes the place of the height row when no height exists. For {"120", "",
        // ""}, only the allowed label shows, the wrapper is visible and the helper is gone.
        if (hasAllowedHeight || hasSupervisedHeight || hasNotAllowedHeight) {
            wrapperHeights.setVisibility(View.VISIBLE);
            weightHelper.setVisibility(View.GONE);
        } else {
            wrapperHeights.setVisibility(View.GONE);
            weightHelper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAttractionClick(v, attraction);
        }
    }


    public void setListener(final AttractionListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

}
