/*
 * Holds direct references to the two text labels of the friends-referral header so callers need
 * not search for them again. The layout is inflated straight into a caller's parent, and bind then
 * searches that parent. The binding's root is therefore the parent itself, typed as a plain View,
 * not a view made by this layout.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewHeaderFriendsReferralBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView referralFriendsHeaderLabel;

  @NonNull
  public final TextView referralFriendsHeaderMoneyLabel;

  private ViewHeaderFriendsReferralBinding(@NonNull View rootView,
      @NonNull TextView referralFriendsHeaderLabel,
      @NonNull TextView referralFriendsHeaderMoneyLabel) {
    this.rootView = rootView;
    this.referralFriendsHeaderLabel = referralFriendsHeaderLabel;
    this.referralFriendsHeaderMoneyLabel = referralFriendsHeaderMoneyLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or the view given to bind.
    return rootView;
  }

  @NonNull
  public static ViewHeaderFriendsReferralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both where the content lands and the root that bind searches, so a null parent
    // is refused with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_header_friends_referral, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderFriendsReferralBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before it searches. The first miss breaks out of the
    // labelled block, so id then holds exactly the missing view; for example, a found header label
    // but an absent money label reports the money label's resource name.
    missingId: {
      id = R.id.referralFriendsHeaderLabel;
      TextView referralFriendsHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralFriendsHeaderLabel == null) {
        break missingId;
      }

      id = R.id.referralFriendsHeaderMoneyLabel;
      TextView referralFriendsHeaderMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (referralFriendsHeaderMoneyLabel == null) {
        break missingId;
      }

      return new ViewHeaderFriendsReferralBinding(rootView, referralFriendsHeaderLabel,
          referralFriendsHeaderMoneyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
