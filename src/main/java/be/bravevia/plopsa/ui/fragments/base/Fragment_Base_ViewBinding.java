/*
 * Attaches the base fragment's notification and opening-hours views to its fields and clears them
 * again. The constructor assigns each field from the inflated layout. unbind sets them all to null
 * and is meant to run at the end of a subclass binding's unbind, as TabSearchFragment_ViewBinding
 * does.
 */
package be.bravevia.plopsa.ui.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Fragment_Base_ViewBinding implements Unbinder {
  private Fragment_Base target;

  @UiThread
  public Fragment_Base_ViewBinding(Fragment_Base target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout has no view with that id. That is why
    // Fragment_Base checks each of these fields before using it.
    target.completeNotificationBlockWrapper = Utils.findOptionalViewAsType(source, R.id.completeNotificationBlockWrapper, "field 'completeNotificationBlockWrapper'", LinearLayout.class);
    target.wrapperOpeningHours = Utils.findOptionalViewAsType(source, R.id.wrapperOpeningHours, "field 'wrapperOpeningHours'", LinearLayout.class);
    target.txtOpeningHoursIcon = Utils.findOptionalViewAsType(source, R.id.txtOpeningHoursIcon, "field 'txtOpeningHoursIcon'", TextView.class);
    target.txtOpeningHoursText = Utils.findOptionalViewAsType(source, R.id.txtOpeningHoursText, "field 'txtOpeningHoursText'", TextView.class);
    target.wrapperNotification = Utils.findOptionalViewAsType(source, R.id.wrapperNotification, "field 'wrapperNotification'", LinearLayout.class);
    target.txtNotificationIcon = Utils.findOptionalViewAsType(source, R.id.txtNotificationIcon, "field 'txtNotificationIcon'", TextView.class);
    target.txtNotificationText = Utils.findOptionalViewAsType(source, R.id.txtNotificationText, "field 'txtNotificationText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Base target = this.target;
    // Calling unbind twice throws an exception instead of setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeNotificationBlockWrapper = null;
    target.wrapperOpeningHours = null;
    target.txtOpeningHoursIcon = null;
    target.txtOpeningHoursText = null;
    target.wrapperNotification = null;
    target.txtNotificationIcon = null;
    target.txtNotificationText = null;
  }
}
