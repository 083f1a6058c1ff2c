/*
 * Binds an active-friend row, a dot, an image and a text, inflated directly into a parent the
 * caller supplies. inflate adds item_active_friend's views to that parent and binds the parent, so
 * the parent is the binding's root; bind finds each child under the root in order and throws with
 * the first missing id's resource name.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ItemActiveFriendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View activeFriendItemDot;

  @NonNull
  public final ImageView activeFriendItemImageView;

  @NonNull
  public final TextView activeFriendItemTextView;

  private ItemActiveFriendBinding(@NonNull View rootView, @NonNull View activeFriendItemDot,
      @NonNull ImageView activeFriendItemImageView, @NonNull TextView activeFriendItemTextView) {
    this.rootView = rootView;
    this.activeFriendItemDot = activeFriendItemDot;
    this.activeFriendItemImageView = activeFriendItemImageView;
    this.activeFriendItemTextView = activeFriendItemTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveFriendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required since it receives the inflated views and becomes the root; a null
    // parent throws a NullPointerException named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_active_friend, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemActiveFriendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is named in the error.
    int id;
    missingId: {
      id = R.id.activeFriendItemDot;
      // activeFriendItemDot is kept as a plain View, so any view type at that id is accepted.
      View activeFriendItemDot = ViewBindings.findChildViewById(rootView, id);
      if (activeFriendItemDot == null) {
        break missingId;
      }

      id = R.id.activeFriendItemImageView;
      ImageView activeFriendItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (activeFriendItemImageView == null) {
        break missingId;
      }

      id = R.id.activeFriendItemTextView;
      TextView activeFriendItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (activeFriendItemTextView == null) {
        break missingId;
      }

      return new ItemActiveFriendBinding(rootView, activeFriendItemDot, activeFriendItemImageView,
          activeFriendItemTextView);
    }
    // Only reached after a break, when id holds the first lookup that returned null; for example a
    // missing text view gives a message ending in id/activeFriendItemTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
