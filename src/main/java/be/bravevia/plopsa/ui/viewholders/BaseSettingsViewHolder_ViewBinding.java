/*
 * Binds the settingTitle label into a BaseSettingsViewHolder and clears it again on unbind. The
 * settings subclasses' bindings extend this one: their constructors call it first, and their
 * unbind calls it last.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseSettingsViewHolder_ViewBinding implements Unbinder {
	private BaseSettingsViewHolder target;

	@UiThread
	public BaseSettingsViewHolder_ViewBinding(BaseSettingsViewHolder target, View source) {
		this.target = target;

		target.settingTitle = Utils.findRequiredViewAsType(source, R.id.settingTitle, "field 'settingTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseSettingsViewHolder target = this.target;
		// Throws when unbind runs twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.settingTitle = null;
	}
}
