/*
 * Binds and releases the search screen's views on a TabSearchFragment, on top of the optional
 * notification views that its parent binding handles. The constructor looks up each view by id in
 * the inflated layout and assigns it to the fragment's field. unbind sets them back to null and
 * then lets the parent clear its own fields.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class TabSearchFragment_ViewBinding extends Fragment_Base_ViewBinding {
  private TabSearchFragment target;

  @UiThread
  public TabSearchFragment_ViewBinding(TabSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // These are required lookups: the search layout must contain all five ids with matching view
    // types, unlike the base views, which may be missing.
    target.recyclerAttractions = Utils.findRequiredViewAsType(source, R.id.recyclerAttractions, "field 'recyclerAttractions'", RecyclerView.class);
    target.txtSearchIcon = Utils.findRequiredViewAsType(source, R.id.txtSearchIcon, "field 'txtSearchIcon'", TextView.class);
    target.txtCancelButton = Utils.findRequiredViewAsType(source, R.id.txtCancelButton, "field 'txtCancelButton'", TextView.class);
    target.editTextSearchQuery = Utils.findRequiredViewAsType(source, R.id.editTextSearchQuery, "field 'editTextSearchQuery'", EditText.class);
    target.txtNoResults = Utils.findRequiredViewAsType(source, R.id.txtNoResults, "field 'txtNoResults'", TextView.class);
  }

  @Override
  public void unbind() {
    TabSearchFragment target = this.target;
    // A second unbind throws an exception; setting target to null is what lets the code detect the
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAttractions = null;
    target.txtSearchIcon = null;
    target.txtCancelButton = null;
    target.editTextSearchQuery = null;
    target.txtNoResults = null;

    super.unbind();
  }
}
