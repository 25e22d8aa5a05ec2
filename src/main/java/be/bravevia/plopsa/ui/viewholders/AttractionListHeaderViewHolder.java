/*
 * Header row for the attraction list, whose three labels get their text from the app controller's
 * copy lookup.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;

import butterknife.BindView;

public class AttractionListHeaderViewHolder extends BaseRecyclerViewHolder {

    @BindView(R.id.txtAllowed)
    TextView txtAllowed;
    @BindView(R.id.txtSupervisedHeight)
    TextView txtSupervised;
    @BindView(R.id.txtTooSmall)
    TextView txtTooSmall;

    public AttractionListHeaderViewHolder(View itemView) {
        super(itemView);
        // The labels are already bound at this point, because the base constructor binds the views
        // before this body runs. Each label then gets the copy for its own key.
        AppController app = AppController.getInstance();
        txtAllowed.setText(app.getCopy("PARC_ELEMENT_ALLOWED"));
        txtSupervised.setText(app.getCopy("PARC_ELEMENT_SUPERVISED"));
        txtTooSmall.setText(app.getCopy("PARC_ELEMENT_UNALLOWED"));
    }


}
