/*
 * Fills the view holder's three TextView fields by id from the row view and clears them again on
 * unbind, after the base binding has handled the inherited fields.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.internal.Utils;

public class LinkProblemListViewHolder_ViewBinding extends BaseProblemListViewHolder_ViewBinding {
  private LinkProblemListViewHolder target;

  @UiThread
  public LinkProblemListViewHolder_ViewBinding(LinkProblemListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view is not a TextView; the quoted field name appears in that message.
    target.lblArrowRight = Utils.findRequiredViewAsType(source, R.id.txtArrowRight, "field 'lblArrowRight'", TextView.class);
    target.lblIcon = Utils.findRequiredViewAsType(source, R.id.txtIcon, "field 'lblIcon'", TextView.class);
    target.problemTitle = Utils.findRequiredViewAsType(source, R.id.problemTitle, "field 'problemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkProblemListViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblArrowRight = null;
    target.lblIcon = null;
    target.problemTitle = null;

    // Subclass fields are cleared before the base call, reversing the order used in the
    // constructor.
    super.unbind();
  }
}
