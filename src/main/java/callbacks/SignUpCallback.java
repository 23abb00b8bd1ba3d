/*
 * Asks the implementer to show the sign-up message; this is not the model's SignUpCallback class.
 */
package callbacks;

public interface SignUpCallback {
    void showSignUpMessage();
}
