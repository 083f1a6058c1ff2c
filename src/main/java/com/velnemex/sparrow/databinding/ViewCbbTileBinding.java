/*
 * Holds typed references to the views of the view_cbb_tile layout: a title, a description, an
 * image, a CashbackBoostStateView and a TagVerticalContainer under a ConstraintLayout root. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up each child by id and
 * either returns a binding with every field set or throws an exception naming the first id it
 * could not find. Callers that already hold an inflated view can call bind on it directly.
 */
package com.velnemex.sparrow.databinding;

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

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.tag.TagVerticalContainer;
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateView;

public final class ViewCbbTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbbDescription;

  @NonNull
  public final ImageView cbbImage;

  @NonNull
  public final TextView cbbTitle;

  @NonNull
  public final CashbackBoostStateView stateContainer;

  @NonNull
  public final TagVerticalContainer tagContainer;

  /**
   * Private, so instances come only from bind, which has already checked that each view was found.
   */
  private ViewCbbTileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cbbDescription,
      @NonNull ImageView cbbImage, @NonNull TextView cbbTitle,
      @NonNull CashbackBoostStateView stateContainer, @NonNull TagVerticalContainer tagContainer) {
    this.rootView = rootView;
    this.cbbDescription = cbbDescription;
    this.cbbImage = cbbImage;
    this.cbbTitle = cbbTitle;
    this.stateContainer = stateContainer;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCbbTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCbbTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root, which bind needs; the
    // parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.view_cbb_tile, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCbbTileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // The labeled block gives one exit for every miss: the first null lookup breaks out with id
    // still holding that view's id, and the views after it are not checked.
    missingId: {
      id = R.id.cbbDescription;
      TextView cbbDescription = ViewBindings.findChildViewById(rootView, id);
      if (cbbDescription == null) {
        break missingId;
      }

      id = R.id.cbbImage;
      ImageView cbbImage = ViewBindings.findChildViewById(rootView, id);
      if (cbbImage == null) {
        break missingId;
      }

      id = R.id.cbbTitle;
      TextView cbbTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbbTitle == null) {
        break missingId;
      }

      id = R.id.stateContainer;
      CashbackBoostStateView stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      TagVerticalContainer tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewCbbTileBinding((ConstraintLayout) rootView, cbbDescription, cbbImage,
          cbbTitle, stateContainer, tagContainer);
    }
    // Turns the numeric id into its package:type/name form, so the message names the missing view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
