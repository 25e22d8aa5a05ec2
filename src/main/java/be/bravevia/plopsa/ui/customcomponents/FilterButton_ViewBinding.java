/*
 * Fills and clears the three view fields of a FilterButton from its inflated layout. The
 * constructor looks up each view by id and casts it, and unbind nulls them again; it works only
 * once per binding.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FilterButton_ViewBinding implements Unbinder {
  private FilterButton target;

  @UiThread
  public FilterButton_ViewBinding(FilterButton target) {
    // With a single argument, the button itself is the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public FilterButton_ViewBinding(FilterButton target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type. This
    // matters because setFilterEnabled uses all three views.
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filterButton, "field 'filterButton'", LinearLayout.class);
    target.imageFilterIcon = Utils.findRequiredViewAsType(source, R.id.imageFilterIcon, "field 'imageFilterIcon'", ImageView.class);
    target.txtFilterName = Utils.findRequiredViewAsType(source, R.id.txtFilterName, "field 'txtFilterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterButton target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterButton = null;
    target.imageFilterIcon = null;
    target.txtFilterName = null;
  }
}
