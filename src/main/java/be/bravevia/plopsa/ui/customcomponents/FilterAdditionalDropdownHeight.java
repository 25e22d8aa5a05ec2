/*
 * A height filter shown as a seek bar whose thumb is a rendered label. init swaps in the slider
 * layout and does not call super.init, so the button list stays null. clearFilters and
 * applyFilters are overridden to use the seek bar only. Progress maps to metres as progress*2/100,
 * so each step is 2 cm. getProgressInCentiMeters and setSavedHeight convert to and from
 * centimetres, and each progress change redraws the thumb through getThumb.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FilterAdditionalDropdownHeight extends FilterAdditionalDropdown {

  @BindView(R.id.seekBarHeight) SeekBar seekBarHeight;

  /**
   * An off-screen view reused for every thumb. It has no initializer because init runs during the
   * superclass constructor, and an initializer would run afterwards and reset it.
   */
  private View thumbView;

  public FilterAdditionalDropdownHeight(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(Context context) {
    View view = inflate(context, R.layout.filter_additional_dropdown_view_slider, this);
    ButterKnife.bind(view);

    this.txtFilterTitle.setText(AppController.getInstance().getCopy("FILTER_HEIGHT_TITLE"));

    // Inflated without a parent, so it is never attached to a window. It is only drawn onto
    // bitmaps.
    thumbView =
        LayoutInflater.from(getContext()).inflate(R.layout.layout_seekbar_thumb, null, false);

    seekBarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // set custom view on SeekBar
        seekBar.setThumb(getThumb(progress));
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        // don't care
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        // don't care
      }
    });
    // The first thumb is drawn directly, since setProgress may not call the listener when the
    // progress is already zero.
    seekBarHeight.setProgress(0);
    seekBarHeight.setThumb(getThumb(0));
  }

  public void setSavedHeight(float savedHeight) {
    // The saved height is in centimetres, as getProgressInCentiMeters gives it.
    seekBarHeight.setProgress(metersToProgress(savedHeight / 100));
  }

  /**
   * Renders the label for one progress value, e.g. progress 60 gives "<1.2m". Measuring with
   * UNSPECIFIED lets the view pick its own size, layout places it at that size, and draw paints it
   * into a new ARGB bitmap, so every call allocates one bitmap.
   */
  public Drawable getThumb(int progress) {
    ((TextView) thumbView.findViewById(R.id.txtProgress)).setText(
        "<" + progressToMeters(progress) + "m");

    thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(),
        Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
    thumbView.draw(canvas);

    return new BitmapDrawable(getResources(), bitmap);
  }

  private float progressToMeters(int progress) {
    return (float) progress * 2 / 100;
  }

  /**
   * Truncates toward zero. For example, 1.21 m gives 60.5 and then 60, so an odd centimetre value
   * drops to the even step below it.
   */
  private int metersToProgress(float metersHeight) {
    return (int) (metersHeight * 100 / 2);
  }

  /**
   * Progress zero is the no-filter value, the same test that applyFilters uses.
   */
  @Override public void clearFilters() {
    seekBarHeight.setProgress(0);
    setFilterEnabled(false);
  }

  /**
   * The flag is on for a nonzero progress and off for zero, as clearFilters leaves it.
   */
  @Override public void applyFilters() {
    setFilterEnabled(seekBarHeight.getProgress() != 0);
  }

  /**
   * For example, progress 60 gives 1.2 m and then 120 cm, the unit that setSavedHeight takes back.
   */
  public float getProgressInCentiMeters() {
    return progressToMeters(seekBarHeight.getProgress()) * 100;
  }
}
