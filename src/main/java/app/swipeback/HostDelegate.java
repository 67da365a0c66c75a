/*
 * The Activity-side contract that SwipeDelegate needs from its host.
 */
package app.swipeback;

import app.swipeback.provider.Provider;

public interface HostDelegate {
    Provider getProvider();
    Provider getFactory();
    SwipeDelegate getHelper();
    void onUnhandledBackPressed();
}
