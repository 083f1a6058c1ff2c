/*
 * Gives typed access to the item_common_empty layout: its ConstraintLayout root plus one image
 * view and one text view. bind, reached directly or through either inflate overload, first casts
 * the root, then looks up the two children and throws on the first one that is absent.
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

public final class ItemCommonEmptyBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * This is the same view as the private root returned by getRoot. It is set from the root cast in
 * bind, not from an id lookup.
 */
@NonNull
public final ConstraintLayout itemCommonEmpty;

@NonNull
public final ImageView itemCommonEmptyImageView;

@NonNull
public final TextView itemCommonEmptyTextView;

/**
 * Receives the root twice, as rootView and as itemCommonEmpty; bind passes the same object for
 * both.
 */
private ItemCommonEmptyBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout itemCommonEmpty, @NonNull ImageView itemCommonEmptyImageView,
    @NonNull TextView itemCommonEmptyTextView) {
  this.rootView = rootView;
  this.itemCommonEmpty = itemCommonEmpty;
  this.itemCommonEmptyImageView = itemCommonEmptyImageView;
  this.itemCommonEmptyTextView = itemCommonEmptyTextView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent supplies layout parameters only. When attachToParent is true it must not be null, since
  // addView is called on it.
  View root = inflater.inflate(R.layout.item_common_empty, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemCommonEmptyBinding bind(@NonNull View rootView) {
  // Leaves the block at the first missing view, keeping its id for the error message.
  int id;
  missingId: {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before either child is checked.
    ConstraintLayout itemCommonEmpty = (ConstraintLayout) rootView;

    id = R.id.itemCommonEmptyImageView;
    ImageView itemCommonEmptyImageView = ViewBindings.findChildViewById(rootView, id);
    if (itemCommonEmptyImageView == null) {
      break missingId;
    }

    id = R.id.itemCommonEmptyTextView;
    TextView itemCommonEmptyTextView = ViewBindings.findChildViewById(rootView, id);
    if (itemCommonEmptyTextView == null) {
      break missingId;
    }

    return new ItemCommonEmptyBinding((ConstraintLayout) rootView, itemCommonEmpty,
        itemCommonEmptyImageView, itemCommonEmptyTextView);
  }
  // Reached only through a break, with id holding the image or text view id that was not found.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
