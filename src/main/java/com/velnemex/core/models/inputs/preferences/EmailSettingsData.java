/*
 * Holds the state of an email-and-password form: two string input models and a flag that says
 * whether submission is allowed. The constructor starts both inputs with a null value and
 * submission enabled, so the getters return non-null models before any setter runs.
 */
package com.velnemex.core.models.inputs.preferences;

import com.velnemex.core.models.inputs.InputModel;

public class EmailSettingsData {

    private InputModel<String> mEmail;
    private InputModel<String> mPassword;
    private boolean mSubmitEnabled;

    public EmailSettingsData(){
        mEmail = new InputModel<>(null);
        mPassword = new InputModel<>(null);
        mSubmitEnabled = true;
    }

    public InputModel<String> getEmail() {
        return mEmail;
    }

    public void setEmail(InputModel<String> email) {
        this.mEmail = email;
    }

    public InputModel<String> getPassword() {
        return mPassword;
    }

    public void setPassword(InputModel<String> password) {
        this.mPassword = password;
    }

    public boolean isSubmitEnabled() {
        return mSubmitEnabled;
    }

    public void setSubmitEnabled(boolean submitEnabled) {
        this.mSubmitEnabled = submitEnabled;
    }
}
