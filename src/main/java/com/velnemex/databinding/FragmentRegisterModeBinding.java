/*
 * Wraps the inflated register-mode layout, whose root is a ScrollView, and keeps typed references
 * to an image, two text labels and the binding of an included connect-buttons layout. The inflate
 * overloads build the view tree and hand it to bind. bind looks up each required id in order and
 * either builds the binding or throws, naming the first id it could not find. The constructor is
 * private, so callers get a binding only through these static methods.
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

/**
 * findChildViewById is generic, so each assignment to a typed local is an unchecked cast. A view
 * of the wrong class under an id fails at that assignment with ClassCastException.
 */
@SuppressWarnings("unchecked")
public final class FragmentRegisterModeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final WidgetConnectButtonsBinding includeWidgetConnectButtons;

  @NonNull
  public final ImageView ivRegistrationChoice;

  @NonNull
  public final TextView registerModeInformationLabel;

  @NonNull
  public final TextView registerModeTitle;

  private FragmentRegisterModeBinding(@NonNull ScrollView rootView,
      @NonNull WidgetConnectButtonsBinding includeWidgetConnectButtons,
      @NonNull ImageView ivRegistrationChoice, @NonNull TextView registerModeInformationLabel,
      @NonNull TextView registerModeTitle) {
    this.rootView = rootView;
    this.includeWidgetConnectButtons = includeWidgetConnectButtons;
    this.ivRegistrationChoice = ivRegistrationChoice;
    this.registerModeInformationLabel = registerModeInformationLabel;
    this.registerModeTitle = registerModeTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the next step, so one path serves both cases, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_widget_connect_buttons;
      View includeWidgetConnectButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeWidgetConnectButtons == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then bound on its own, so a view missing
      // inside it makes WidgetConnectButtonsBinding.bind throw before the later ids here are
      // checked.
      WidgetConnectButtonsBinding binding_includeWidgetConnectButtons = WidgetConnectButtonsBinding.bind(includeWidgetConnectButtons);

      id = R.id.ivRegistrationChoice;
      ImageView ivRegistrationChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRegistrationChoice == null) {
        break missingId;
      }

      id = R.id.registerModeInformationLabel;
      TextView registerModeInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (registerModeInformationLabel == null) {
        break missingId;
      }

      id = R.id.registerModeTitle;
      TextView registerModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerModeTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast assumes the layout root is a
      // ScrollView and throws ClassCastException otherwise.
      return new FragmentRegisterModeBinding((ScrollView) rootView, binding_includeWidgetConnectButtons,
          ivRegistrationChoice, registerModeInformationLabel, registerModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
