/*
 * Connects FilterDropdownView's annotated fields to the views in its layout. The constructor looks
 * up each of the ten ids in the source view, checks that the view has the expected class and
 * assigns it to the target's field, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws, using the given field description, when a view is missing
 * or has the wrong type, so the layout must contain every id.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterDropdownView_ViewBinding implements Unbinder {
  private FilterDropdownView target;

  @UiThread
  public FilterDropdownView_ViewBinding(FilterDropdownView target) {
    // With only a target, the target view itself is searched for the child views, which is how
    // FilterDropdownView.init binds itself.
    this(target, target);
  }

  @UiThread
  public FilterDropdownView_ViewBinding(FilterDropdownView target, View source) {
    this.target = target;

    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtChildHeight = Utils.findRequiredViewAsType(source, R.id.txtChildHeight, "field 'txtChildHeight'", TextView.class);
    target.txtStamp = Utils.findRequiredViewAsType(source, R.id.txtStamp, "field 'txtStamp'", TextView.class);
    target.filterButtonType = Utils.findRequiredViewAsType(source, R.id.filterButtonType, "field 'filterButtonType'", FilterAdditionalDropdownType.class);
    target.filterButtonHeight = Utils.findRequiredViewAsType(source, R.id.filterButtonHeight, "field 'filterButtonHeight'", FilterAdditionalDropdownHeight.class);
    target.filterButtonStamp = Utils.findRequiredViewAsType(source, R.id.filterButtonStamp, "field 'filterButtonStamp'", FilterAdditionalDropdownStamp.class);
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txtClear, "field 'txtClear'", TextView.class);
    target.txtApply = Utils.findRequiredViewAsType(source, R.id.txtApply, "field 'txtApply'", TextView.class);
    target.wrapperFiltertypes = Utils.findRequiredViewAsType(source, R.id.wrapperFiltertypes, "field 'wrapperFiltertypes'", LinearLayout.class);
    target.wrapperClearApply = Utils.findRequiredViewAsType(source, R.id.wrapperClearApply, "field 'wrapperClearApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDropdownView target = this.target;
    // A second unbind throws instead of clearing again. The target reference is dropped first, so
    // the binding no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtType = null;
    target.txtChildHeight = null;
    target.txtStamp = null;
    target.filterButtonType = null;
    target.filterButtonHeight = null;
    target.filterButtonStamp = null;
    target.txtClear = null;
    target.txtApply = null;
    target.wrapperFiltertypes = null;
    target.wrapperClearApply = null;
  }
}
