/*
 * Binds the fragment_login_mode layout, whose root must be a ScrollView, to an image, two text
 * views and an included layout. The included layout is exposed as a WidgetConnectButtonsBinding
 * rather than as a raw view. bind finds the included root by ID, wraps it through
 * WidgetConnectButtonsBinding.bind, then checks the remaining IDs. A missing ID throws a
 * NullPointerException naming it; otherwise the nested binding and the views go to the private
 * constructor.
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

public final class FragmentLoginModeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding rather than a view; its root is the view found under
   * R.id.include_widget_connect_buttons.
   */
  @NonNull
  public final WidgetConnectButtonsBinding includeWidgetConnectButtons;

  @NonNull
  public final ImageView ivLoginChoice;

  @NonNull
  public final TextView loginModeJoke;

  @NonNull
  public final TextView loginModeTitle;

  private FragmentLoginModeBinding(@NonNull ScrollView rootView,
      @NonNull WidgetConnectButtonsBinding includeWidgetConnectButtons,
      @NonNull ImageView ivLoginChoice, @NonNull TextView loginModeJoke,
      @NonNull TextView loginModeTitle) {
    this.rootView = rootView;
    this.includeWidgetConnectButtons = includeWidgetConnectButtons;
    this.ivLoginChoice = ivLoginChoice;
    this.loginModeJoke = loginModeJoke;
    this.loginModeTitle = loginModeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginModeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and fails on the first one that is missing.
    int id;
    missingId: {
      id = R.id.include_widget_connect_buttons;
      // Fetched as a plain View, because it is only handed on as the root of the included layout.
      View includeWidgetConnectButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeWidgetConnectButtons == null) {
        break missingId;
      }
      // The wrapping happens before the remaining lookups, so whatever
      // WidgetConnectButtonsBinding.bind does with the included tree runs even if a later ID turns
      // out to be missing.
      WidgetConnectButtonsBinding binding_includeWidgetConnectButtons = WidgetConnectButtonsBinding.bind(includeWidgetConnectButtons);

      id = R.id.ivLoginChoice;
      ImageView ivLoginChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginChoice == null) {
        break missingId;
      }

      id = R.id.loginModeJoke;
      TextView loginModeJoke = ViewBindings.findChildViewById(rootView, id);
      if (loginModeJoke == null) {
        break missingId;
      }

      id = R.id.loginModeTitle;
      TextView loginModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginModeTitle == null) {
        break missingId;
      }

      // The constructor stores the nested binding, not the raw included view.
      return new FragmentLoginModeBinding((ScrollView) rootView, binding_includeWidgetConnectButtons,
          ivLoginChoice, loginModeJoke, loginModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
