/*
 * Gives typed access to the views of the item_online_purchase layout: a ConstraintLayout root and
 * seven children. By declared type these are four text views and three image views. inflate
 * creates the view tree and hands its root to bind. bind resolves the children in declaration
 * order and either returns a holder with every child field set to a found view or throws, naming
 * the first id it could not find. The holder keeps no other state, and its fields are final, so
 * one instance stays tied to one inflated row.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ItemOnlinePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemOnlinePurchase;

  @NonNull
  public final TextView itemOnlinePurchaseAmountTextView;

  @NonNull
  public final TextView itemOnlinePurchaseDateTextView;

  /**
   * Typed as ImageView, and bind assigns the lookup result to a local of that type. The view at
   * this id must therefore be an ImageView or a subclass, or that assignment throws
   * ClassCastException at run time.
   */
  @NonNull
  public final ImageView itemOnlinePurchaseInfoTextView;

  @NonNull
  public final ImageView itemOnlinePurchaseMerchantImageView;

  @NonNull
  public final TextView itemOnlinePurchaseMerchantTextView;

  @NonNull
  public final ImageView itemOnlinePurchaseStateImageView;

  @NonNull
  public final TextView itemOnlinePurchaseStateTextView;

  private ItemOnlinePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemOnlinePurchase,
      @NonNull TextView itemOnlinePurchaseAmountTextView,
      @NonNull TextView itemOnlinePurchaseDateTextView,
      @NonNull ImageView itemOnlinePurchaseInfoTextView,
      @NonNull ImageView itemOnlinePurchaseMerchantImageView,
      @NonNull TextView itemOnlinePurchaseMerchantTextView,
      @NonNull ImageView itemOnlinePurchaseStateImageView,
      @NonNull TextView itemOnlinePurchaseStateTextView) {
    // Only stores references; bind has already null-checked every child it passes in, so no checks
    // are repeated here.
    this.rootView = rootView;
    this.itemOnlinePurchase = itemOnlinePurchase;
    this.itemOnlinePurchaseAmountTextView = itemOnlinePurchaseAmountTextView;
    this.itemOnlinePurchaseDateTextView = itemOnlinePurchaseDateTextView;
    this.itemOnlinePurchaseInfoTextView = itemOnlinePurchaseInfoTextView;
    this.itemOnlinePurchaseMerchantImageView = itemOnlinePurchaseMerchantImageView;
    this.itemOnlinePurchaseMerchantTextView = itemOnlinePurchaseMerchantTextView;
    this.itemOnlinePurchaseStateImageView = itemOnlinePurchaseStateImageView;
    this.itemOnlinePurchaseStateTextView = itemOnlinePurchaseStateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlinePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given parent-based layout params nor
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlinePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the inflated root itself, which bind needs,
    // instead of the parent that attaching would return.
    View root = inflater.inflate(R.layout.item_online_purchase, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent may be true only when a non-null parent is
      // given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlinePurchaseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong type fails here before any id is
      // checked.
      ConstraintLayout itemOnlinePurchase = (ConstraintLayout) rootView;

      id = R.id.itemOnlinePurchaseAmountTextView;
      TextView itemOnlinePurchaseAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePurchaseAmountTextView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePurchaseDateTextView;
      TextView itemOnlinePurchaseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePurchaseDateTextView == null) {
        break missingId;
      }

      // Because lookups follow declaration order, if both this view and a merchant view are
      // missing, the error names this one, since it is checked first.
      id = R.id.itemOnlinePurchaseInfoTextView;
      ImageView itemOnlinePurchaseInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePurchaseInfoTextView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePurchaseMerchantImageView;
      ImageView itemOnlinePurchaseMerchantImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePurchaseMerchantImageView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePurchaseMerchantTextView;
      TextView itemOnlinePurchaseMerchantTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePurchaseMerchantTextView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePurchaseStateImageView;
      ImageView itemOnlinePurchaseStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePurchaseStateImageView == null) {
        break missingId;
      }

      id = R.id.itemOnlinePurchaseStateTextView;
      TextView itemOnlinePurchaseStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlinePurchaseStateTextView == null) {
        break missingId;
      }

      return new ItemOnlinePurchaseBinding((ConstraintLayout) rootView, itemOnlinePurchase,
          itemOnlinePurchaseAmountTextView, itemOnlinePurchaseDateTextView,
          itemOnlinePurchaseInfoTextView, itemOnlinePurchaseMerchantImageView,
          itemOnlinePurchaseMerchantTextView, itemOnlinePurchaseStateImageView,
          itemOnlinePurchaseStateTextView);
    }
    // Turns the int id back into its resource name so the error shows a readable name instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
