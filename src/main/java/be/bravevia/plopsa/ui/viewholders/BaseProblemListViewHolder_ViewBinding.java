/*
 * Binds the problemTitle label into a BaseProblemListViewHolder, and nulls it again on unbind.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseProblemListViewHolder_ViewBinding implements Unbinder {
	private BaseProblemListViewHolder target;

	@UiThread
	public BaseProblemListViewHolder_ViewBinding(BaseProblemListViewHolder target, View source) {
		this.target = target;

		// Throws if the row has no problemTitle view or that view is not a TextView.
		target.ProblemTitle = Utils.findRequiredViewAsType(source, R.id.problemTitle, "field 'ProblemTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseProblemListViewHolder target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ProblemTitle = null;
	}
}
