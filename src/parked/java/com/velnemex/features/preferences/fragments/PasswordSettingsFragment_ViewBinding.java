/*
 * Connects a PasswordSettingsFragment to its layout. The constructor fills a headline, new and old
 * password inputs, and submit and forgot-password buttons. Debounced click listeners on the two
 * buttons forward to onSubmitClicked and onForgotPasswordClicked. unbind nulls the fragment fields
 * and then detaches both listeners through views kept in this binding, and it throws if called
 * twice.
 */
package com.velnemex.features.preferences.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.inputViews.PasswordInputView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class PasswordSettingsFragment_ViewBinding implements Unbinder {
  private PasswordSettingsFragment target;

  /**
   * The two view fields keep the buttons reachable for unbind, independent of the fragment's
   * fields, which unbind nulls first.
   */
  private View view7f0a0396;

  private View view7f0a0393;

  public PasswordSettingsFragment_ViewBinding(final PasswordSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.headline_textview, "field 'mHeadlineTextView'", TextView.class);
    // The new-password view is bound before the old one, but the order does not matter, because
    // each lookup is independent and fails on its own missing id.
    target.mNewPasswordInputView = Utils.findRequiredViewAsType(source, R.id.password_settings_new_password_text_input_view, "field 'mNewPasswordInputView'", PasswordInputView.class);
    target.mOldPasswordInputView = Utils.findRequiredViewAsType(source, R.id.password_settings_old_password_text_input_view, "field 'mOldPasswordInputView'", PasswordInputView.class);
    // The method name in the description shows up in the error message when the id is missing,
    // pointing at the click binding as well as the field.
    view = Utils.findRequiredView(source, R.id.password_settings_submit_button, "field 'mSubmitButton' and method 'onSubmitClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.password_settings_submit_button, "field 'mSubmitButton'", VelnemexButton.class);
    view7f0a0396 = view;
    // Debouncing keeps a fast double tap from submitting the password change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.password_settings_forgot_password_button, "field 'mForgotPasswordButton' and method 'onForgotPasswordClicked'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.password_settings_forgot_password_button, "field 'mForgotPasswordButton'", VelnemexButton.class);
    view7f0a0393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSettingsFragment target = this.target;
    // The local copy lets target be cleared at once while the fields are still reset through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadlineTextView = null;
    target.mNewPasswordInputView = null;
    target.mOldPasswordInputView = null;
    target.mSubmitButton = null;
    target.mForgotPasswordButton = null;

    view7f0a0396.setOnClickListener(null);
    view7f0a0396 = null;
    view7f0a0393.setOnClickListener(null);
    view7f0a0393 = null;
  }
}
