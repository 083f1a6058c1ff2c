/*
 * Wraps the cell_wallet_operation layout, a MaterialCardView holding amount, date, description and
 * withdrawal-status text views, in one object with a typed field per view. Both inflate overloads
 * end in bind, which callers can also use directly on a view that already exists. bind finds each
 * child by ID and builds the holder only once all four are present. The first absent ID aborts the
 * lookup with a NullPointerException naming that resource, so a constructed holder has no null
 * fields.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;

public final class CellWalletOperationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView amountTextView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView withdrawalStatusTextView;

  private CellWalletOperationBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView amountTextView, @NonNull AppCompatTextView dateTextView,
      @NonNull AppCompatTextView descriptionTextView,
      @NonNull AppCompatTextView withdrawalStatusTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.dateTextView = dateTextView;
    this.descriptionTextView = descriptionTextView;
    this.withdrawalStatusTextView = withdrawalStatusTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWalletOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's XML layout params against, so
    // the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellWalletOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // separately below, and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_wallet_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWalletOperationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the absent view's ID; checks run in field
    // order, so if both date and description are missing, the message names dateTextView.
    missingId: {
      id = R.id.amountTextView;
      AppCompatTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.withdrawalStatusTextView;
      AppCompatTextView withdrawalStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStatusTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView; any other root fails here with
      // ClassCastException even after every child was found.
      return new CellWalletOperationBinding((MaterialCardView) rootView, amountTextView, dateTextView,
          descriptionTextView, withdrawalStatusTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
