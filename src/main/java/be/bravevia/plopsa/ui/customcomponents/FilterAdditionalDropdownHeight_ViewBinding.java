/*
 * Binds the seek bar of the height dropdown on top of the title bound by the base binding. unbind
 * clears the seek bar first and then lets the base clear the title.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

public class FilterAdditionalDropdownHeight_ViewBinding extends FilterAdditionalDropdown_ViewBinding {
  /**
   * Kept apart from the base's own target, so each level tracks and clears its own fields.
   */
  private FilterAdditionalDropdownHeight target;

  @UiThread
  public FilterAdditionalDropdownHeight_ViewBinding(FilterAdditionalDropdownHeight target) {
    this(target, target);
  }

  @UiThread
  public FilterAdditionalDropdownHeight_ViewBinding(FilterAdditionalDropdownHeight target, View source) {
    // Binds txtFilterTitle before the seek bar.
    super(target, source);

    this.target = target;

    // Fails at bind time if the slider layout has no SeekBar with this id.
    target.seekBarHeight = Utils.findRequiredViewAsType(source, R.id.seekBarHeight, "field 'seekBarHeight'", SeekBar.class);
  }

  @Override
  public void unbind() {
    FilterAdditionalDropdownHeight target = this.target;
    // A second unbind throws here before the base is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarHeight = null;

    // Required by the base's CallSuper mark. This also clears txtFilterTitle and the base's
    // target.
    super.unbind();
  }
}
