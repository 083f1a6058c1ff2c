/*
 * Inflates or wraps a base bottom sheet layout and exposes three required views: a
 * NestedScrollView, a plain View and a PrimaryButton. Every instance comes from bind, which
 * verifies all three before the private constructor runs. bind throws on the first one missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class BottomSheetBaseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheetContent;

  /**
   * Declared as a plain View, so only its presence is checked, not its type.
   */
  @NonNull
  public final View bottomSheetDragHandle;

  @NonNull
  public final PrimaryButton bottomSheetPrimaryButton;

  private BottomSheetBaseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView bottomSheetContent, @NonNull View bottomSheetDragHandle,
      @NonNull PrimaryButton bottomSheetPrimaryButton) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetDragHandle = bottomSheetDragHandle;
    this.bottomSheetPrimaryButton = bottomSheetPrimaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is what bind receives. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBaseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id holds the id currently being searched, so a break reports
    // exactly the first miss.
    missingId: {
      id = R.id.bottomSheetContent;
      NestedScrollView bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.bottomSheetDragHandle;
      View bottomSheetDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDragHandle == null) {
        break missingId;
      }

      id = R.id.bottomSheetPrimaryButton;
      PrimaryButton bottomSheetPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPrimaryButton == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The cast requires a ConstraintLayout root.
      return new BottomSheetBaseDialogBinding((ConstraintLayout) rootView, bottomSheetContent,
          bottomSheetDragHandle, bottomSheetPrimaryButton);
    }
    // For example, a layout without the button yields a message ending in
    // id/bottomSheetPrimaryButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
