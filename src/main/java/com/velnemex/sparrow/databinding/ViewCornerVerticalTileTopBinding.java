/*
 * Binds the view_corner_vertical_tile_top layout: a corner TextView and a Guideline under a
 * ConstraintLayout root. inflate builds the layout detached, adds it to a parent only on request,
 * and passes the new root to bind. bind finds both children by id and throws an exception naming
 * the first one that is missing.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewCornerVerticalTileTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cornerTextView;

  @NonNull
  public final Guideline guideEndText;

  private ViewCornerVerticalTileTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cornerTextView, @NonNull Guideline guideEndText) {
    this.rootView = rootView;
    this.cornerTextView = cornerTextView;
    this.guideEndText = guideEndText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCornerVerticalTileTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCornerVerticalTileTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root; attaching, when asked, happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_corner_vertical_tile_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCornerVerticalTileTopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // The first null lookup exits with id naming the missing view, so the exception below reports
    // that view.
    missingId: {
      id = R.id.cornerTextView;
      TextView cornerTextView = ViewBindings.findChildViewById(rootView, id);
      if (cornerTextView == null) {
        break missingId;
      }

      // The layout id guide_end_text is held in the field guideEndText.
      id = R.id.guide_end_text;
      Guideline guideEndText = ViewBindings.findChildViewById(rootView, id);
      if (guideEndText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewCornerVerticalTileTopBinding((ConstraintLayout) rootView, cornerTextView,
          guideEndText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
