/*
 * Callbacks the email settings screen exposes: render loaded settings data, show a failure, start
 * the forgot-password flow for an email address, or go back.
 */
package com.velnemex.features.preferences.presenters;

import com.velnemex.core.models.inputs.preferences.EmailSettingsData;
import com.velnemex.features.commons.presenters.ILoadableView;
import com.velnemex.features.commons.presenters.IView;

public interface IEmailSettingsView extends IView, ILoadableView
{
    void showContent(EmailSettingsData emailSettingsData);

    void showError(Throwable throwable);

    void goToForgotPassword(String email);

    void goToBack();
}
