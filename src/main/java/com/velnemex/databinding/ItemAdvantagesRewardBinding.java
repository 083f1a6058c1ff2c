/*
 * Holds the views of one item_advantages_reward row: an icon image, a text placeholder for the
 * icon, and the reward text. A row is made through inflate, which defers to bind, or by calling
 * bind directly on an existing row view. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ItemAdvantagesRewardBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView rewardIconImageView;

@NonNull
public final TextView rewardIconPlaceholder;

@NonNull
public final TextView rewardTextView;

private ItemAdvantagesRewardBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView rewardIconImageView, @NonNull TextView rewardIconPlaceholder,
    @NonNull TextView rewardTextView) {
  this.rootView = rootView;
  this.rewardIconImageView = rewardIconImageView;
  this.rewardIconPlaceholder = rewardIconPlaceholder;
  this.rewardTextView = rewardTextView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemAdvantagesRewardBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemAdvantagesRewardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The row is inflated unattached so the row root, not the parent, is returned, while parent
  // still supplies layout parameters. When attachToParent is true, parent must not be null.
  View root = inflater.inflate(R.layout.item_advantages_reward, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemAdvantagesRewardBinding bind(@NonNull View rootView) {
  // Leaves the block at the first missing view, keeping its id for the error message.
  int id;
  // Checks run in field order. If both rewardIconPlaceholder and rewardTextView are missing, the
  // message names rewardIconPlaceholder.
  missingId: {
    id = R.id.rewardIconImageView;
    ImageView rewardIconImageView = ViewBindings.findChildViewById(rootView, id);
    if (rewardIconImageView == null) {
      break missingId;
    }

    id = R.id.rewardIconPlaceholder;
    TextView rewardIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
    if (rewardIconPlaceholder == null) {
      break missingId;
    }

    id = R.id.rewardTextView;
    TextView rewardTextView = ViewBindings.findChildViewById(rootView, id);
    if (rewardTextView == null) {
      break missingId;
    }

    // The root cast is unchecked, so a root that is not a ConstraintLayout throws
    // ClassCastException after all three lookups have passed.
    return new ItemAdvantagesRewardBinding((ConstraintLayout) rootView, rewardIconImageView,
        rewardIconPlaceholder, rewardTextView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
