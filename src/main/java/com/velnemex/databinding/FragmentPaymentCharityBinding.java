/*
 * Resolves the charity payment layout into a binding with title and description texts, an image
 * and a submit button. inflate produces the tree and forwards its root to bind. bind looks each
 * child up below that root and returns a filled binding, or throws a NullPointerException naming
 * the first absent id, so no field is null after construction.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class FragmentPaymentCharityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView paymentCharityDescriptionTextView;

  @NonNull
  public final ImageView paymentCharityImageView;

  @NonNull
  public final PrimaryButton paymentCharitySubmitButton;

  @NonNull
  public final TextView paymentCharityTitleTextView;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private FragmentPaymentCharityBinding(@NonNull ScrollView rootView,
      @NonNull TextView paymentCharityDescriptionTextView,
      @NonNull ImageView paymentCharityImageView,
      @NonNull PrimaryButton paymentCharitySubmitButton,
      @NonNull TextView paymentCharityTitleTextView) {
    this.rootView = rootView;
    this.paymentCharityDescriptionTextView = paymentCharityDescriptionTextView;
    this.paymentCharityImageView = paymentCharityImageView;
    this.paymentCharitySubmitButton = paymentCharitySubmitButton;
    this.paymentCharityTitleTextView = paymentCharityTitleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCharityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. With true the inflater would
    // return the parent, and bind would then search the parent's children instead.
    View root = inflater.inflate(R.layout.fragment_payment_charity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCharityBinding bind(@NonNull View rootView) {
    // Each required view's id is kept in `id` so the first missing one can be reported.
    int id;
    // The four lookups go description, image, submit button, title. An absent image, for example,
    // is reported as paymentCharityImageView even if the title is also missing, since the block
    // exits at the first null.
    missingId: {
      id = R.id.paymentCharityDescriptionTextView;
      TextView paymentCharityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCharityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.paymentCharityImageView;
      ImageView paymentCharityImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCharityImageView == null) {
        break missingId;
      }

      id = R.id.paymentCharitySubmitButton;
      PrimaryButton paymentCharitySubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentCharitySubmitButton == null) {
        break missingId;
      }

      id = R.id.paymentCharityTitleTextView;
      TextView paymentCharityTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCharityTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentPaymentCharityBinding((ScrollView) rootView,
          paymentCharityDescriptionTextView, paymentCharityImageView, paymentCharitySubmitButton,
          paymentCharityTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
