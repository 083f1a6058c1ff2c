/*
 * Wraps the loyalty card list layout and exposes its twelve child views as typed final fields: two
 * header views, a loader, an add button, an information banner, the empty and error views, the
 * recycler view and three ConstraintLayout groups. The inflate overloads inflate the layout and
 * hand the root to bind, which resolves each view by id. bind throws a NullPointerException naming
 * the first view it cannot find. A returned binding therefore has every field non-null, and
 * because the constructor is private, bind is the only way one gets built.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.MainHeaderView;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.views.InformationBannerView;
import com.velnemex.ui.shared.view.EmptyView;

public final class FragmentLoyaltyCardsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InformationBannerView informationBanner;

  @NonNull
  public final ProgressBar loader;

  /**
   * One of two MainHeaderView fields, loyaltyCardTitle being the other, so only their ids tell
   * them apart.
   */
  @NonNull
  public final MainHeaderView loyaltyCardHeader;

  @NonNull
  public final PrimaryButton loyaltyCardListAddButton;

  @NonNull
  public final ImageView loyaltyCardListEmptyImageView;

  @NonNull
  public final TextView loyaltyCardListEmptyTextView;

  @NonNull
  public final EmptyView loyaltyCardListErrorEmptyView;

  @NonNull
  public final RecyclerView loyaltyCardListRecyclerView;

  @NonNull
  public final MainHeaderView loyaltyCardTitle;

  /**
   * Three ConstraintLayout Group fields follow; setting a Group's visibility applies it to each
   * view that the Group references in the layout.
   */
  @NonNull
  public final Group loyaltyCardsListEmptyGroup;

  @NonNull
  public final Group loyaltyCardsListErrorGroup;

  @NonNull
  public final Group loyaltyCardsListFilledGroup;

  /**
   * Takes the views in the same order bind looks them up; bind is the only caller.
   */
  private FragmentLoyaltyCardsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull InformationBannerView informationBanner, @NonNull ProgressBar loader,
      @NonNull MainHeaderView loyaltyCardHeader, @NonNull PrimaryButton loyaltyCardListAddButton,
      @NonNull ImageView loyaltyCardListEmptyImageView,
      @NonNull TextView loyaltyCardListEmptyTextView,
      @NonNull EmptyView loyaltyCardListErrorEmptyView,
      @NonNull RecyclerView loyaltyCardListRecyclerView, @NonNull MainHeaderView loyaltyCardTitle,
      @NonNull Group loyaltyCardsListEmptyGroup, @NonNull Group loyaltyCardsListErrorGroup,
      @NonNull Group loyaltyCardsListFilledGroup) {
    this.rootView = rootView;
    this.informationBanner = informationBanner;
    this.loader = loader;
    this.loyaltyCardHeader = loyaltyCardHeader;
    this.loyaltyCardListAddButton = loyaltyCardListAddButton;
    this.loyaltyCardListEmptyImageView = loyaltyCardListEmptyImageView;
    this.loyaltyCardListEmptyTextView = loyaltyCardListEmptyTextView;
    this.loyaltyCardListErrorEmptyView = loyaltyCardListErrorEmptyView;
    this.loyaltyCardListRecyclerView = loyaltyCardListRecyclerView;
    this.loyaltyCardTitle = loyaltyCardTitle;
    this.loyaltyCardsListEmptyGroup = loyaltyCardsListEmptyGroup;
    this.loyaltyCardsListErrorGroup = loyaltyCardsListErrorGroup;
    this.loyaltyCardsListFilledGroup = loyaltyCardsListFilledGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout_ attributes on the root element are not applied; use the
   * three-argument overload when a container is known.
   */
  @NonNull
  public static FragmentLoyaltyCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the explicit addView below does the attaching, while
    // parent, if given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_loyalty_cards_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    // bind runs after the root may already be in parent, so a failed lookup leaves it attached.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, as long as it is a ConstraintLayout and its tree
   * contains all twelve ids.
   */
  @NonNull
  public static FragmentLoyaltyCardsListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it below.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id holds exactly the view that
      // failed; with both loader and loyaltyCardTitle absent, loader is reported because it is
      // checked first.
      id = R.id.informationBanner;
      // A view that exists under this id but is not an InformationBannerView fails with
      // ClassCastException here, since the generic result is cast on assignment.
      InformationBannerView informationBanner = ViewBindings.findChildViewById(rootView, id);
      if (informationBanner == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loyaltyCardHeader;
      MainHeaderView loyaltyCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardHeader == null) {
        break missingId;
      }

      id = R.id.loyaltyCardListAddButton;
      PrimaryButton loyaltyCardListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardListAddButton == null) {
        break missingId;
      }

      id = R.id.loyaltyCardListEmptyImageView;
      ImageView loyaltyCardListEmptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardListEmptyImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardListEmptyTextView;
      TextView loyaltyCardListEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardListEmptyTextView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardListErrorEmptyView;
      EmptyView loyaltyCardListErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardListErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardListRecyclerView;
      RecyclerView loyaltyCardListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardListRecyclerView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardTitle;
      MainHeaderView loyaltyCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTitle == null) {
        break missingId;
      }

      // The three groups are looked up like any other view, so a layout that drops a group fails
      // to bind even if the views it referenced remain.
      id = R.id.loyaltyCardsListEmptyGroup;
      Group loyaltyCardsListEmptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardsListEmptyGroup == null) {
        break missingId;
      }

      id = R.id.loyaltyCardsListErrorGroup;
      Group loyaltyCardsListErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardsListErrorGroup == null) {
        break missingId;
      }

      id = R.id.loyaltyCardsListFilledGroup;
      Group loyaltyCardsListFilledGroup = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardsListFilledGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after every lookup has succeeded.
      return new FragmentLoyaltyCardsListBinding((ConstraintLayout) rootView, informationBanner,
          loader, loyaltyCardHeader, loyaltyCardListAddButton, loyaltyCardListEmptyImageView,
          loyaltyCardListEmptyTextView, loyaltyCardListErrorEmptyView, loyaltyCardListRecyclerView,
          loyaltyCardTitle, loyaltyCardsListEmptyGroup, loyaltyCardsListErrorGroup,
          loyaltyCardsListFilledGroup);
    }
    // The name has the form "package:id/name", for example "com.velnemex:id/loader".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller receives a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
