/*
 * Binds the single arrow TextView of the link settings row on top of the base settings binding,
 * and clears it before the base fields on unbind.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

public class LinkthroughSettingsViewHolder_ViewBinding extends BaseSettingsViewHolder_ViewBinding {
  private LinkthroughSettingsViewHolder target;

  @UiThread
  public LinkthroughSettingsViewHolder_ViewBinding(LinkthroughSettingsViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException when R.id.txtArrowRight is absent or is not a TextView, naming
    // the field in the message.
    target.lblArrowRight = Utils.findRequiredViewAsType(source, R.id.txtArrowRight, "field 'lblArrowRight'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkthroughSettingsViewHolder target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblArrowRight = null;

    super.unbind();
  }
}
