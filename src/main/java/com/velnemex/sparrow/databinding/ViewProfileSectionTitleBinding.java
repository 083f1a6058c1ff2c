/*
 * Binds view_profile_section_title, which holds an image, a text label and two bare View bars on
 * its left and right. The usual path is to inflate into a required parent and then bind from that
 * parent. bind can also be called on its own with any view tree that holds the four ids. A missing
 * id stops binding with a NullPointerException that names it, and no partial binding is ever
 * returned.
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

public final class ViewProfileSectionTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView profileSectionTitleImageView;

  /**
   * The field is declared as plain View, so any widget type carrying this id satisfies the lookup;
   * the same holds for the right bar.
   */
  @NonNull
  public final View profileSectionTitleLeftBar;

  @NonNull
  public final View profileSectionTitleRightBar;

  @NonNull
  public final TextView profileSectionTitleTextView;

  private ViewProfileSectionTitleBinding(@NonNull View rootView,
      @NonNull ImageView profileSectionTitleImageView, @NonNull View profileSectionTitleLeftBar,
      @NonNull View profileSectionTitleRightBar,
      @NonNull TextView profileSectionTitleTextView) {
    this.rootView = rootView;
    this.profileSectionTitleImageView = profileSectionTitleImageView;
    this.profileSectionTitleLeftBar = profileSectionTitleLeftBar;
    this.profileSectionTitleRightBar = profileSectionTitleRightBar;
    this.profileSectionTitleTextView = profileSectionTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is dropped because the lookups
    // start from parent.
    inflater.inflate(R.layout.view_profile_section_title, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileSectionTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.profileSectionTitleImageView;
      // The lookup result is cast to ImageView on assignment, so a view with the right id but a
      // different type raises ClassCastException here instead of the missing-view error.
      ImageView profileSectionTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionTitleImageView == null) {
        break missingId;
      }

      id = R.id.profileSectionTitleLeftBar;
      View profileSectionTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionTitleLeftBar == null) {
        break missingId;
      }

      id = R.id.profileSectionTitleRightBar;
      View profileSectionTitleRightBar = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionTitleRightBar == null) {
        break missingId;
      }

      id = R.id.profileSectionTitleTextView;
      TextView profileSectionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionTitleTextView == null) {
        break missingId;
      }

      // This line is reached only when all four lookups found a view, so every field of the new
      // binding is non-null.
      return new ViewProfileSectionTitleBinding(rootView, profileSectionTitleImageView,
          profileSectionTitleLeftBar, profileSectionTitleRightBar, profileSectionTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
