/*
 * Fills and clears the two text-view fields of an AdditionalFilterButton from its inflated layout.
 * The constructor looks up each view by id, and unbind nulls those fields again; unbind can be
 * used once per binding.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdditionalFilterButton_ViewBinding implements Unbinder {
  private AdditionalFilterButton target;

  @UiThread
  public AdditionalFilterButton_ViewBinding(AdditionalFilterButton target) {
    // With a single argument, the button itself is the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public AdditionalFilterButton_ViewBinding(AdditionalFilterButton target, View source) {
    this.target = target;

    // Fails if the id is missing from source or the view is not a TextView, so a layout change
    // shows up at bind time.
    target.txtButtonText = Utils.findRequiredViewAsType(source, R.id.txtButtonText, "field 'txtButtonText'", TextView.class);
    target.txtButtonIcon = Utils.findRequiredViewAsType(source, R.id.txtButtonIcon, "field 'txtButtonIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalFilterButton target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtButtonText = null;
    target.txtButtonIcon = null;
  }
}
