/*
 * Gives typed access to the item_profile_dashboard layout: a ConstraintLayout root holding three
 * DashboardCardView cards and a header text view. The inflate overloads create the view tree, and
 * bind maps each child id to a final field, throwing with the name of the first missing id. Once
 * built, a holder does not change.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.nisxp.profile.ui.DashboardCardView;

public final class ItemProfileDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashboardCardView profileInStoreCard;

  @NonNull
  public final DashboardCardView profileInTotalCard;

  @NonNull
  public final DashboardCardView profileOnlineCard;

  @NonNull
  public final TextView tvProfileHeaderText;

  private ItemProfileDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardCardView profileInStoreCard, @NonNull DashboardCardView profileInTotalCard,
      @NonNull DashboardCardView profileOnlineCard, @NonNull TextView tvProfileHeaderText) {
    this.rootView = rootView;
    this.profileInStoreCard = profileInStoreCard;
    this.profileInTotalCard = profileInTotalCard;
    this.profileOnlineCard = profileOnlineCard;
    this.tvProfileHeaderText = tvProfileHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDashboardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // No cast of the root happens before the lookups here. A root that is not a ConstraintLayout
      // is caught only by the cast in the constructor call below, after all four ids are found.
      id = R.id.profileInStoreCard;
      DashboardCardView profileInStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (profileInStoreCard == null) {
        break missingId;
      }

      id = R.id.profileInTotalCard;
      DashboardCardView profileInTotalCard = ViewBindings.findChildViewById(rootView, id);
      if (profileInTotalCard == null) {
        break missingId;
      }

      id = R.id.profileOnlineCard;
      DashboardCardView profileOnlineCard = ViewBindings.findChildViewById(rootView, id);
      if (profileOnlineCard == null) {
        break missingId;
      }

      // The only id in this layout written in snake case while its field is camel case; the lookup
      // has to use the id exactly as the layout declares it.
      id = R.id.tv_profile_header_text;
      TextView tvProfileHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileHeaderText == null) {
        break missingId;
      }

      return new ItemProfileDashboardBinding((ConstraintLayout) rootView, profileInStoreCard,
          profileInTotalCard, profileOnlineCard, tvProfileHeaderText);
    }
    // If the in-store card is missing, for example, no other lookup runs and the message names
    // R.id.profileInStoreCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
