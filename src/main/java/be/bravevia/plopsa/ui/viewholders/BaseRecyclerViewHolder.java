/*
 * Common base for the row holders. It binds every annotated view field in the constructor, so
 * subclass constructor bodies can already use their bound views.
 */
package be.bravevia.plopsa.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    BaseRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
