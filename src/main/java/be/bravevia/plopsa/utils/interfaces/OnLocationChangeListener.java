/*
 * Callback with no arguments, invoked when a location has changed.
 */
package be.bravevia.plopsa.utils.interfaces;

public interface OnLocationChangeListener {

    void onLocationChange();
}
