/*
 * Gives typed access to the three children of the view_profile_savings_item layout: an amount
 * label, an image and a title label. Callers either inflate the layout into an existing container
 * or bind a view tree they already hold. Both routes end in bind, which requires every child and
 * fails at once with the resource name of the missing id.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewProfileSavingsItemBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is not a view from the layout itself but the
   * parent container, so getRoot returns the caller's own ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView profileSavingsItemAmountTextView;

  @NonNull
  public final ImageView profileSavingsItemImageView;

  @NonNull
  public final TextView profileSavingsItemTitleTextView;

  private ViewProfileSavingsItemBinding(@NonNull View rootView,
      @NonNull TextView profileSavingsItemAmountTextView,
      @NonNull ImageView profileSavingsItemImageView,
      @NonNull TextView profileSavingsItemTitleTextView) {
    this.rootView = rootView;
    this.profileSavingsItemAmountTextView = profileSavingsItemAmountTextView;
    this.profileSavingsItemImageView = profileSavingsItemImageView;
    this.profileSavingsItemTitleTextView = profileSavingsItemTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSavingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parameter is marked @Nullable, but this overload cannot work without a parent: a null
    // one throws NullPointerException with message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_savings_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileSavingsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.profileSavingsItemAmountTextView;
      // Lookups run in a fixed order of amount, image, then title, so when several children are
      // absent the error names the first of them in that order.
      TextView profileSavingsItemAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileSavingsItemAmountTextView == null) {
        break missingId;
      }

      id = R.id.profileSavingsItemImageView;
      ImageView profileSavingsItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileSavingsItemImageView == null) {
        break missingId;
      }

      id = R.id.profileSavingsItemTitleTextView;
      TextView profileSavingsItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileSavingsItemTitleTextView == null) {
        break missingId;
      }

      return new ViewProfileSavingsItemBinding(rootView, profileSavingsItemAmountTextView,
          profileSavingsItemImageView, profileSavingsItemTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; this
    // line is reached only after a break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
