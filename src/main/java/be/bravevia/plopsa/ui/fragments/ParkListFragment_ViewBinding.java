/*
 * Binds ParkListFragment's attraction list and pull-to-refresh layout from the fragment's root
 * view after the base fragment binding, and clears both on unbind before the base binding clears
 * its fields.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class ParkListFragment_ViewBinding extends Fragment_Base_ViewBinding
{
  private ParkListFragment target;

  @UiThread public ParkListFragment_ViewBinding(ParkListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the layout lacks the id, unlike the optional toolbar lookups of
    // the activity base binding.
    target.recyclerAttractions = Utils.findRequiredViewAsType(source, R.id.recyclerAttractions, "field 'recyclerAttractions'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override public void unbind() {
    ParkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAttractions = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
