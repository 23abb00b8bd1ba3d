/*
 * Single callback that asks the implementer to bring up a login prompt.
 */
package app.ui;

public interface ServerListCallbacks {

    void onLoginPrompt();
}
