/*
 * Feeds a RecyclerView with attractions, optionally preceded by one header row at position 0.
 * getItemCount, getItemViewType and onBindViewHolder all read showHeader, so while it is on, each
 * attraction sits one position below its list index. Clicks go to the listener, which is handed to
 * each attraction row as it is bound.
 */
package be.bravevia.plopsa.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.AttractionVO;
import be.bravevia.plopsa.ui.viewholders.AttractionListHeaderViewHolder;
import be.bravevia.plopsa.ui.viewholders.AttractionViewHolder;

import java.util.List;

public class AttractionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ATTRACTION = 2;

    private List<AttractionVO> attractions;
    /**
     * Read on every count, type and bind call; setShowHeader does not notify, so a changed value
     * shows at the next refresh, such as the one setAttractions triggers.
     */
    private boolean showHeader = true;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onAttractionClick(View view, AttractionVO attraction);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setAttractions(List<AttractionVO> list)
    {
        this.attractions = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // A null list gives no rows, header included; with the header, 3 attractions give 4 rows.
        return attractions == null ? 0 : (attractions.size() + (showHeader ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position)
    {
        if(!showHeader)
            return TYPE_ATTRACTION;

        return position == 0 ? TYPE_HEADER :  TYPE_ATTRACTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case TYPE_HEADER:
                return createHeaderViewHolder(parent);
            case TYPE_ATTRACTION:
                return createItemViewHolder(parent);
            default:
                return null;
        }
    }

    private AttractionListHeaderViewHolder createHeaderViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_attraction_header, parent, false);
        return new AttractionListHeaderViewHolder(view);
    }

    private AttractionViewHolder createItemViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_attraction, parent, false);
        return new AttractionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof AttractionViewHolder)
        {
            // Undoes the header offset: with the header, position 1 maps to attraction 0; without
            // it, position and index match.
            final int attractionIndex = showHeader ? position - 1 : position;
            // getItemCount returns 0 for a null list, so attractions is non-null whenever a row is
            // bound.
            AttractionVO attraction = attractions.get(attractionIndex);
            ((AttractionViewHolder) holder).bind(attraction);
            ((AttractionViewHolder) holder).setListener(listener);
        }
    }
}
