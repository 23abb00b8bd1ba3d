/*
 * Lets a caller follow a server list request through its loading state and raw answer.
 */
package app.ui;

public interface MaxConnectionListener {

    void onLoadingChanged(boolean loading);

    // The raw server list answer, or null when the request failed.
    void onServerListReceived(String response);
}
