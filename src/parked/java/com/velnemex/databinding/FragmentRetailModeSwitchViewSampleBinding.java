/*
 * Wraps the fragment_retail_mode_switch_view_sample layout and gives typed, non-null access to its
 * LinearLayout root and its two RetailModeSwitchView children. Both inflate overloads end in bind,
 * and a caller can also pass an already inflated view straight to bind. bind looks up each child
 * id in turn and throws a NullPointerException naming the first id it cannot find, so a built
 * instance holds every view.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView;

public final class FragmentRetailModeSwitchViewSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RetailModeSwitchView couponsRetailModeSwitchView;

  @NonNull
  public final RetailModeSwitchView offersRetailModeSwitchView;

  private FragmentRetailModeSwitchViewSampleBinding(@NonNull LinearLayout rootView,
      @NonNull RetailModeSwitchView couponsRetailModeSwitchView,
      @NonNull RetailModeSwitchView offersRetailModeSwitchView) {
    this.rootView = rootView;
    this.couponsRetailModeSwitchView = couponsRetailModeSwitchView;
    this.offersRetailModeSwitchView = offersRetailModeSwitchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetailModeSwitchViewSampleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetailModeSwitchViewSampleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout parameters and never attaches, so the returned
    // view is the layout's own root rather than parent. Attaching is done by hand below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_retail_mode_switch_view_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetailModeSwitchViewSampleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it on the first missing view. For
    // example, if couponsRetailModeSwitchView is found and offersRetailModeSwitchView is not, the
    // error names offersRetailModeSwitchView.
    missingId: {
      id = R.id.couponsRetailModeSwitchView;
      RetailModeSwitchView couponsRetailModeSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (couponsRetailModeSwitchView == null) {
        break missingId;
      }

      id = R.id.offersRetailModeSwitchView;
      RetailModeSwitchView offersRetailModeSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (offersRetailModeSwitchView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRetailModeSwitchViewSampleBinding((LinearLayout) rootView,
          couponsRetailModeSwitchView, offersRetailModeSwitchView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
