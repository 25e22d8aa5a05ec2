/*
 * Binds five view fields of the options fragment to views in its layout and releases them again on
 * unbind, chaining to the base binding both times. Each lookup is required, so it fails at once if
 * the id is absent or the view has the wrong type.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class TabOptionsFragment_ViewBinding extends Fragment_Base_ViewBinding
{
  private TabOptionsFragment target;

  @UiThread public TabOptionsFragment_ViewBinding(TabOptionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // The field name differs from the id here: the settings list is bound to the view with id
    // recyclerView.
    target.recyclerViewSettings = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewSettings'", RecyclerView.class);
    target.txtExperienceByBravevia = Utils.findRequiredViewAsType(source, R.id.txtExperienceByBravevia, "field 'txtExperienceByBravevia'", TextView.class);
    target.imgBraveviaNoAnim = Utils.findRequiredViewAsType(source, R.id.imgBraveviaNoAnim, "field 'imgBraveviaNoAnim'", ImageView.class);
    target.imgBravevia = Utils.findRequiredViewAsType(source, R.id.imgBravevia, "field 'imgBravevia'", ImageView.class);
    target.wrapperAnimated = Utils.findRequiredViewAsType(source, R.id.wrapperAnimated, "field 'wrapperAnimated'", LinearLayout.class);
  }

  @Override public void unbind() {
    TabOptionsFragment target = this.target;
    // Guards against a double unbind. Target is cleared before the fields, so a repeat call fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewSettings = null;
    target.txtExperienceByBravevia = null;
    target.imgBraveviaNoAnim = null;
    target.imgBravevia = null;
    target.wrapperAnimated = null;

    // The base fields are released only after this class's own fields.
    super.unbind();
  }
}
