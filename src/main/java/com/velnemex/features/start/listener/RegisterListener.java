/*
 * Host callbacks for registration: each step method receives the IRegisterView.Data gathered so
 * far, and the finish methods end the flow with an account-created or account-exists result.
 */
package com.velnemex.features.start.listener;

import com.velnemex.features.commons.interfaces.ScrollListener;
import com.velnemex.features.start.presenters.IRegisterView;

public interface RegisterListener extends ScrollListener {
    void showError(Throwable error, String message);
    void showRegisterCountry();
    void showRegisterChoice(IRegisterView.Data data);
    void showRegisterEmail(IRegisterView.Data data);
    void showRegisterPassword(IRegisterView.Data data);
    void showNewsletterChoice(IRegisterView.Data data);
    void finishWithAccountCreatedResult();
    void finishWithAccountAlreadyExistsResult();
    void updateToolbarLabel();
}
