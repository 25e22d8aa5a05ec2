/*
 * The shared base for the extra filter dropdowns. It is a titled panel that owns a list of
 * AdditionalFilterButtons and a summary flag. Subclasses override init, which runs from the
 * constructor, to add their buttons or widgets. clearFilters turns every button and the flag off.
 * applyFilters recomputes the flag from the buttons, so the flag only changes when one of these
 * two methods is called, not on each button click.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterAdditionalDropdown extends LinearLayout {

  /**
   * Filled by subclasses in init after super.init creates it. It stays null when a subclass does
   * not call super.init.
   */
  protected List<AdditionalFilterButton> additionalFilterButtonList;
  /**
   * Summary flag, set only by clearFilters, applyFilters or a subclass.
   */
  private boolean isFilterEnabled;

  @BindView(R.id.txtFilterTitle) TextView txtFilterTitle;

  public FilterAdditionalDropdown(Context context, AttributeSet attrs) {
    super(context, attrs);
    // init is called while the superclass constructor runs, so subclass fields with initializers
    // are not yet set at this point.
    init(context);
  }

  protected void init(Context context) {
    View view = inflate(context, R.layout.filter_additional_dropdown_view, this);
    // The binding chosen matches the runtime subclass, so its own fields such as the button
    // container are bound here as well.
    ButterKnife.bind(view);
    additionalFilterButtonList = new ArrayList<>();
  }

  protected void setFilterEnabled(boolean isFilterEnabled) {
    this.isFilterEnabled = isFilterEnabled;
  }

  public List<AdditionalFilterButton> getAdditionalFilterButtonList() {
    return additionalFilterButtonList;
  }

  public boolean isFilterEnabled() {
    return isFilterEnabled;
  }

  public void clearFilters() {
    for (AdditionalFilterButton additionalFilterButton : additionalFilterButtonList) {
      additionalFilterButton.setFilterEnabled(false);
    }
    setFilterEnabled(false);
  }

  /**
   * noneEnabled stays true while no button is on. The flag ends on only if at least one button is
   * enabled, and off for an empty list.
   */
  public void applyFilters() {
    boolean noneEnabled = true;
    for (AdditionalFilterButton additionalFilterButton : additionalFilterButtonList) {
      if (additionalFilterButton.isFilterEnabled()) {
        noneEnabled = false;
        break;
      }
    }
    setFilterEnabled(!noneEnabled);
  }
}
