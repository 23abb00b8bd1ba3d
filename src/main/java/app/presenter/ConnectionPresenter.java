/*
 * Holds the connection screen's callback owner and context and opens two private preference files,
 * "loginPrefs" and "sharedprefremberme", but sends no requests itself.
 */
package app.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.ConnectionCallbacks;

public class ConnectionPresenter {

    public ConnectionCallbacks owner;
    public Context context;
    public SharedPreferences loginPrefs;
    public SharedPreferences rememberMePrefs;

    public ConnectionPresenter(ConnectionCallbacks owner, Context context) {
        this.owner = owner;
        this.context = context;
       loginPrefs = context.getSharedPreferences("loginPrefs",Context.MODE_PRIVATE);
       rememberMePrefs = context.getSharedPreferences("sharedprefremberme",Context.MODE_PRIVATE);
    }
}
