/*
 * Binds the fourteen views of an AttractionViewHolder and releases them again. The constructor
 * looks each view up by id in the row and assigns it to the matching holder field. unbind sets
 * every one of those fields back to null, so the holder no longer references the view tree.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttractionViewHolder_ViewBinding implements Unbinder {
	private AttractionViewHolder target;

	@UiThread
	public AttractionViewHolder_ViewBinding(AttractionViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the row or the view is not of the requested
		// class. The quoted field name goes into that error message.
		target.attractionWrapper = Utils.findRequiredViewAsType(source, R.id.attractionWrapper, "field 'attractionWrapper'", LinearLayout.class);
		target.imageAttractionBackground = Utils.findRequiredViewAsType(source, R.id.imageAttractionBackground, "field 'imageAttractionBackground'", ImageView.class);
		target.bannerWaitingTime = Utils.findRequiredViewAsType(source, R.id.bannerWaitingTime, "field 'bannerWaitingTime'", LinearLayout.class);
		target.txtClockIcon = Utils.findRequiredViewAsType(source, R.id.txtClockIcon, "field 'txtClockIcon'", TextView.class);
		target.txtWaitingTime = Utils.findRequiredViewAsType(source, R.id.txtWaitingTime, "field 'txtWaitingTime'", TextView.class);
		target.imagePin = Utils.findRequiredViewAsType(source, R.id.imagePin, "field 'imagePin'", ImageView.class);
		target.btnFavourite = Utils.findRequiredViewAsType(source, R.id.btnFavourite, "field 'btnFavourite'", TextView.class);
		target.wrapperHeights = Utils.findRequiredViewAsType(source, R.id.wrapperHeights, "field 'wrapperHeights'", LinearLayout.class);
		target.txtAttractionName = Utils.findRequiredViewAsType(source, R.id.txtAttractionName, "field 'txtAttractionName'", TextView.class);
		target.txtAllowedHeight = Utils.findRequiredViewAsType(source, R.id.txtAllowedHeight, "field 'txtAllowedHeight'", TextView.class);
		// This lookup searches only inside this row's view, even though the header row uses the
		// same supervised id.
		target.txtSupervisedHeight = Utils.findRequiredViewAsType(source, R.id.txtSupervisedHeight, "field 'txtSupervisedHeight'", TextView.class);
		target.txtNotAllowedHeight = Utils.findRequiredViewAsType(source, R.id.txtNotAllowedHeight, "field 'txtNotAllowedHeight'", TextView.class);
		target.txtAttractionType = Utils.findRequiredViewAsType(source, R.id.txtAttractionType, "field 'txtAttractionType'", TextView.class);
		// weightHelper is needed only as a View, so it is looked up without a class check.
		target.weightHelper = Utils.findRequiredView(source, R.id.weightHelper, "field 'weightHelper'");
	}

	@Override
	@CallSuper
	public void unbind() {
		AttractionViewHolder target = this.target;
		// Calling unbind twice throws here, because target is nulled before the fields are
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.attractionWrapper = null;
		target.imageAttractionBackground = null;
		target.bannerWaitingTime = null;
		target.txtClockIcon = null;
		target.txtWaitingTime = null;
		target.imagePin = null;
		target.btnFavourite = null;
		target.wrapperHeights = null;
		target.txtAttractionName = null;
		target.txtAllowedHeight = null;
		target.txtSupervisedHeight = null;
		target.txtNotAllowedHeight = null;
		target.txtAttractionType = null;
		target.weightHelper = null;
	}
}
