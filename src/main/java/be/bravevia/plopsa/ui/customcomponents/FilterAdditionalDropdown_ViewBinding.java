/*
 * Binds and clears the title view shared by every dropdown. The three dropdown bindings extend it
 * and chain to it from their constructors and their unbind.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterAdditionalDropdown_ViewBinding implements Unbinder {
  private FilterAdditionalDropdown target;

  @UiThread
  public FilterAdditionalDropdown_ViewBinding(FilterAdditionalDropdown target) {
    // With a single argument, the dropdown itself is the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public FilterAdditionalDropdown_ViewBinding(FilterAdditionalDropdown target, View source) {
    this.target = target;

    // Fails if the layout used by the subclass has no TextView with this id.
    target.txtFilterTitle = Utils.findRequiredViewAsType(source, R.id.txtFilterTitle, "field 'txtFilterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdditionalDropdown target = this.target;
    // target is nulled before the field, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFilterTitle = null;
  }
}
