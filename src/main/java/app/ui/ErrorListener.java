/*
 * Receives the panel login and sign-up answers, or a text message when a request fails.
 */
package app.ui;

import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.validateLoginPanelCallback;

public interface ErrorListener {

    void onLoginValidated(validateLoginPanelCallback response);

    void onSignUp(SignUpCallback response);

    void onConnectionError(String message);
}
