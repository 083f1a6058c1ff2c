/*
 * View binding for a layout whose root is itself an AppCompatRadioButton. inflate builds it from
 * item_admin_radio_button and bind wraps it, so rootView and adminRadioButton are one object.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

public final class ItemAdminRadioButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton adminRadioButton;

  private ItemAdminRadioButtonBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton adminRadioButton) {
    this.rootView = rootView;
    this.adminRadioButton = adminRadioButton;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView if asked, so the returned root is the radio
    // button, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_admin_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminRadioButtonBinding bind(@NonNull View rootView) {
    // The only check made; bind performs no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException rather than a missing-view error.
    AppCompatRadioButton adminRadioButton = (AppCompatRadioButton) rootView;

    return new ItemAdminRadioButtonBinding((AppCompatRadioButton) rootView, adminRadioButton);
  }
}
