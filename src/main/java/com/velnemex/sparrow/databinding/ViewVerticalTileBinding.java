/*
 * Gives typed, non-null handles to the views of a vertical product tile whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout with the parent used only for layout
 * parameters, add the result to that parent on request, and pass the new root to bind. bind finds
 * seven required children by id and reuses the root itself as the eighth field. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonView;
import com.velnemex.sparrow.actions.tag.TagVerticalContainer;

public final class ViewVerticalTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FavoriteButtonView favoriteButton;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final RecyclerView offerIcons;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TagVerticalContainer tagsContainer;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView tvProductTitle;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout verticalTileConstraintLayout;

  private ViewVerticalTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButtonView favoriteButton, @NonNull ConstraintLayout imageContainer,
      @NonNull RecyclerView offerIcons, @NonNull TabLayout tabLayout,
      @NonNull TagVerticalContainer tagsContainer, @NonNull FrameLayout topContainer,
      @NonNull TextView tvProductTitle, @NonNull ConstraintLayout verticalTileConstraintLayout) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.imageContainer = imageContainer;
    this.offerIcons = offerIcons;
    this.tabLayout = tabLayout;
    this.tagsContainer = tagsContainer;
    this.topContainer = topContainer;
    this.tvProductTitle = tvProductTitle;
    this.verticalTileConstraintLayout = verticalTileConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalTileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout parameters from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerticalTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only uses parent to build layout parameters and
    // returns the layout's own top view. Attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.view_vertical_tile, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalTileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still holding the missing view's id. The first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.favoriteButton;
      FavoriteButtonView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.offerIcons;
      RecyclerView offerIcons = ViewBindings.findChildViewById(rootView, id);
      if (offerIcons == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      TagVerticalContainer tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and again for the constructor. bind therefore
      // throws ClassCastException for any other root type, even when all children exist.
      ConstraintLayout verticalTileConstraintLayout = (ConstraintLayout) rootView;

      return new ViewVerticalTileBinding((ConstraintLayout) rootView, favoriteButton,
          imageContainer, offerIcons, tabLayout, tagsContainer, topContainer, tvProductTitle,
          verticalTileConstraintLayout);
    }
    // getResourceName gives the id in package:type/entry form, so the message carries the full
    // resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
