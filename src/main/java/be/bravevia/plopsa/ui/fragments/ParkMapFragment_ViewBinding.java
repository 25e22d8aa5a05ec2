/*
 * Connects ParkMapFragment's bound view fields to the views of its inflated layout and later
 * releases them. The constructor runs the base binding first, then looks up each id in source.
 * Butter Knife's required lookups throw when an id is absent or, for typed fields, holds another
 * view class. unbind clears every field it set before handing over to the base class, and a second
 * call throws because target is already null.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class ParkMapFragment_ViewBinding extends Fragment_Base_ViewBinding {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private ParkMapFragment target;

  @UiThread
  public ParkMapFragment_ViewBinding(ParkMapFragment target, View source) {
    super(target, source);

    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.mapPinsWrapper = Utils.findRequiredViewAsType(source, R.id.mapPinsWrapper, "field 'mapPinsWrapper'", RelativeLayout.class);
    // popupDetailView and verticalDivider are looked up as plain Views, so no class check applies
    // to them.
    target.popupDetailView = Utils.findRequiredView(source, R.id.popupDetailView, "field 'popupDetailView'");
    target.clickablePopupDetailViewContent = Utils.findRequiredViewAsType(source, R.id.clickablePopupDetailViewContent, "field 'clickablePopupDetailViewContent'", LinearLayout.class);
    target.txtDetailTitle = Utils.findRequiredViewAsType(source, R.id.txtDetailTitle, "field 'txtDetailTitle'", TextView.class);
    target.txtDetailWaitingTime = Utils.findRequiredViewAsType(source, R.id.txtDetailWaitingTime, "field 'txtDetailWaitingTime'", TextView.class);
    target.txtArrowRight = Utils.findRequiredViewAsType(source, R.id.txtArrowRight, "field 'txtArrowRight'", TextView.class);
    target.verticalDivider = Utils.findRequiredView(source, R.id.verticalDivider, "field 'verticalDivider'");
  }

  @Override
  public void unbind() {
    ParkMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.mapPinsWrapper = null;
    target.popupDetailView = null;
    target.clickablePopupDetailViewContent = null;
    target.txtDetailTitle = null;
    target.txtDetailWaitingTime = null;
    target.txtArrowRight = null;
    target.verticalDivider = null;

    super.unbind();
  }
}
