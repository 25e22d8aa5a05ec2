/*
 * Binds and releases ProblemListFragment's single view field on top of the base fragment binding.
 * The constructor runs the base binding before its own lookup, and unbind clears the field before
 * calling the base unbind. The base class's fields are therefore bound first and released last.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

/**
 * Assigns recyclerViewProblems from the inflated view. It throws if R.id.recyclerView is missing or
 * is not a RecyclerView.
 */
public class ProblemListFragment_ViewBinding extends Fragment_Base_ViewBinding {
  private ProblemListFragment target;

  @UiThread
  public ProblemListFragment_ViewBinding(ProblemListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerViewProblems = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewProblems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProblemListFragment target = this.target;
    // A second unbind throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewProblems = null;

    super.unbind();
  }
}
