/*
 * Adapter for a list of ParkType filters with a single view type, so each row is created from the
 * attraction item layout and an AttractionViewHolder. setFilters replaces the list and redraws all
 * rows, and getItemCount reports zero while the list is null.
 */
package be.bravevia.plopsa.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.ui.viewholders.AttractionViewHolder;
import be.bravevia.plopsa.utils.enums.ParkType;

import java.util.List;

public class FilterTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The only view type, returned for every position, so onCreateViewHolder never reaches its
     * default branch for rows this adapter reports.
     */
    private static final int TYPE_FILTER = 1;

    private List<ParkType> filters;
    private OnFilterChangedListener listener;

    public interface OnFilterChangedListener {
        void onFilterChanged();
    }

    public void setListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    public void setFilters(List<ParkType> list)
    {
        this.filters = list;
        // Redraws every row because the whole list reference is swapped, not individual items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so no row is created before setFilters supplies data.
        return filters == null ? 0 : filters.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return TYPE_FILTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case TYPE_FILTER:
                return createItemViewHolder(parent);
            default:
                return null;
        }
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
        }
    }
}
