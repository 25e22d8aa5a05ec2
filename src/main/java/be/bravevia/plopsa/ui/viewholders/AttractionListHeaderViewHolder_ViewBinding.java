/*
 * Binds the three header labels into an AttractionListHeaderViewHolder and releases them again.
 * The constructor looks each label up by id in the row view and assigns it to the holder's field,
 * and unbind clears those fields.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AttractionListHeaderViewHolder_ViewBinding implements Unbinder {
	private AttractionListHeaderViewHolder target;

	@UiThread
	public AttractionListHeaderViewHolder_ViewBinding(AttractionListHeaderViewHolder target, View source) {
		this.target = target;

		target.txtAllowed = Utils.findRequiredViewAsType(source, R.id.txtAllowed, "field 'txtAllowed'", TextView.class);
		// The supervised label is found under the txtSupervisedHeight id. A missing view, or one
		// of another class, makes the lookup throw, and the quoted field name goes into the error
		// message.
		target.txtSupervised = Utils.findRequiredViewAsType(source, R.id.txtSupervisedHeight, "field 'txtSupervised'", TextView.class);
		target.txtTooSmall = Utils.findRequiredViewAsType(source, R.id.txtTooSmall, "field 'txtTooSmall'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AttractionListHeaderViewHolder target = this.target;
		// A second unbind call fails here, because target is nulled before the fields are cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txtAllowed = null;
		target.txtSupervised = null;
		target.txtTooSmall = null;
	}
}
