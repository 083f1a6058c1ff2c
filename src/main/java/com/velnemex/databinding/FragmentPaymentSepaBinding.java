/*
 * Provides the three views of the SEPA payment layout beneath a ScrollView root: an IBAN text
 * field, a security information text and a submit button. inflate builds the tree and hands its
 * root to bind. bind returns a binding only after finding all three children; otherwise it throws
 * with the name of the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.molecules.SparrowTextField;

public final class FragmentPaymentSepaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SparrowTextField paymentSepaIbanTextField;

  @NonNull
  public final TextView paymentSepaSecurityInformationTextView;

  @NonNull
  public final PrimaryButton paymentSepaSubmitButton;

  private FragmentPaymentSepaBinding(@NonNull ScrollView rootView,
      @NonNull SparrowTextField paymentSepaIbanTextField,
      @NonNull TextView paymentSepaSecurityInformationTextView,
      @NonNull PrimaryButton paymentSepaSubmitButton) {
    this.rootView = rootView;
    this.paymentSepaIbanTextField = paymentSepaIbanTextField;
    this.paymentSepaSecurityInformationTextView = paymentSepaSecurityInformationTextView;
    this.paymentSepaSubmitButton = paymentSepaSubmitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSepaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSepaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the return value. Attaching is deferred to addView,
    // which fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_payment_sepa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSepaBinding bind(@NonNull View rootView) {
    // Each required view's id is kept in `id` so the first missing one can be reported.
    int id;
    // With three lookups, the reported id is the first null one: IBAN field, then security text,
    // then submit button. If only the button is absent, the first two succeed and its id is named.
    missingId: {
      id = R.id.paymentSepaIbanTextField;
      SparrowTextField paymentSepaIbanTextField = ViewBindings.findChildViewById(rootView, id);
      if (paymentSepaIbanTextField == null) {
        break missingId;
      }

      id = R.id.paymentSepaSecurityInformationTextView;
      TextView paymentSepaSecurityInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSepaSecurityInformationTextView == null) {
        break missingId;
      }

      id = R.id.paymentSepaSubmitButton;
      PrimaryButton paymentSepaSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentSepaSubmitButton == null) {
        break missingId;
      }

      // Casting to ScrollView requires the layout's top element to be one; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentPaymentSepaBinding((ScrollView) rootView, paymentSepaIbanTextField,
          paymentSepaSecurityInformationTextView, paymentSepaSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
