/*
 * Connects AttractionDetailFragment's view fields to the views of its inflated layout and
 * disconnects them again. The constructor first lets the base binding handle its own fields. It
 * then looks up each view by id in the source view, checks its type, and stores it in the matching
 * fragment field. unbind reverses this for the same fields and then hands over to the base class.
 * Construction must come before unbind, and unbind may run only once per binding.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class AttractionDetailFragment_ViewBinding extends Fragment_Base_ViewBinding {
    /**
     * The fragment whose fields are set. unbind nulls it, which makes a second unbind detectable.
     */
    private AttractionDetailFragment target;

    @UiThread
    public AttractionDetailFragment_ViewBinding(AttractionDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view has
        // another class; the quoted field name goes into that failure message.
        target.imageAttractionBackground = Utils.findRequiredViewAsType(source, R.id.imageAttractionBackground, "field 'imageAttractionBackground'", ImageView.class);
        target.bannerWaitingTime = Utils.findRequiredViewAsType(source, R.id.bannerWaitingTime, "field 'bannerWaitingTime'", LinearLayout.class);
        target.txtClockIcon = Utils.findRequiredViewAsType(source, R.id.txtClockIcon, "field 'txtClockIcon'", TextView.class);
        target.txtWaitingTime = Utils.findRequiredViewAsType(source, R.id.txtWaitingTime, "field 'txtWaitingTime'", TextView.class);
        target.wrapperHeights = Utils.findRequiredViewAsType(source, R.id.wrapperHeights, "field 'wrapperHeights'", LinearLayout.class);
        target.wrapperSupervised = Utils.findRequiredViewAsType(source, R.id.wrapperSupervised, "field 'wrapperSupervised'", RelativeLayout.class);
        target.txtAllowedHeight = Utils.findRequiredViewAsType(source, R.id.txtAllowedHeight, "field 'txtAllowedHeight'", TextView.class);
        target.txtAllowedDescription = Utils.findRequiredViewAsType(source, R.id.txtAllowedDescription, "field 'txtAllowedDescription'", TextView.class);
        target.txtNotAllowedHeight = Utils.findRequiredViewAsType(source, R.id.txtNotAllowedHeight, "field 'txtNotAllowedHeight'", TextView.class);
        target.txtNotAllowedDescription = Utils.findRequiredViewAsType(source, R.id.txtNotAllowedDescription, "field 'txtNotAllowedDescription'", TextView.class);
        target.txtSupervisedHeight = Utils.findRequiredViewAsType(source, R.id.txtSupervisedHeight, "field 'txtSupervisedHeight'", TextView.class);
        target.wrapperWaitingTime = Utils.findRequiredViewAsType(source, R.id.wrapperWaitingTime, "field 'wrapperWaitingTime'", LinearLayout.class);
        target.txtWaitingTimeDescription = Utils.findRequiredViewAsType(source, R.id.txtWaitingTimeDescription, "field 'txtWaitingTimeDescription'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtAllergensLink = Utils.findRequiredViewAsType(source, R.id.txtAllergensLink, "field 'txtAllergensLink'", TextView.class);
        target.btnFavourite = Utils.findRequiredViewAsType(source, R.id.btnFavourite, "field 'btnFavourite'", LinearLayout.class);
        target.txtFavouriteIcon = Utils.findRequiredViewAsType(source, R.id.txtFavouriteIcon, "field 'txtFavouriteIcon'", TextView.class);
        target.txtFavouriteText = Utils.findRequiredViewAsType(source, R.id.txtFavouriteText, "field 'txtFavouriteText'", TextView.class);
        target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btnLocation, "field 'btnLocation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AttractionDetailFragment target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer points at the fragment.
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so the view tree can be
        // freed while the fragment instance lives on.
        target.imageAttractionBackground = null;
        target.bannerWaitingTime = null;
        target.txtClockIcon = null;
        target.txtWaitingTime = null;
        target.wrapperHeights = null;
        target.wrapperSupervised = null;
        target.txtAllowedHeight = null;
        target.txtAllowedDescription = null;
        target.txtNotAllowedHeight = null;
        target.txtNotAllowedDescription = null;
        target.txtSupervisedHeight = null;
        target.wrapperWaitingTime = null;
        target.txtWaitingTimeDescription = null;
        target.txtName = null;
        target.txtDescription = null;
        target.txtAllergensLink = null;
        target.btnFavourite = null;
        target.txtFavouriteIcon = null;
        target.txtFavouriteText = null;
        target.btnLocation = null;

        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
