/*
 * Adds the settingValue label to the settings-row binding for CountrySelectionSettingsViewHolder,
 * after the superclass constructor has bound the title.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

public class CountrySelectionSettingsViewHolder_ViewBinding extends BaseSettingsViewHolder_ViewBinding {
  private CountrySelectionSettingsViewHolder target;

  @UiThread
  public CountrySelectionSettingsViewHolder_ViewBinding(CountrySelectionSettingsViewHolder target,
      View source) {
    super(target, source);
    // Kept in its own field because the superclass target is private and is cleared separately by
    // super.unbind.
    this.target = target;

    target.lblValue = Utils.findRequiredViewAsType(source, R.id.settingValue, "field 'lblValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CountrySelectionSettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblValue = null;

    // This class's label is cleared before the superclass clears the title. A second unbind
    // therefore throws at this class's own check.
    super.unbind();
  }
}
