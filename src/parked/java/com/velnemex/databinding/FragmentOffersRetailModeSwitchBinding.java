/*
 * Binds the views of the layout R.layout.fragment_offers_retail_mode_switch: a ConstraintLayout
 * root with a FrameLayout, a MainHeaderView and a VelnemexWebView. inflate builds the tree and
 * delegates to bind, which checks the three children by id in declaration order. bind returns the
 * binding only when all three exist. A missing view ends in a NullPointerException whose message
 * carries that view's resource name.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.MainHeaderView;
import com.velnemex.ui.feature.webview.view.VelnemexWebView;

public final class FragmentOffersRetailModeSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout offersRetailModeSwitchNodesFragmentContainer;

  @NonNull
  public final MainHeaderView offersRetailModeSwitchView;

  @NonNull
  public final VelnemexWebView offersRetailModeSwitchWebView;

  private FragmentOffersRetailModeSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout offersRetailModeSwitchNodesFragmentContainer,
      @NonNull MainHeaderView offersRetailModeSwitchView,
      @NonNull VelnemexWebView offersRetailModeSwitchWebView) {
    this.rootView = rootView;
    this.offersRetailModeSwitchNodesFragmentContainer = offersRetailModeSwitchNodesFragmentContainer;
    this.offersRetailModeSwitchView = offersRetailModeSwitchView;
    this.offersRetailModeSwitchWebView = offersRetailModeSwitchWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersRetailModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersRetailModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attachment under this method's
    // control. The parent still supplies layout params, and it must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_offers_retail_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersRetailModeSwitchBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of the block with id still naming that view. Later
    // lookups are skipped.
    missingId: {
      id = R.id.offersRetailModeSwitchNodesFragmentContainer;
      FrameLayout offersRetailModeSwitchNodesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersRetailModeSwitchNodesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.offersRetailModeSwitchView;
      MainHeaderView offersRetailModeSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (offersRetailModeSwitchView == null) {
        break missingId;
      }

      id = R.id.offersRetailModeSwitchWebView;
      VelnemexWebView offersRetailModeSwitchWebView = ViewBindings.findChildViewById(rootView, id);
      if (offersRetailModeSwitchWebView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout. A different root type
      // throws ClassCastException.
      return new FragmentOffersRetailModeSwitchBinding((ConstraintLayout) rootView,
          offersRetailModeSwitchNodesFragmentContainer, offersRetailModeSwitchView,
          offersRetailModeSwitchWebView);
    }
    // Example: if only the web view is missing, the first two lookups pass and the message names
    // R.id.offersRetailModeSwitchWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
