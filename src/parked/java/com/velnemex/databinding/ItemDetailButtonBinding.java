/*
 * Binds item_detail_button, a layout made of a single DetailButton. Bind casts the root view once
 * and exposes it both through getRoot and as submissionDetailPrimaryButton, and these refer to the
 * same object. Inflate builds the view, attaches it when asked, and always goes through bind.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;
import com.velnemex.features.commons.views.DetailButton;

public final class ItemDetailButtonBinding implements ViewBinding {
  @NonNull
  private final DetailButton rootView;

  @NonNull
  public final DetailButton submissionDetailPrimaryButton;

  private ItemDetailButtonBinding(@NonNull DetailButton rootView,
      @NonNull DetailButton submissionDetailPrimaryButton) {
    this.rootView = rootView;
    this.submissionDetailPrimaryButton = submissionDetailPrimaryButton;
  }

  @Override
  @NonNull
  public DetailButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_button, parent, false);
    // addView reuses the LayoutParams the inflater built from parent; with attachToParent true and
    // a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailButtonBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check keeps a binding from holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DetailButton submissionDetailPrimaryButton = (DetailButton) rootView;

    return new ItemDetailButtonBinding((DetailButton) rootView, submissionDetailPrimaryButton);
  }
}
