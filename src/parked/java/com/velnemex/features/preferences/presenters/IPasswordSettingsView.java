/*
 * Callbacks the password settings screen exposes: render loaded password settings data, show a
 * failure, start the forgot-password flow for an email address, or go back.
 */
package com.velnemex.features.preferences.presenters;

import com.velnemex.core.models.inputs.preferences.PasswordSettingsData;
import com.velnemex.features.commons.presenters.ILoadableView;
import com.velnemex.features.commons.presenters.IView;

public interface IPasswordSettingsView extends IView, ILoadableView
{
    void showContent(PasswordSettingsData passwordSettingsData);

    void showError(Throwable throwable);

    void goToForgotPassword(String email);

    void goToBack();
}
