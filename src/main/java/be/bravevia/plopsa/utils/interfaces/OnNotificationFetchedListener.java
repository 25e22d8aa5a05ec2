/*
 * Callback with no arguments, invoked when a notification has been fetched.
 */
package be.bravevia.plopsa.utils.interfaces;

public interface OnNotificationFetchedListener {

    void onNotificationFetched();
}
