/*
 * Binds the horizontal tile layout. inflate builds a detached ConstraintLayout root, adds it to a
 * parent only on request, and bind resolves eight named children into final fields. The root also
 * serves as the container field, so those two references are the same object. A missing child
 * stops binding with a NullPointerException naming that child's ID.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonView;
import com.velnemex.sparrow.actions.tag.TagVerticalContainer;

public final class ViewHorizontalTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FavoriteButtonView clipButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ShapeableImageView ivPrimaryBrandLogo;

  @NonNull
  public final ShapeableImageView ivSecondaryBrandLogo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TagVerticalContainer tagsContainer;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final RecyclerView vpOfferIcons;

  private ViewHorizontalTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteButtonView clipButton, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout imageContainer, @NonNull ShapeableImageView ivPrimaryBrandLogo,
      @NonNull ShapeableImageView ivSecondaryBrandLogo, @NonNull TabLayout tabLayout,
      @NonNull TagVerticalContainer tagsContainer, @NonNull TextView tvProductTitle,
      @NonNull RecyclerView vpOfferIcons) {
    this.rootView = rootView;
    this.clipButton = clipButton;
    this.container = container;
    this.imageContainer = imageContainer;
    this.ivPrimaryBrandLogo = ivPrimaryBrandLogo;
    this.ivSecondaryBrandLogo = ivSecondaryBrandLogo;
    this.tabLayout = tabLayout;
    this.tagsContainer = tagsContainer;
    this.tvProductTitle = tvProductTitle;
    this.vpOfferIcons = vpOfferIcons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalTileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not built against any parent, and the view
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // without adding the view. Attaching is done by hand below, so bind always receives the
    // layout's own root and never parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_horizontal_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalTileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each records its ID before searching. If clipButton and
    // imageContainer resolve but ivPrimaryBrandLogo does not, the block breaks, later IDs are
    // never checked, and the error names ivPrimaryBrandLogo's resource.
    missingId: {
      id = R.id.clipButton;
      // findChildViewById is generic, so its result is cast to the field type at the assignment. A
      // view of another class under this ID throws ClassCastException there and never reaches the
      // null check.
      FavoriteButtonView clipButton = ViewBindings.findChildViewById(rootView, id);
      if (clipButton == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root's own ID can't be
      // found that way; the root is cast instead. A root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivPrimaryBrandLogo;
      ShapeableImageView ivPrimaryBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimaryBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivSecondaryBrandLogo;
      ShapeableImageView ivSecondaryBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondaryBrandLogo == null) {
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

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.vpOfferIcons;
      RecyclerView vpOfferIcons = ViewBindings.findChildViewById(rootView, id);
      if (vpOfferIcons == null) {
        break missingId;
      }

      return new ViewHorizontalTileBinding((ConstraintLayout) rootView, clipButton, container,
          imageContainer, ivPrimaryBrandLogo, ivSecondaryBrandLogo, tabLayout, tagsContainer,
          tvProductTitle, vpOfferIcons);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
