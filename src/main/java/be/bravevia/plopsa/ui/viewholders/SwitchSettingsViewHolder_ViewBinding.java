/*
 * Finds the SwitchCompat by id for the switch settings row and clears it on unbind, leaving the
 * inherited fields to the base settings binding in both directions.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

public class SwitchSettingsViewHolder_ViewBinding extends BaseSettingsViewHolder_ViewBinding {
  private SwitchSettingsViewHolder target;

  @UiThread
  public SwitchSettingsViewHolder_ViewBinding(SwitchSettingsViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Fails with IllegalStateException if switchSettingValue is missing from the row layout or is
    // not a SwitchCompat.
    target.switchValue = Utils.findRequiredViewAsType(source, R.id.switchSettingValue, "field 'switchValue'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SwitchSettingsViewHolder target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchValue = null;

    super.unbind();
  }
}
