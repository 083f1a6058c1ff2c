/*
 * Inflates or wraps the selection drawer layout, exposing its title TextView and a LinearLayout
 * container as required fields. bind checks the title first and the container second, and throws
 * naming whichever is missing first.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class BottomSheetSelectionDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView drawerTitle;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass. bind
   * checks only that it exists, not its content.
   */
  @NonNull
  public final LinearLayout selectionsContainer;

  private BottomSheetSelectionDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView drawerTitle, @NonNull LinearLayout selectionsContainer) {
    this.rootView = rootView;
    this.drawerTitle = drawerTitle;
    this.selectionsContainer = selectionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectionDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectionDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.bottom_sheet_selection_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectionDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawerTitle;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.selectionsContainer;
      LinearLayout selectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionsContainer == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new BottomSheetSelectionDrawerBinding((ConstraintLayout) rootView, drawerTitle,
          selectionsContainer);
    }
    // Maps the failing id to its resource name, for example one ending in id/drawerTitle if the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
