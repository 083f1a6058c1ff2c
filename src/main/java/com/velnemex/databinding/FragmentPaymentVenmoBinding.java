/*
 * Exposes the Venmo payment layout through typed fields: a ConstraintLayout root containing a
 * ScrollView and a LinearLayout, an icon, a title, two phone number fields and a submit button.
 * inflate creates the tree and forwards its root to bind. bind looks up all seven children in a
 * fixed order and throws naming the first absent id, so a returned binding never holds a null
 * view.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.molecules.SparrowPhoneTextField;

public final class FragmentPaymentVenmoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from paymentVenmoPhoneTextField: both are SparrowPhoneTextField instances found under
   * separate ids, so swapping the ids in the layout would swap these references.
   */
  @NonNull
  public final SparrowPhoneTextField paymentVenmoConfirmPhoneTextField;

  @NonNull
  public final LinearLayout paymentVenmoContent;

  @NonNull
  public final ImageView paymentVenmoIcon;

  @NonNull
  public final SparrowPhoneTextField paymentVenmoPhoneTextField;

  /**
   * A ScrollView nested inside the root, not the root itself; getRoot returns the
   * ConstraintLayout.
   */
  @NonNull
  public final ScrollView paymentVenmoScroll;

  @NonNull
  public final PrimaryButton paymentVenmoSubmitButton;

  @NonNull
  public final TextView paymentVenmoTitleTextView;

  /**
   * Private and called only from bind, after all seven lookups succeeded.
   */
  private FragmentPaymentVenmoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SparrowPhoneTextField paymentVenmoConfirmPhoneTextField,
      @NonNull LinearLayout paymentVenmoContent, @NonNull ImageView paymentVenmoIcon,
      @NonNull SparrowPhoneTextField paymentVenmoPhoneTextField,
      @NonNull ScrollView paymentVenmoScroll, @NonNull PrimaryButton paymentVenmoSubmitButton,
      @NonNull TextView paymentVenmoTitleTextView) {
    this.rootView = rootView;
    this.paymentVenmoConfirmPhoneTextField = paymentVenmoConfirmPhoneTextField;
    this.paymentVenmoContent = paymentVenmoContent;
    this.paymentVenmoIcon = paymentVenmoIcon;
    this.paymentVenmoPhoneTextField = paymentVenmoPhoneTextField;
    this.paymentVenmoScroll = paymentVenmoScroll;
    this.paymentVenmoSubmitButton = paymentVenmoSubmitButton;
    this.paymentVenmoTitleTextView = paymentVenmoTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentVenmoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller places getRoot into a hierarchy when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentVenmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout root for bind to cast. The parent, when
    // given, only supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_payment_venmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentVenmoBinding bind(@NonNull View rootView) {
    // Each required view's id is kept in `id` so the first missing one can be reported.
    int id;
    // Order is confirm phone field, content, icon, phone field, scroll, submit button, title. If
    // both phone fields are missing, the confirm field's id is reported because it is checked
    // first.
    missingId: {
      id = R.id.paymentVenmoConfirmPhoneTextField;
      SparrowPhoneTextField paymentVenmoConfirmPhoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (paymentVenmoConfirmPhoneTextField == null) {
        break missingId;
      }

      id = R.id.paymentVenmoContent;
      LinearLayout paymentVenmoContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentVenmoContent == null) {
        break missingId;
      }

      id = R.id.paymentVenmoIcon;
      ImageView paymentVenmoIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentVenmoIcon == null) {
        break missingId;
      }

      id = R.id.paymentVenmoPhoneTextField;
      SparrowPhoneTextField paymentVenmoPhoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (paymentVenmoPhoneTextField == null) {
        break missingId;
      }

      id = R.id.paymentVenmoScroll;
      ScrollView paymentVenmoScroll = ViewBindings.findChildViewById(rootView, id);
      if (paymentVenmoScroll == null) {
        break missingId;
      }

      id = R.id.paymentVenmoSubmitButton;
      PrimaryButton paymentVenmoSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentVenmoSubmitButton == null) {
        break missingId;
      }

      id = R.id.paymentVenmoTitleTextView;
      TextView paymentVenmoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentVenmoTitleTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException before
      // the binding exists.
      return new FragmentPaymentVenmoBinding((ConstraintLayout) rootView,
          paymentVenmoConfirmPhoneTextField, paymentVenmoContent, paymentVenmoIcon,
          paymentVenmoPhoneTextField, paymentVenmoScroll, paymentVenmoSubmitButton,
          paymentVenmoTitleTextView);
    }
    // id is whatever the last assignment set before the break, which is the failed lookup.
    // getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
