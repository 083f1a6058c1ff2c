/*
 * Binds the shm_alert_offer_activation layout: a LinearLayout root with a message TextView, an
 * action PrimaryButton and a LinearLayout that holds the offer list. Both inflate overloads build
 * the tree and pass it to bind. bind finds the children by their camelCase ids and throws for the
 * first one missing.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class ShmAlertOfferActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton actionButton;

  /**
   * The root view itself, exposed under the layout's root name.
   */
  @NonNull
  public final LinearLayout alertOfferActivationLinearLayout;

  @NonNull
  public final TextView message;

  /**
   * A child LinearLayout, kept separate from the root, that holds the list of offers.
   */
  @NonNull
  public final LinearLayout offerList;

  private ShmAlertOfferActivationBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton actionButton,
      @NonNull LinearLayout alertOfferActivationLinearLayout, @NonNull TextView message,
      @NonNull LinearLayout offerList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alertOfferActivationLinearLayout = alertOfferActivationLinearLayout;
    this.message = message;
    this.offerList = offerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmAlertOfferActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmAlertOfferActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, so root is the inflated LinearLayout and never the
    // parent.
    View root = inflater.inflate(R.layout.shm_alert_offer_activation, parent, false);
    // A true flag needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmAlertOfferActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the view that
    // failed.
    missingId: {
      id = R.id.actionButton;
      PrimaryButton actionButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Filled from the root without a lookup, so it cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout alertOfferActivationLinearLayout = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.offerList;
      LinearLayout offerList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (offerList == null) {
        break missingId;
      }

      return new ShmAlertOfferActivationBinding((LinearLayout) rootView, actionButton,
          alertOfferActivationLinearLayout, message, offerList);
    }
    // For a layout lacking offerList, the actionButton and message lookups pass and the exception
    // names offerList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
