/*
 * A toggle chip for one attraction type or one stamp type. init inflates the layout, binds the two
 * text views, sets the label from the copy text for that type and starts the chip off. Each click
 * flips the state through setFilterEnabled, which keeps the selected state, both text colours and
 * the +/- sign in step. An analytics event is sent only when the chip turns on. The owning
 * dropdown reads isFilterEnabled and the type getters, and clicks notify no listener.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.utils.enums.AttractionType;
import be.bravevia.plopsa.utils.enums.StampType;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AdditionalFilterButton extends LinearLayout {

  /**
   * Holds the on/off state. Change it only through setFilterEnabled so that the visuals follow.
   */
  private boolean isFilterEnabled;

  /**
   * The typed constructors set exactly one of stampType and attractionType and leave the other
   * null. The null check in init and in the click handler picks the one that is set.
   */
  private StampType stampType;
  private AttractionType attractionType;

  @BindView(R.id.txtButtonText) TextView txtButtonText;
  @BindView(R.id.txtButtonIcon) TextView txtButtonIcon;

  public AdditionalFilterButton(Context context, AttractionType filterType) {
    super(context);
    this.attractionType = filterType;
    init();
  }

  public AdditionalFilterButton(Context context, StampType filterType) {
    super(context);
    this.stampType = filterType;
    init();
  }

  /**
   * Skips init, so the bound text views stay null here.
   */
  public AdditionalFilterButton(Context context) {
    super(context);
  }

  private void init() {
    View view = inflate(getContext(), R.layout.item_additional_filter_button, this);
    // inflate with this as the root returns this view, so the fields of this button are the ones
    // bound.
    ButterKnife.bind(view);

    txtButtonText.setText(
        AppController.getInstance().getCopy(
            attractionType != null ? attractionType.getCopykey() : stampType.getCopykey()));

    txtButtonIcon.setText("+");
    view.setOnClickListener(v -> {
      setFilterEnabled(!isFilterEnabled);

      if (isFilterEnabled) {
        AppController.sendAnalyticsEvent(
            "Action", "FilterUsed", attractionType != null ? attractionType.name() : stampType.name());
      }
    });

    // Applies the off visuals, although the field already defaults to false.
    setFilterEnabled(false);
  }

  public void setFilterEnabled(boolean isFilterEnabled) {
    this.isFilterEnabled = isFilterEnabled;
    setSelected(isFilterEnabled);

    txtButtonText.setTextColor(getResources().getColor(
        isFilterEnabled ? R.color.base_white : R.color.base_pink));
    txtButtonIcon.setTextColor(getResources().getColor(
        isFilterEnabled ? R.color.base_white : R.color.base_pink));
    txtButtonIcon.setText(isFilterEnabled ? "-" : "+");
  }

  public boolean isFilterEnabled() {
    return isFilterEnabled;
  }

  public AttractionType getAttractionType() {
    return attractionType;
  }

  public StampType getStampType() {
    return stampType;
  }
}
