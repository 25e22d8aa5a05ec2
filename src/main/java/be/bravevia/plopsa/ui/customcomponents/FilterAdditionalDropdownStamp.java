/*
 * A dropdown with one AdditionalFilterButton for each StampType. The buttons are placed in a flex
 * container and kept in the shared list that the base's clearFilters and applyFilters walk.
 * setSavedFilters restores a stored selection.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.content.Context;
import android.util.AttributeSet;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.utils.enums.StampType;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FilterAdditionalDropdownStamp extends FilterAdditionalDropdown {

  /**
   * Already bound when super.init returns, because the binding follows the runtime class.
   */
  @BindView(R.id.containerFilterView) FlexboxLayout containerFilterView;

  public FilterAdditionalDropdownStamp(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(Context context) {
    super.init(context);
    txtFilterTitle.setText(AppController.getInstance().getCopy("FILTER_STAMP_TITLE"));

    // Buttons follow the declaration order of the enum constants.
    for (StampType type : StampType.values()) {
      AdditionalFilterButton btn = new AdditionalFilterButton(context, type);
      containerFilterView.addView(btn);
      additionalFilterButtonList.add(btn);
    }
  }

  /**
   * Only turns buttons on. Buttons whose type is not in the list keep their current state, and the
   * dropdown flag waits for applyFilters.
   */
  public void setSavedFilters(List<StampType> enabledStampTypeFilters) {
    for (AdditionalFilterButton btn : additionalFilterButtonList) {
      if (enabledStampTypeFilters.contains(btn.getStampType())) btn.setFilterEnabled(true);
    }
  }
}
