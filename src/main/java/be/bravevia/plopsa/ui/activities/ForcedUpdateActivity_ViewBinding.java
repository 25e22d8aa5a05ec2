/*
 * Binds the update screen's four views onto the activity's fields by id, and clears them again on
 * unbind. The superclass binds its own views first. The one-argument constructor searches the
 * activity's window decor view, so it must run after the content view is set.
 */
package be.bravevia.plopsa.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.activities.base.Activity_Base_ViewBinding;

import butterknife.internal.Utils;

public class ForcedUpdateActivity_ViewBinding extends Activity_Base_ViewBinding {
  private ForcedUpdateActivity target;

  @UiThread
  public ForcedUpdateActivity_ViewBinding(ForcedUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForcedUpdateActivity_ViewBinding(ForcedUpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so layout edits must
    // keep these ids and types.
    target.txtUpdateIcon = Utils.findRequiredViewAsType(source, R.id.txtUpdateIcon, "field 'txtUpdateIcon'", TextView.class);
    target.txtUpdateTitle = Utils.findRequiredViewAsType(source, R.id.txtUpdateTitle, "field 'txtUpdateTitle'", TextView.class);
    target.txtUpdateText = Utils.findRequiredViewAsType(source, R.id.txtUpdateText, "field 'txtUpdateText'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ForcedUpdateActivity target = this.target;
    // A second unbind throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUpdateIcon = null;
    target.txtUpdateTitle = null;
    target.txtUpdateText = null;
    target.btnNext = null;

    // This class drops its own references before the superclass clears its fields.
    super.unbind();
  }
}
