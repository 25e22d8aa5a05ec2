/*
 * Adds the settingValue label to the settings-row binding for InfoSettingsViewHolder, after the
 * superclass constructor has bound the title.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

public class InfoSettingsViewHolder_ViewBinding extends BaseSettingsViewHolder_ViewBinding {
  private InfoSettingsViewHolder target;

  @UiThread
  public InfoSettingsViewHolder_ViewBinding(InfoSettingsViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.lblValue = Utils.findRequiredViewAsType(source, R.id.settingValue, "field 'lblValue'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoSettingsViewHolder target = this.target;
    // Guards against a second unbind. Only after this check are the label and then the title
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblValue = null;

    super.unbind();
  }
}
