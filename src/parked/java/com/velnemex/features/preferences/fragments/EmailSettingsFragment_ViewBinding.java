/*
 * Connects an EmailSettingsFragment to its inflated layout. The constructor looks up a headline,
 * two input views and two buttons by id and stores them in the fragment's fields. It also attaches
 * debounced click listeners that forward to onSubmitClicked and onForgotPasswordClicked. unbind
 * reverses all of this by nulling those fields and detaching both listeners, and it may run only
 * once per binding.
 */
package com.velnemex.features.preferences.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.inputViews.PasswordInputView;
import com.velnemex.features.commons.views.inputViews.TextInputView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class EmailSettingsFragment_ViewBinding implements Unbinder {
  private EmailSettingsFragment target;

  /**
   * Kept so unbind can still reach the submit button and detach its listener after the fragment's
   * own field has been nulled.
   */
  private View view7f0a01c8;

  private View view7f0a01c5;

  public EmailSettingsFragment_ViewBinding(final EmailSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.headline_textview, "field 'mHeadlineTextView'", TextView.class);
    target.mNewEmailInputView = Utils.findRequiredViewAsType(source, R.id.email_settings_new_email_text_input_view, "field 'mNewEmailInputView'", TextInputView.class);
    target.mPasswordInputView = Utils.findRequiredViewAsType(source, R.id.email_settings_password_text_input_view, "field 'mPasswordInputView'", PasswordInputView.class);
    // The description names both the field and the method, so a missing id reports both. The view
    // is found as a plain View and cast separately, so one instance fills mSubmitButton and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.email_settings_submit_button, "field 'mSubmitButton' and method 'onSubmitClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.email_settings_submit_button, "field 'mSubmitButton'", VelnemexButton.class);
    view7f0a01c8 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap calls onSubmitClicked once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_settings_forgot_password_button, "field 'mForgotPasswordButton' and method 'onForgotPasswordClicked'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.email_settings_forgot_password_button, "field 'mForgotPasswordButton'", VelnemexButton.class);
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmailSettingsFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of detaching
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadlineTextView = null;
    target.mNewEmailInputView = null;
    target.mPasswordInputView = null;
    target.mSubmitButton = null;
    target.mForgotPasswordButton = null;

    // Detaching the listeners drops the anonymous listeners that hold the fragment, so the views
    // no longer reference it.
    view7f0a01c8.setOnClickListener(null);
    view7f0a01c8 = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
  }
}
