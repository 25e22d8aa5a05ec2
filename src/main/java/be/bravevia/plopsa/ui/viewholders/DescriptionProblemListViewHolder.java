/*
 * Problem list row that adds nothing to the base; it shows only the entry title.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.view.View;

public class DescriptionProblemListViewHolder extends BaseProblemListViewHolder {

    public DescriptionProblemListViewHolder(View view) {
        super(view);
    }
}
