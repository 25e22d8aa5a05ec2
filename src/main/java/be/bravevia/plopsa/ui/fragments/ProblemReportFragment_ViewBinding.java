/*
 * Binds the five view fields of ProblemReportFragment to views found by id in the given root view,
 * and sets them back to null on unbind, each step after the base class has done its own share.
 */
package be.bravevia.plopsa.ui.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.fragments.base.Fragment_Base_ViewBinding;

import butterknife.internal.Utils;

public class ProblemReportFragment_ViewBinding extends Fragment_Base_ViewBinding {
  private ProblemReportFragment target;

  @UiThread
  public ProblemReportFragment_ViewBinding(ProblemReportFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that error message.
    target.txtIcon = Utils.findRequiredViewAsType(source, R.id.txtIcon, "field 'txtIcon'", TextView.class);
    target.problemTitle = Utils.findRequiredViewAsType(source, R.id.problemTitle, "field 'problemTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.editProblemReport = Utils.findRequiredViewAsType(source, R.id.editProblemReport, "field 'editProblemReport'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemReportFragment target = this.target;
    // Because target is cleared right after this check, a second unbind throws here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIcon = null;
    target.problemTitle = null;
    target.txtDescription = null;
    target.editProblemReport = null;
    target.submitButton = null;

    super.unbind();
  }
}
