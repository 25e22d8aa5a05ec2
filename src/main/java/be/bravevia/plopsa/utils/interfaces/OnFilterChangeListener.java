/*
 * Callback with no arguments, invoked when a filter has changed.
 */
package be.bravevia.plopsa.utils.interfaces;

public interface OnFilterChangeListener {

    void onFilterChange();
}
