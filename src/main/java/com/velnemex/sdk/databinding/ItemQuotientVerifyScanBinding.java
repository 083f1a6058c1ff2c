/*
 * Binds the item_quotient_verify_scan layout, giving its ten child views, text fields and icons,
 * as typed public fields. The inflate overloads create the layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up the children in a fixed order and builds the binding
 * only when all ten are found. The ConstraintLayout root is kept privately and returned by
 * getRoot.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

/**
 * A view binding for ItemQuotientVerifyScanBinding
 */
@SuppressWarnings("ALL")
public final class ItemQuotientVerifyScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activated;

  @NonNull
  public final TextView availabilityDescription;

  @NonNull
  public final TextView expiration;

  @NonNull
  public final ImageView expirationIcon;

  @NonNull
  public final ImageView expiringSoonIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView purchaseCondition;

  @NonNull
  public final ImageView purchaseConditionIcon;

  @NonNull
  public final TextView savingSummary;

  /**
   * Private so instances come only from bind, which guarantees every field is non-null.
   */
  private ItemQuotientVerifyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activated, @NonNull TextView availabilityDescription,
      @NonNull TextView expiration, @NonNull ImageView expirationIcon,
      @NonNull ImageView expiringSoonIcon, @NonNull TextView name, @NonNull ImageView picture,
      @NonNull TextView purchaseCondition, @NonNull ImageView purchaseConditionIcon,
      @NonNull TextView savingSummary) {
    this.rootView = rootView;
    this.activated = activated;
    this.availabilityDescription = availabilityDescription;
    this.expiration = expiration;
    this.expirationIcon = expirationIcon;
    this.expiringSoonIcon = expiringSoonIcon;
    this.name = name;
    this.picture = picture;
    this.purchaseCondition = purchaseCondition;
    this.purchaseConditionIcon = purchaseConditionIcon;
    this.savingSummary = savingSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotientVerifyScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotientVerifyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attachment is done by addView below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_quotient_verify_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotientVerifyScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the declared order, so when several views are missing only the first is
    // reported; for example, if both picture and savingSummary are absent, id still holds
    // R.id.picture when the block is left.
    missingId: {
      id = R.id.activated;
      ImageView activated = rootView.findViewById(id);
      if (activated == null) {
        break missingId;
      }

      id = R.id.availabilityDescription;
      TextView availabilityDescription = rootView.findViewById(id);
      if (availabilityDescription == null) {
        break missingId;
      }

      id = R.id.expiration;
      TextView expiration = rootView.findViewById(id);
      if (expiration == null) {
        break missingId;
      }

      id = R.id.expirationIcon;
      ImageView expirationIcon = rootView.findViewById(id);
      if (expirationIcon == null) {
        break missingId;
      }

      id = R.id.expiringSoonIcon;
      ImageView expiringSoonIcon = rootView.findViewById(id);
      if (expiringSoonIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.purchaseCondition;
      TextView purchaseCondition = rootView.findViewById(id);
      if (purchaseCondition == null) {
        break missingId;
      }

      id = R.id.purchaseConditionIcon;
      ImageView purchaseConditionIcon = rootView.findViewById(id);
      if (purchaseConditionIcon == null) {
        break missingId;
      }

      id = R.id.savingSummary;
      TextView savingSummary = rootView.findViewById(id);
      if (savingSummary == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with a ClassCastException if the root is another type,
      // even after all ten children were found.
      return new ItemQuotientVerifyScanBinding((ConstraintLayout) rootView, activated,
          availabilityDescription, expiration, expirationIcon, expiringSoonIcon, name, picture,
          purchaseCondition, purchaseConditionIcon, savingSummary);
    }
    // getResourceName yields a name of the form package:id/entry, which is appended to the message
    // so the failure names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
