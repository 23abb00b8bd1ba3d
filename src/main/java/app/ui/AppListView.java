/*
 * Receives the loaded connection limit or the panel service list, or an error message when the
 * request fails.
 */
package app.ui;

import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;

public interface AppListView {

    void onMaxConnectionLoaded(GetMaxConnectionCallback response);

    void onServicesPanelLoaded(getServicesPanelCallback response);

    void onConnectionError(String message);
}
