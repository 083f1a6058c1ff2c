/*
 * Binds view_refresh_toast, which holds three parallel groups (alert, success and warning), each
 * made of a MaterialCardView, an icon and a text label. inflate puts the layout's views into a
 * required parent and binds from it, so the parent is the root. bind resolves all nine children
 * before building anything. If any one is missing, it throws a NullPointerException naming that id
 * and returns nothing.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.sparrow.R;

public final class ViewRefreshToastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView alertCard;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final MaterialCardView successCard;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final MaterialCardView warningCard;

  /**
   * Takes the nine children in the same alphabetical order in which bind looks them up; bind calls
   * it only after every check has passed, so no argument is null.
   */
  private ViewRefreshToastBinding(@NonNull View rootView, @NonNull MaterialCardView alertCard,
      @NonNull ImageView ivAlert, @NonNull ImageView ivSuccess, @NonNull ImageView ivWarning,
      @NonNull MaterialCardView successCard, @NonNull TextView tvAlert,
      @NonNull TextView tvSuccess, @NonNull TextView tvWarning,
      @NonNull MaterialCardView warningCard) {
    this.rootView = rootView;
    this.alertCard = alertCard;
    this.ivAlert = ivAlert;
    this.ivSuccess = ivSuccess;
    this.ivWarning = ivWarning;
    this.successCard = successCard;
    this.tvAlert = tvAlert;
    this.tvSuccess = tvSuccess;
    this.tvWarning = tvWarning;
    this.warningCard = warningCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected with message "parent", even though the parameter is marked
    // @Nullable.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; the view the inflater returns is not used because bind works from parent
    // directly.
    inflater.inflate(R.layout.view_refresh_toast, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRefreshToastBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go alertCard, ivAlert, ivSuccess, ivWarning, successCard, tvAlert, tvSuccess,
    // tvWarning, warningCard; a break at any step skips the rest.
    missingId: {
      id = R.id.alertCard;
      MaterialCardView alertCard = ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.successCard;
      // Example: if both successCard and tvAlert are absent, this check breaks first, so id is
      // R.id.successCard and the message names it, never tvAlert.
      MaterialCardView successCard = ViewBindings.findChildViewById(rootView, id);
      if (successCard == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.warningCard;
      MaterialCardView warningCard = ViewBindings.findChildViewById(rootView, id);
      if (warningCard == null) {
        break missingId;
      }

      return new ViewRefreshToastBinding(rootView, alertCard, ivAlert, ivSuccess, ivWarning,
          successCard, tvAlert, tvSuccess, tvWarning, warningCard);
    }
    // Builds the message from the id left by the break; getResourceName turns it into the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
