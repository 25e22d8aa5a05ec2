/*
 * A park filter chip. init inflates the layout, binds three views, and computes the park colour
 * and a light grey tint once. setFilterEnabled then switches the background tint, the coloured or
 * grey pin and the text colour together. Each click toggles the state, tells the
 * OnFilterChangeListener, and sends an analytics event only when the chip turns on.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.utils.enums.ParkType;
import be.bravevia.plopsa.utils.interfaces.OnFilterChangeListener;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FilterButton extends LinearLayout implements View.OnClickListener {

  private ParkType type;

  /**
   * Called on each click, so it must be set through the three-argument constructor or setListener
   * before the first click.
   */
  private OnFilterChangeListener listener;
  /**
   * The same object as this, because inflate with this as the root returns the root.
   */
  private View view;

  private boolean isFilterEnabled;
  /**
   * Built once in init, so each toggle only swaps between these two lists.
   */
  private ColorStateList colorStateListType;
  private ColorStateList colorStateListGrey;

  @BindView(R.id.filterButton) LinearLayout filterButton;
  @BindView(R.id.imageFilterIcon) ImageView imageFilterIcon;
  @BindView(R.id.txtFilterName) TextView txtFilterName;

  public FilterButton(Context context, ParkType type, OnFilterChangeListener listener) {
    super(context);
    this.type = type;
    this.listener = listener;
    init();
  }

  /**
   * Skips init, so type, the views and the colour lists stay unset.
   */
  public FilterButton(Context context) {
    super(context);
  }

  private void init() {
    view = inflate(getContext(), R.layout.item_filter_button, this);
    ButterKnife.bind(view);

    txtFilterName.setText(AppController.getInstance().getCopy(type.getCopykey()));
    colorStateListType = ColorStateList.valueOf(getContext().getResources().getColor(type.getColorResource()));
    colorStateListGrey = ColorStateList.valueOf(getContext().getResources().getColor(R.color.base_grey_light));
    setOnClickListener(this);

    // Gives the chip its off look, since the colours are only applied by setFilterEnabled.
    setFilterEnabled(false);
  }

  public void setFilterEnabled(boolean isFilterEnabled) {
    this.isFilterEnabled = isFilterEnabled;
    ViewCompat.setBackgroundTintList(filterButton, isFilterEnabled ? colorStateListType : colorStateListGrey);
    imageFilterIcon.setImageResource(isFilterEnabled ? type.getPinResource() : type.getGreyPinResource());
    txtFilterName.setTextColor(getContext().getResources().getColor(isFilterEnabled ? R.color.base_white : R.color.base_black));
  }

  public boolean isFilterEnabled() {
    return isFilterEnabled;
  }

  public ParkType getType() {
    return type;
  }

  public void setListener(OnFilterChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    setFilterEnabled(!isFilterEnabled);
    // Called after the state flips, so a listener reading isFilterEnabled sees the new value.
    listener.onFilterChange();

    if (isFilterEnabled()) {
      AppController.sendAnalyticsEvent("Action", "FilterUsed", type.name());
    }
  }
}
