/*
 * Renders a settings screen as a RecyclerView: each SettingVO picks one of seven row layouts and
 * holders by its setting type, and one blank spacer row is appended after the last setting.
 * getItemCount adds that spacer, getItemViewType and onBindViewHolder recognise it at position
 * settings.size(), and onCreateViewHolder builds it in code instead of inflating a layout. The
 * Activity from the constructor goes only to the problem-link and link-through rows.
 */
package be.bravevia.plopsa.ui.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.models.Settings.SettingVO;
import be.bravevia.plopsa.ui.viewholders.BaseSettingsViewHolder;
import be.bravevia.plopsa.ui.viewholders.CountrySelectionSettingsViewHolder;
import be.bravevia.plopsa.ui.viewholders.HeaderSettingsViewHolder;
import be.bravevia.plopsa.ui.viewholders.HeaderWithDescriptionViewHolder;
import be.bravevia.plopsa.ui.viewholders.InfoSettingsViewHolder;
import be.bravevia.plopsa.ui.viewholders.LinkthroughSettingsViewHolder;
import be.bravevia.plopsa.ui.viewholders.ProblemLinkViewHolder;
import be.bravevia.plopsa.ui.viewholders.SwitchSettingsViewHolder;

import java.util.List;

public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_HEADER_WITH_DESCRIPTION = 1;
    private final static int TYPE_SELECTION = 2;
    private final static int TYPE_SWITCH = 3;
    private final static int TYPE_INFO = 4;
    private final static int TYPE_PROBLEMLINK = 5;
    private final static int TYPE_LINKTHROUGH = 6;
    /**
     * View type of the trailing spacer; it has no SettingVO behind it.
     */
    private final static int TYPE_EMPTY = 7;

    /**
     * Null until setSettings is called, during which the adapter reports zero rows, spacer
     * included.
     */
    private List<SettingVO> settings;

    private Activity parentAct;

    public SettingsListAdapter(Activity parentActivity) {
        parentAct = parentActivity;
    }

    public void setSettings(List<SettingVO> list) {
        this.settings = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

       // The spacer is a plain View with no holder class of its own, so it is built here before
       // the switch.
       if(viewType == TYPE_EMPTY) {
            view = new View(parent.getContext());
            final float scale = parent.getContext().getResources().getDisplayMetrics().density;
            // Converts 37 dp to pixels, rounding to nearest: at density 2.0 this is 37*2+0.5 =
            // 74.5, truncated to 74; at density 1.5, 55.5+0.5 = 56.
            int pixels = (int) (37 * scale + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, pixels);
            view.setBackgroundColor(parent.getContext().getResources().getColor(R.color.base_transparent));
            view.setLayoutParams(params);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }

        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_header, parent, false);
                return new HeaderSettingsViewHolder(view);
            case TYPE_HEADER_WITH_DESCRIPTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_header_with_description, parent, false);
                return new HeaderWithDescriptionViewHolder(view);
            case TYPE_SELECTION:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_language, parent, false);
                return new CountrySelectionSettingsViewHolder(view);
            case TYPE_SWITCH:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_switch, parent, false);
                return new SwitchSettingsViewHolder(view);
            case TYPE_INFO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_info, parent, false);
                return new InfoSettingsViewHolder(view);
            case TYPE_PROBLEMLINK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_link, parent, false);
                // Problem-link and link-through rows share the settings_link layout and differ
                // only in their holder.
                return new ProblemLinkViewHolder(view, parentAct);
            case TYPE_LINKTHROUGH:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_link, parent, false);
                return new LinkthroughSettingsViewHolder(view, parentAct);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the spacer, which has no setting to bind and whose holder is not a
        // BaseSettingsViewHolder.
        if(position != settings.size())
            ((BaseSettingsViewHolder) holder).setData(settings.get(position));
    }

    @Override
    public int getItemCount() {
        // One row per setting plus the spacer, so 5 settings give 6 rows with the spacer at
        // position 5.
        return settings != null ? settings.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before indexing, since the spacer position equals settings.size() and would be
        // out of range for get.
        if(position == settings.size())
            return TYPE_EMPTY;
        switch (settings.get(position).getSettingType()) {
            case HEADER:
                return TYPE_HEADER;
            case HEADER_WITH_DESCRIPTION:
                return TYPE_HEADER_WITH_DESCRIPTION;
            case SELECTION:
                return TYPE_SELECTION;
            case SWITCH:
                return TYPE_SWITCH;
            case INFO:
                return TYPE_INFO;
            case PROBLEMLINK:
                return TYPE_PROBLEMLINK;
            case LINKTHROUGH:
                return TYPE_LINKTHROUGH;
            default:
                Log.e("SettingsListAdapter", "No ItemViewType Found");
                // Unmatched types report -1, for which onCreateViewHolder returns null.
                return -1;
        }
    }

}
