/*
 * Binds the view_list_alert_item layout, a ConstraintLayout holding a subtitle TextView and a
 * title TextView. inflate creates the layout, optionally attaches it to a parent and passes its
 * root to bind. bind looks up the subtitle and then the title, and returns a binding only when
 * both exist and the root is a ConstraintLayout. Otherwise it throws naming the missing ID.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ViewListAlertItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressAlertItemSubTitle;

  @NonNull
  public final TextView addressAlertItemTextViewTitle;

  private ViewListAlertItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressAlertItemSubTitle,
      @NonNull TextView addressAlertItemTextViewTitle) {
    this.rootView = rootView;
    this.addressAlertItemSubTitle = addressAlertItemSubTitle;
    this.addressAlertItemTextViewTitle = addressAlertItemTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes the call return the item's own root, which is what bind
    // needs. parent only contributes layout params.
    View root = inflater.inflate(R.layout.view_list_alert_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListAlertItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // The lookup order decides which ID is reported when several are missing. If both TextViews
    // are absent, the message names addressAlertItemSubTitle, because that one is checked first.
    missingId: {
      id = R.id.addressAlertItemSubTitle;
      TextView addressAlertItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressAlertItemSubTitle == null) {
        break missingId;
      }

      id = R.id.addressAlertItemTextViewTitle;
      TextView addressAlertItemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressAlertItemTextViewTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after both TextViews were found; a root of another
      // type throws ClassCastException.
      return new ViewListAlertItemBinding((ConstraintLayout) rootView, addressAlertItemSubTitle,
          addressAlertItemTextViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
