/*
 * Gives typed access to the views of the BACS payment layout: two text fields, an information text
 * and a submit button under a ScrollView root. inflate creates the tree and delegates to bind.
 * bind checks the four children in a fixed order and constructs the binding only when all are
 * present; otherwise it throws with the missing id's name.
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

public final class FragmentPaymentBacsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ScrollView because bind casts the
   * root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SparrowTextField paymentBacsAccountNumberTextField;

  @NonNull
  public final TextView paymentBacsSecurityInformationTextView;

  @NonNull
  public final SparrowTextField paymentBacsSortCodeTextField;

  @NonNull
  public final PrimaryButton paymentBacsSubmitButton;

  private FragmentPaymentBacsBinding(@NonNull ScrollView rootView,
      @NonNull SparrowTextField paymentBacsAccountNumberTextField,
      @NonNull TextView paymentBacsSecurityInformationTextView,
      @NonNull SparrowTextField paymentBacsSortCodeTextField,
      @NonNull PrimaryButton paymentBacsSubmitButton) {
    this.rootView = rootView;
    this.paymentBacsAccountNumberTextField = paymentBacsAccountNumberTextField;
    this.paymentBacsSecurityInformationTextView = paymentBacsSecurityInformationTextView;
    this.paymentBacsSortCodeTextField = paymentBacsSortCodeTextField;
    this.paymentBacsSubmitButton = paymentBacsSubmitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBacsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that neither receives nor joins a parent; the caller adds getRoot to a
    // hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBacsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_bacs, parent, false);
    // Adding only after inflating with attach false means bind always receives the layout's own
    // root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBacsBinding bind(@NonNull View rootView) {
    // Each required view's id is kept in `id` so the first missing one can be reported.
    int id;
    // Lookups run in the order account number, security information, sort code, submit button.
    // When both text fields are absent, the account number id is the one reported, since its break
    // comes first.
    missingId: {
      id = R.id.paymentBacsAccountNumberTextField;
      SparrowTextField paymentBacsAccountNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (paymentBacsAccountNumberTextField == null) {
        break missingId;
      }

      id = R.id.paymentBacsSecurityInformationTextView;
      TextView paymentBacsSecurityInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBacsSecurityInformationTextView == null) {
        break missingId;
      }

      id = R.id.paymentBacsSortCodeTextField;
      SparrowTextField paymentBacsSortCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (paymentBacsSortCodeTextField == null) {
        break missingId;
      }

      id = R.id.paymentBacsSubmitButton;
      PrimaryButton paymentBacsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentBacsSubmitButton == null) {
        break missingId;
      }

      return new FragmentPaymentBacsBinding((ScrollView) rootView,
          paymentBacsAccountNumberTextField, paymentBacsSecurityInformationTextView,
          paymentBacsSortCodeTextField, paymentBacsSubmitButton);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
