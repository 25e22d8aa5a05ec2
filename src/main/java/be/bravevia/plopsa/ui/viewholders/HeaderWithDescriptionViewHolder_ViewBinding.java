/*
 * Adds the settingTitleDescription label to the settings-row binding for
 * HeaderWithDescriptionViewHolder, after the superclass has bound the title.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

public class HeaderWithDescriptionViewHolder_ViewBinding extends BaseSettingsViewHolder_ViewBinding {
  private HeaderWithDescriptionViewHolder target;

  @UiThread
  public HeaderWithDescriptionViewHolder_ViewBinding(HeaderWithDescriptionViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.lblValue = Utils.findRequiredViewAsType(source, R.id.settingTitleDescription, "field 'lblValue'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderWithDescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's label is cleared first; then super.unbind clears the title and nulls the
    // superclass target.
    target.lblValue = null;

    super.unbind();
  }
}
