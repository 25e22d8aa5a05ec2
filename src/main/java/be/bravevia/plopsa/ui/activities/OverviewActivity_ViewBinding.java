/*
 * Binds OverviewActivity's bottom tab bar after the base binding has set the toolbar fields, and
 * on unbind clears it before letting the base class clear its own.
 */
package be.bravevia.plopsa.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.activities.base.Activity_Base_ViewBinding;

import butterknife.internal.Utils;

public class OverviewActivity_ViewBinding extends Activity_Base_ViewBinding {
  private OverviewActivity target;

  @UiThread
  public OverviewActivity_ViewBinding(OverviewActivity target) {
    // Without a given root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverviewActivity_ViewBinding(OverviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field name differs from the layout id bottom_navigation.
    target.bottomTabBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomTabBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverviewActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabBar = null;

    super.unbind();
  }
}
