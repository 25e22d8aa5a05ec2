/*
 * Binds the favourites fragment's four view fields to views found by id in the inflated layout,
 * after the base binding has run, and clears them again on unbind. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time rather than later on first use.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class TabFavouritesFragment_ViewBinding extends Fragment_Base_ViewBinding
{
  private TabFavouritesFragment target;

  @UiThread public TabFavouritesFragment_ViewBinding(TabFavouritesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerAttractions = Utils.findRequiredViewAsType(source, R.id.recyclerAttractions, "field 'recyclerAttractions'", RecyclerView.class);
    target.noFavoritesWrapper = Utils.findRequiredViewAsType(source, R.id.noFavoritesWrapper, "field 'noFavoritesWrapper'", LinearLayout.class);
    target.txtHeart = Utils.findRequiredViewAsType(source, R.id.txtHeart, "field 'txtHeart'", TextView.class);
    target.txtNoFavoritesText = Utils.findRequiredViewAsType(source, R.id.txtNoFavoritesText, "field 'txtNoFavoritesText'", TextView.class);
  }

  @Override public void unbind() {
    TabFavouritesFragment target = this.target;
    // A second unbind throws here, because target is set to null on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAttractions = null;
    target.noFavoritesWrapper = null;
    target.txtHeart = null;
    target.txtNoFavoritesText = null;

    // The base class fields are released last, after this class's own fields.
    super.unbind();
  }
}
