/*
 * Inflates or binds item_share_button, whose root must be a ConstraintLayout, and exposes the
 * button, its icon and the root again as itemShareContainer. Both inflate overloads end in bind,
 * which throws an error naming the first absent child.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

/**
 * A view binding implementation which holds an inflated instance of a layout resource, while
 * granting direct access to its Views.
 *
 * Rather than holding direct reference to said views via their identifier, this interface allows
 * developers to easily access Views while centralising all nullability-handling to one method.
 */
public final class ItemShareButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton itemShareButton;

  @NonNull
  public final ImageView itemShareButtonIcon;

  /**
   * Same object as the root, taken by cast in bind rather than by id, so it can never be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout itemShareContainer;

  private ItemShareButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton itemShareButton, @NonNull ImageView itemShareButtonIcon,
      @NonNull ConstraintLayout itemShareContainer) {
    this.rootView = rootView;
    this.itemShareButton = itemShareButton;
    this.itemShareButtonIcon = itemShareButtonIcon;
    this.itemShareContainer = itemShareContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; the root is added by the following
    // lines, and only in that case must parent be non-null.
    View root = inflater.inflate(R.layout.item_share_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null result, leaving id on that view so the message below names
    // it.
    missingId: {
      id = R.id.itemShareButton;
      AppCompatButton itemShareButton = ViewBindings.findChildViewById(rootView, id);
      if (itemShareButton == null) {
        break missingId;
      }

      id = R.id.itemShareButtonIcon;
      ImageView itemShareButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemShareButtonIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout; the same
      // cast is repeated for the root argument below.
      ConstraintLayout itemShareContainer = (ConstraintLayout) rootView;

      return new ItemShareButtonBinding((ConstraintLayout) rootView, itemShareButton,
          itemShareButtonIcon, itemShareContainer);
    }
    // For example, if itemShareButtonIcon is missing, id is R.id.itemShareButtonIcon here and the
    // container cast is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
