/*
 * Binds the alert_dialog_switch_country layout, a RelativeLayout root holding an icon ImageView
 * and a title TextView. inflate builds the tree and passes it to bind. bind looks both children up
 * by id in order and either returns a binding holding them or throws, naming the first one absent.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class AlertDialogSwitchCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView switchCountryItemIcon;

  @NonNull
  public final TextView switchCountryItemTitle;

  private AlertDialogSwitchCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView switchCountryItemIcon, @NonNull TextView switchCountryItemTitle) {
    this.rootView = rootView;
    this.switchCountryItemIcon = switchCountryItemIcon;
    this.switchCountryItemTitle = switchCountryItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogSwitchCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogSwitchCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_switch_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogSwitchCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switchCountryItemIcon;
      // If the icon is missing, the title is never searched, so the error names the icon even when
      // both are absent.
      ImageView switchCountryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCountryItemIcon == null) {
        break missingId;
      }

      id = R.id.switchCountryItemTitle;
      TextView switchCountryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchCountryItemTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new AlertDialogSwitchCountryBinding((RelativeLayout) rootView, switchCountryItemIcon,
          switchCountryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
