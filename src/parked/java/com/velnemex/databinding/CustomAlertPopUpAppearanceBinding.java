/*
 * Binds the custom_alert_pop_up_appearance layout: a ConstraintLayout root with an icon, a title,
 * a RadioGroup and three RadioButtons named auto, light and night. Both inflate forms produce the
 * tree and pass it to bind. bind resolves the six children by id in a fixed order and throws on
 * the first missing one. The binding only holds the references; which radio button is checked
 * stays with the views themselves.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class CustomAlertPopUpAppearanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appearanceAlertIcon;

  @NonNull
  public final RadioGroup appearanceAlertSwitch;

  @NonNull
  public final TextView appearanceAlertTitle;

  @NonNull
  public final RadioButton appearanceSwitchAuto;

  @NonNull
  public final RadioButton appearanceSwitchLight;

  @NonNull
  public final RadioButton appearanceSwitchNight;

  private CustomAlertPopUpAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appearanceAlertIcon, @NonNull RadioGroup appearanceAlertSwitch,
      @NonNull TextView appearanceAlertTitle, @NonNull RadioButton appearanceSwitchAuto,
      @NonNull RadioButton appearanceSwitchLight, @NonNull RadioButton appearanceSwitchNight) {
    this.rootView = rootView;
    this.appearanceAlertIcon = appearanceAlertIcon;
    this.appearanceAlertSwitch = appearanceAlertSwitch;
    this.appearanceAlertTitle = appearanceAlertTitle;
    this.appearanceSwitchAuto = appearanceSwitchAuto;
    this.appearanceSwitchLight = appearanceSwitchLight;
    this.appearanceSwitchNight = appearanceSwitchNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertPopUpAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertPopUpAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here. Attachment happens in the branch
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_alert_pop_up_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertPopUpAppearanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appearanceAlertIcon;
      ImageView appearanceAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (appearanceAlertIcon == null) {
        break missingId;
      }

      id = R.id.appearanceAlertSwitch;
      // The RadioGroup is looked up separately from its buttons; the binding does not check that
      // the three buttons are inside this group.
      RadioGroup appearanceAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appearanceAlertSwitch == null) {
        break missingId;
      }

      id = R.id.appearanceAlertTitle;
      TextView appearanceAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (appearanceAlertTitle == null) {
        break missingId;
      }

      id = R.id.appearanceSwitchAuto;
      // The buttons are found in auto, light, night order, so a layout lacking both auto and night
      // reports appearanceSwitchAuto.
      RadioButton appearanceSwitchAuto = ViewBindings.findChildViewById(rootView, id);
      if (appearanceSwitchAuto == null) {
        break missingId;
      }

      id = R.id.appearanceSwitchLight;
      RadioButton appearanceSwitchLight = ViewBindings.findChildViewById(rootView, id);
      if (appearanceSwitchLight == null) {
        break missingId;
      }

      id = R.id.appearanceSwitchNight;
      RadioButton appearanceSwitchNight = ViewBindings.findChildViewById(rootView, id);
      if (appearanceSwitchNight == null) {
        break missingId;
      }

      // Every id lookup above has succeeded here. A root of a type other than ConstraintLayout
      // fails the cast with ClassCastException.
      return new CustomAlertPopUpAppearanceBinding((ConstraintLayout) rootView, appearanceAlertIcon,
          appearanceAlertSwitch, appearanceAlertTitle, appearanceSwitchAuto, appearanceSwitchLight,
          appearanceSwitchNight);
    }
    // This line and the throw run only after a break, with id set to the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
