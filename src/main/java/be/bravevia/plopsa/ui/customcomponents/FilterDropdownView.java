/*
 * Builds a filter bar with three title buttons (attraction type, child height, stamp), each paired
 * by list index with a dropdown, plus clear and apply buttons. Tapping a title shows only its
 * dropdown, hides the title row and shows clear/apply. Apply or clear then calls that dropdown's
 * applyFilters or clearFilters, notifies the registered listener and brings the title row back.
 * The open dropdown is the state shared between these steps, and title fonts switch between a bold
 * and an extra-bold face to mark which filters are active.
 */
package be.bravevia.plopsa.ui.customcomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.bravevia.plopsa.R;
import be.bravevia.plopsa.controllers.AppController;
import be.bravevia.plopsa.utils.enums.AttractionType;
import be.bravevia.plopsa.utils.enums.StampType;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FilterDropdownView extends LinearLayout {

    /**
     * Index i in filterButtons and index i in additionalDropdowns refer to the same filter, in the
     * order type, height, stamp; filterClicked, hideClearApplyButtons and setSavedFilters all rely
     * on this pairing.
     */
    private List<TextView> filterButtons;
    private List<FilterAdditionalDropdown> additionalDropdowns;

    @BindView(R.id.txtType)     TextView                    txtType;
    @BindView(R.id.txtChildHeight)         TextView                    txtChildHeight;
    @BindView(R.id.txtStamp)    TextView                    txtStamp;

    @BindView(R.id.filterButtonType)   FilterAdditionalDropdownType    filterButtonType;
    @BindView(R.id.filterButtonHeight) FilterAdditionalDropdownHeight                    filterButtonHeight;
    @BindView(R.id.filterButtonStamp)  FilterAdditionalDropdownStamp      filterButtonStamp;

    @BindView(R.id.txtClear)    TextView                    txtClear;
    @BindView(R.id.txtApply)    TextView                    txtApply;

    @BindView(R.id.wrapperFiltertypes)  LinearLayout        wrapperFiltertypes;
    @BindView(R.id.wrapperClearApply)   LinearLayout        wrapperClearApply;


    private Typeface typefaceBold,typefaceBlack;
    /**
     * Dropdown opened by the last title tap, or null while the title row is showing; apply and
     * clear do nothing while it is null.
     */
    private FilterAdditionalDropdown currentDropdown;

    /* Interface that wraps all the event that can happen when you click a button
    *  provides the FilterDropdown context */
    public interface OnButtonClickListener {
        void onApplyClick(FilterAdditionalDropdown additionalDropdown);
        void onClearClick(FilterAdditionalDropdown additionalDropdown);
    }

    private OnButtonClickListener buttonClickListener;


    public FilterDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // inflate with this as root returns this view, so ButterKnife binds this object's
        // annotated fields from the inflated layout; the lists below can only be filled after
        // that.
        final View view = inflate(getContext(), R.layout.filter_dropdown_view, this);
        ButterKnife.bind(view);

        filterButtons = new ArrayList<>();
        filterButtons.add(txtType);
        filterButtons.add(txtChildHeight);
        filterButtons.add(txtStamp);

        additionalDropdowns = new ArrayList<>();
        additionalDropdowns.add(filterButtonType);
        additionalDropdowns.add(filterButtonHeight);
        additionalDropdowns.add(filterButtonStamp);

        //Set translation on the texts
        txtType.setText(AppController.getInstance().getCopy( "FILTER_ATTRACTION_TYPE_TITLE"));
        txtChildHeight.setText(AppController.getInstance().getCopy("FILTER_HEIGHT_TITLE"));
        txtStamp.setText(AppController.getInstance().getCopy("FILTER_STAMP_TITLE"));
        txtApply.setText(AppController.getInstance().getCopy("FILTER_ACCEPT"));
        txtClear.setText(AppController.getInstance().getCopy("FILTER_CLEAR"));

        //Regular bold font
        typefaceBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/lato_700.ttf");
        //Extra bold font
        typefaceBlack = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/lato_black.ttf");

        //Start with all the apply/clear buttons not visible
        hideClearApplyButtons();

        final FilterDropdownView filterView = this;
        txtApply.setOnClickListener(v -> {
            if (filterView.currentDropdown != null) {
                filterView.currentDropdown.applyFilters();
                // The listener is called without a null check, so setListener must have run before
                // the user taps apply or clear.
                filterView.buttonClickListener.onApplyClick(filterView.currentDropdown);
                // This runs before currentDropdown is cleared because it needs that reference to
                // hide the dropdown and restyle its title.
                filterView.hideClearApplyButtons();
                filterView.currentDropdown = null;
            }
        });

        txtClear.setOnClickListener(v -> {
            if (filterView.currentDropdown != null) {
                filterView.currentDropdown.clearFilters();
                filterView.buttonClickListener.onClearClick(filterView.currentDropdown);
                filterView.hideClearApplyButtons();
                filterView.currentDropdown = null;
            }
        });

        for(int i = 0; i < filterButtons.size(); i++) {
            // A fresh copy of i on each pass, so each lambda captures its own index.
            final int position = i;
            filterButtons.get(i).setOnClickListener(v -> filterView.filterClicked(position));
        }
    }


    /* Invoked when one of the three big buttons is clicked */
    private void filterClicked(int position) {
        for(int i = 0; i < additionalDropdowns.size(); i++) {
            //Get dropdown and its corresponding title box
            FilterAdditionalDropdown additionalDropdown = additionalDropdowns.get(i);
            // Only the dropdown at position stays visible. Its title gets the extra-bold face, as
            // does any other title whose filter is enabled, and the rest get the regular bold
            // face; for example, opening height while only the type filter is active makes type
            // and height extra-bold and stamp bold.
            additionalDropdown.setVisibility(i == position ? View.VISIBLE : View.GONE);

            //Set the new font depending on if we need to enable or disable
            filterButtons.get(i)
                .setTypeface(!additionalDropdown.isFilterEnabled() && i != position ?
                    typefaceBold :
                    typefaceBlack);

            this.wrapperFiltertypes.setVisibility(View.GONE);
            this.wrapperClearApply.setVisibility(View.VISIBLE);
        }

        // Remembered so the apply and clear handlers know which dropdown to act on; tapping
        // another title replaces it without applying the first one.
        currentDropdown = additionalDropdowns.get(position);
    }

    /* Hide the dropdowns and change the font to the correct font */
    private void hideClearApplyButtons() {
        // On the first call from init nothing is open yet, so only the two rows are swapped back.
        if (currentDropdown != null) {
            currentDropdown.setVisibility(View.GONE);
            for(int i = 0; i < additionalDropdowns.size(); i++) {
                if (additionalDropdowns.get(i) == currentDropdown) {
                    // The closed dropdown's title keeps the extra-bold face only if its filter is
                    // now enabled.
                    filterButtons.get(i).setTypeface(currentDropdown.isFilterEnabled() ? typefaceBlack : typefaceBold);
                    break;
                }
            }
        }
        this.wrapperFiltertypes.setVisibility(View.VISIBLE);
        this.wrapperClearApply.setVisibility(View.GONE);
    }

    /**
     * Sets the interface, must be called else the dropdown won't work
     */
    public void setListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }


    /**
     * Restores stored filters into the three dropdowns and marks their titles extra-bold. Both
     * lists must be non-null, and a minHeight of exactly 0 counts as no height filter. Titles are
     * only set to extra-bold here and are never reset to bold.
     */
    public void setSavedFilters(List<AttractionType> enabledAttractionTypeFilters, List<StampType> enabledStampTypeFilters, float minHeight) {
        filterButtonType.setSavedFilters(enabledAttractionTypeFilters);
        filterButtonHeight.setSavedHeight(minHeight);
        filterButtonStamp.setSavedFilters(enabledStampTypeFilters);

        if (!enabledAttractionTypeFilters.isEmpty()) {
            filterButtons.get(0).setTypeface(typefaceBlack);
        }
        if (minHeight != 0.0f) {
            filterButtons.get(1).setTypeface(typefaceBlack);
        }

        if (!enabledStampTypeFilters.isEmpty()) {
            filterButtons.get(2).setTypeface(typefaceBlack);
        }
    }
}
