/*
 * Binds the flex container of the attraction type dropdown on top of the title bound by the base
 * binding. unbind clears the container and then lets the base clear the title.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.support.annotation.UiThread;
import android.view.View;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

public class FilterAdditionalDropdownType_ViewBinding extends FilterAdditionalDropdown_ViewBinding {
  /**
   * Kept apart from the base's own target, so each level tracks and clears its own fields.
   */
  private FilterAdditionalDropdownType target;

  @UiThread
  public FilterAdditionalDropdownType_ViewBinding(FilterAdditionalDropdownType target) {
    this(target, target);
  }

  @UiThread
  public FilterAdditionalDropdownType_ViewBinding(FilterAdditionalDropdownType target, View source) {
    // The base binding fills txtFilterTitle first.
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout lacks a FlexboxLayout with this id.
    target.containerFilterView = Utils.findRequiredViewAsType(source, R.id.containerFilterView, "field 'containerFilterView'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    FilterAdditionalDropdownType target = this.target;
    // A second unbind throws here before the base is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerFilterView = null;

    // Required by the base's CallSuper mark. This also clears the title and the base's target.
    super.unbind();
  }
}
