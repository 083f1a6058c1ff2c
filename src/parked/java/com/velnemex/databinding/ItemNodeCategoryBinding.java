/*
 * Binds item_node_category, a ConstraintLayout holding a VelnemexTextView description and a
 * SectionDividerView divider. Bind finds the description and then the divider among the root's
 * descendants, stops at the first miss with a NullPointerException that names it, and otherwise
 * wraps both with the root. nodeCategoryLayout is not looked up: it is the root cast again, so it
 * and getRoot return the same object.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.SectionDividerView;
import com.velnemex.features.commons.views.VelnemexTextView;

public final class ItemNodeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VelnemexTextView nodeCategoryDescriptionTextView;

  @NonNull
  public final SectionDividerView nodeCategoryDividerView;

  @NonNull
  public final ConstraintLayout nodeCategoryLayout;

  private ItemNodeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull VelnemexTextView nodeCategoryDescriptionTextView,
      @NonNull SectionDividerView nodeCategoryDividerView,
      @NonNull ConstraintLayout nodeCategoryLayout) {
    this.rootView = rootView;
    this.nodeCategoryDescriptionTextView = nodeCategoryDescriptionTextView;
    this.nodeCategoryDividerView = nodeCategoryDividerView;
    this.nodeCategoryLayout = nodeCategoryLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root LayoutParams from parent; addView
    // below then attaches it with those params when attachToParent is true.
    View root = inflater.inflate(R.layout.item_node_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.node_category_description_text_view;
      VelnemexTextView nodeCategoryDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (nodeCategoryDescriptionTextView == null) {
        break missingId;
      }

      // Reached only when the description view was found; if the divider is missing, id now names
      // node_category_divider_view in the error.
      id = R.id.node_category_divider_view;
      SectionDividerView nodeCategoryDividerView = ViewBindings.findChildViewById(rootView, id);
      if (nodeCategoryDividerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after both
      // children were found.
      ConstraintLayout nodeCategoryLayout = (ConstraintLayout) rootView;

      return new ItemNodeCategoryBinding((ConstraintLayout) rootView,
          nodeCategoryDescriptionTextView, nodeCategoryDividerView, nodeCategoryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
