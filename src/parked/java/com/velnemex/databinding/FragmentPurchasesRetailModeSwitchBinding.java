/*
 * Binds the fragment_purchases_retail_mode_switch layout. inflate builds it, and bind finds a
 * header view plus two FrameLayout containers by ID under a ConstraintLayout root; one container
 * is named for in-store content and one for online content. The containers are exposed as bare
 * FrameLayouts, and this class puts nothing into them, so filling them is left to the caller.
 * Every field is set once in the private constructor, and only after all three lookups succeed.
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
import com.velnemex.sparrow.actions.HeaderView;

public final class FragmentPurchasesRetailModeSwitchBinding implements ViewBinding {

  /**
   * Private and returned by getRoot. Its type matches the ConstraintLayout cast in bind, so the
   * layout's root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView purchaseHeaderView;

  @NonNull
  public final FrameLayout purchasesRetailModeSwitchInStoreFragmentContainer;

  @NonNull
  public final FrameLayout purchasesRetailModeSwitchOnlineFragmentContainer;

  private FragmentPurchasesRetailModeSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView purchaseHeaderView,
      @NonNull FrameLayout purchasesRetailModeSwitchInStoreFragmentContainer,
      @NonNull FrameLayout purchasesRetailModeSwitchOnlineFragmentContainer) {
    this.rootView = rootView;
    this.purchaseHeaderView = purchaseHeaderView;
    this.purchasesRetailModeSwitchInStoreFragmentContainer = purchasesRetailModeSwitchInStoreFragmentContainer;
    this.purchasesRetailModeSwitchOnlineFragmentContainer = purchasesRetailModeSwitchOnlineFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasesRetailModeSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasesRetailModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the root itself, with layout params
    // taken from parent when one is given. Attaching happens through addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_purchases_retail_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasesRetailModeSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run header, then in-store container, then online container. When several are
    // missing, the first in that order is the one reported.
    missingId: {
      id = R.id.purchaseHeaderView;
      HeaderView purchaseHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHeaderView == null) {
        break missingId;
      }

      id = R.id.purchases_retail_mode_switch_in_store_fragment_container;
      FrameLayout purchasesRetailModeSwitchInStoreFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchasesRetailModeSwitchInStoreFragmentContainer == null) {
        break missingId;
      }

      id = R.id.purchases_retail_mode_switch_online_fragment_container;
      FrameLayout purchasesRetailModeSwitchOnlineFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchasesRetailModeSwitchOnlineFragmentContainer == null) {
        break missingId;
      }

      // The three local views are passed in field order. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentPurchasesRetailModeSwitchBinding((ConstraintLayout) rootView,
          purchaseHeaderView, purchasesRetailModeSwitchInStoreFragmentContainer,
          purchasesRetailModeSwitchOnlineFragmentContainer);
    }
    // Only reached by a break, so id is the ID whose lookup came back null. Its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
