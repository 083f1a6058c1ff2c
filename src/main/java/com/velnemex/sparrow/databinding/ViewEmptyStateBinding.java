/*
 * Binds the view_empty_state layout: an image, title and description texts and a PrimaryButton
 * under a ConstraintLayout root. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up the four children by id and either returns a binding with all of them or
 * throws an exception naming the first one that is missing.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class ViewEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatImageView imageView,
      @NonNull PrimaryButton primaryButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind; the parent only
    // supplies layout params unless attachToParent asks for addView, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // A null lookup exits the block with id set to that view's id, and the views after it are not
    // checked.
    missingId: {
      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewEmptyStateBinding((ConstraintLayout) rootView, descriptionTextView, imageView,
          primaryButton, titleTextView);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
