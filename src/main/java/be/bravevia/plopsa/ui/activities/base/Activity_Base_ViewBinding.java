/*
 * Sets Activity_Base's toolbar, type icon and title fields from views found under a root view, and
 * on unbind sets them back to null and drops the target, so a second unbind throws.
 */
package be.bravevia.plopsa.ui.activities.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the optional toolbar views; a layout without them leaves the fields null.
 */
public class Activity_Base_ViewBinding implements Unbinder {
  private Activity_Base target;

  @UiThread
  public Activity_Base_ViewBinding(Activity_Base target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Base_ViewBinding(Activity_Base target, View source) {
    this.target = target;

    // An optional lookup gives null when the layout has no view with that id, instead of throwing
    // as a required lookup does.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageTypeIcon = Utils.findOptionalViewAsType(source, R.id.imageTypeIcon, "field 'imageTypeIcon'", ImageView.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Base target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageTypeIcon = null;
    target.toolbarTitle = null;
  }
}
