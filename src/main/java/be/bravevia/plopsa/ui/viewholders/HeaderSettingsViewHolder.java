/*
 * Settings row that shows only the setting's title, with no extra behaviour.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.view.View;

public class HeaderSettingsViewHolder extends BaseSettingsViewHolder {

    public HeaderSettingsViewHolder(View view) {
        super(view);
    }
}
