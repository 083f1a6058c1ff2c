/*
 * Holds typed references to seven child views of the view_selection_item layout, whose root is a
 * ConstraintLayout, one of them a VerticalTagView. The no-argument inflate delegates to the
 * three-argument one with no parent. That overload inflates the layout detached, adds it to parent
 * only on request, and passes the new root to bind. bind looks up the seven children in
 * declaration order and builds the binding around the cast root, or throws naming the first ID it
 * failed to find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.VerticalTagView;

public final class ViewSelectionItemBinding implements ViewBinding {
  /**
   * The inflated layout's own root, so unlike the merge-style bindings it is a new view group that
   * callers can add or remove as one unit.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout selectionItemDeleteContainer;

  @NonNull
  public final ImageView selectionItemDeleteImageView;

  /**
   * Typed as a plain View, so the lookup below accepts any view class for this ID.
   */
  @NonNull
  public final View selectionItemDeleteOverlay;

  @NonNull
  public final TextView selectionItemEndedTextView;

  @NonNull
  public final ImageView selectionItemOfferImageView;

  @NonNull
  public final TextView selectionItemOfferNameTextView;

  @NonNull
  public final VerticalTagView selectionItemTagView;

  private ViewSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout selectionItemDeleteContainer,
      @NonNull ImageView selectionItemDeleteImageView, @NonNull View selectionItemDeleteOverlay,
      @NonNull TextView selectionItemEndedTextView,
      @NonNull ImageView selectionItemOfferImageView,
      @NonNull TextView selectionItemOfferNameTextView, @NonNull VerticalTagView selectionItemTagView) {
    this.rootView = rootView;
    this.selectionItemDeleteContainer = selectionItemDeleteContainer;
    this.selectionItemDeleteImageView = selectionItemDeleteImageView;
    this.selectionItemDeleteOverlay = selectionItemDeleteOverlay;
    this.selectionItemEndedTextView = selectionItemEndedTextView;
    this.selectionItemOfferImageView = selectionItemOfferImageView;
    this.selectionItemOfferNameTextView = selectionItemOfferNameTextView;
    this.selectionItemTagView = selectionItemTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent-generated layout parameters and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout parameters for the
    // root, and attachment happens through addView under the control of attachToParent. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, with id holding that ID. For
    // example, a layout lacking both the overlay and the tag view reports only the overlay.
    missingId: {
      id = R.id.selectionItemDeleteContainer;
      FrameLayout selectionItemDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionItemDeleteContainer == null) {
        break missingId;
      }

      id = R.id.selectionItemDeleteImageView;
      ImageView selectionItemDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectionItemDeleteImageView == null) {
        break missingId;
      }

      id = R.id.selectionItemDeleteOverlay;
      View selectionItemDeleteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectionItemDeleteOverlay == null) {
        break missingId;
      }

      id = R.id.selectionItemEndedTextView;
      TextView selectionItemEndedTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectionItemEndedTextView == null) {
        break missingId;
      }

      id = R.id.selectionItemOfferImageView;
      ImageView selectionItemOfferImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectionItemOfferImageView == null) {
        break missingId;
      }

      id = R.id.selectionItemOfferNameTextView;
      TextView selectionItemOfferNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectionItemOfferNameTextView == null) {
        break missingId;
      }

      id = R.id.selectionItemTagView;
      VerticalTagView selectionItemTagView = ViewBindings.findChildViewById(rootView, id);
      if (selectionItemTagView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. It runs only after all seven lookups
      // succeed, so a wrong root type with all children present fails here with
      // ClassCastException.
      return new ViewSelectionItemBinding((ConstraintLayout) rootView,
          selectionItemDeleteContainer, selectionItemDeleteImageView, selectionItemDeleteOverlay,
          selectionItemEndedTextView, selectionItemOfferImageView, selectionItemOfferNameTextView,
          selectionItemTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
