/*
 * Binds a ForgotPasswordFragment's headline, description, email input and submit button from its
 * layout. Debounced submit clicks are routed to resetPassword. unbind nulls those fields and
 * detaches the click listener, and a second call throws.
 */
package com.velnemex.features.preferences.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.inputViews.TextInputView;
import com.velnemex.sparrow.atoms.VelnemexButton;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Held for unbind, which removes the click listener from this same view once the fragment's
   * field is gone.
   */
  private View view7f0a0561;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mHeadlineLabel = Utils.findRequiredViewAsType(source, R.id.headline_textview, "field 'mHeadlineLabel'", TextView.class);
    target.mDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.description_textview, "field 'mDescriptionLabel'", TextView.class);
    target.mEmailField = Utils.findRequiredViewAsType(source, R.id.email_text_input_view, "field 'mEmailField'", TextInputView.class);
    // The button is found as a plain View and then cast, so the one instance both fills
    // mSubmitButton and gets the listener. A missing or mistyped view fails the whole binding,
    // naming field and method.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'resetPassword'");
    target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", VelnemexButton.class);
    view7f0a0561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadlineLabel = null;
    target.mDescriptionLabel = null;
    target.mEmailField = null;
    target.mSubmitButton = null;

    view7f0a0561.setOnClickListener(null);
    view7f0a0561 = null;
  }
}
