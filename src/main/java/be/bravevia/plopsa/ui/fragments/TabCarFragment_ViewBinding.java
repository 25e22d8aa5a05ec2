/*
 * Binds the seven view fields of TabCarFragment (the save button, the reset popover and the
 * location permission popup, with their texts and buttons) to views found by id in the root view,
 * and nulls them again on unbind. The base binding runs first in the constructor and last in
 * unbind, so these fields are set after the base ones and released before them.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class TabCarFragment_ViewBinding extends Fragment_Base_ViewBinding {
  private TabCarFragment target;

  @UiThread
  public TabCarFragment_ViewBinding(TabCarFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type fails here with the quoted field name, so the layout
    // must hold all seven ids with these exact view types.
    target.carLocationSaveButton = Utils.findRequiredViewAsType(source, R.id.carLocationSaveButton, "field 'carLocationSaveButton'", Button.class);
    target.car_pin_popover_view = Utils.findRequiredViewAsType(source, R.id.car_pin_popover_view, "field 'car_pin_popover_view'", LinearLayout.class);
    target.car_pin_popover_title = Utils.findRequiredViewAsType(source, R.id.car_pin_popover_title, "field 'car_pin_popover_title'", TextView.class);
    target.car_pin_popover_reset_button = Utils.findRequiredViewAsType(source, R.id.car_pin_popover_reset_button, "field 'car_pin_popover_reset_button'", Button.class);
    target.popup_location_permissions = Utils.findRequiredViewAsType(source, R.id.popup_location_permissions, "field 'popup_location_permissions'", LinearLayout.class);
    target.popup_location_permissions_title = Utils.findRequiredViewAsType(source, R.id.popup_location_permissions_title, "field 'popup_location_permissions_title'", TextView.class);
    target.popup_location_permissions_button = Utils.findRequiredViewAsType(source, R.id.popup_location_permissions_button, "field 'popup_location_permissions_button'", Button.class);
  }

  @Override
  public void unbind() {
    TabCarFragment target = this.target;
    // Only the first unbind gets past this check; target is cleared just after, so any repeated
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carLocationSaveButton = null;
    target.car_pin_popover_view = null;
    target.car_pin_popover_title = null;
    target.car_pin_popover_reset_button = null;
    target.popup_location_permissions = null;
    target.popup_location_permissions_title = null;
    target.popup_location_permissions_button = null;

    super.unbind();
  }
}
