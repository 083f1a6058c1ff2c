/*
 * Callbacks a login screen calls on its host to open the email login, forgotten-password or
 * newsletter step, or to end the flow with a result.
 */
package com.velnemex.features.start.listener;

import com.velnemex.features.commons.interfaces.ScrollListener;

public interface LoginListener extends ScrollListener {
    void showLoginEmail(boolean saveCredentials);
    void goToForgottenPassword(String email);
    void goToNewsletterChoice(String email);
    void finishWithSuccess();
    void finishWithInvalidFacebookAccountResult();
}
