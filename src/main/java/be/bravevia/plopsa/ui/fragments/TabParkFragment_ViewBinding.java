/*
 * Binds the park tab's filter scroller, filter dropdown and view-switch label to views found by
 * id, after the base binding, and clears them again on unbind. Each lookup is required and fails
 * at bind time on a missing id or a wrong view type.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.customcomponents.FilterDropdownView;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class TabParkFragment_ViewBinding extends Fragment_Base_ViewBinding
{
  private TabParkFragment target;

  @UiThread public TabParkFragment_ViewBinding(TabParkFragment target, View source) {
    super(target, source);

    this.target = target;

    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", LinearLayout.class);
    target.filterDropdownView = Utils.findRequiredViewAsType(source, R.id.filterDropdownView, "field 'filterDropdownView'", FilterDropdownView.class);
    target.txtSwitchParkView = Utils.findRequiredViewAsType(source, R.id.txtSwitchParkView, "field 'txtSwitchParkView'", TextView.class);
  }

  @Override public void unbind() {
    TabParkFragment target = this.target;
    // A repeated unbind throws, because target is set to null first and the guard trips on the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroller = null;
    target.filterDropdownView = null;
    target.txtSwitchParkView = null;

    // The base bindings are released after these three fields.
    super.unbind();
  }
}
