/*
 * Binds a layout whose root is itself a ConstraintLayout, unlike the merge-style bindings that use
 * the parent as root. inflate builds the layout without attaching it, optionally adds it to the
 * parent, and then binds the returned root. bind casts the root and looks up the label button and
 * the title text by id. The root ends up stored twice, as rootView and as
 * selectionTitleRowContainer.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.SparrowLabelButton;

public final class ViewSectionTitleButtonHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectionTitleRowContainer;

  @NonNull
  public final SparrowLabelButton sparrowLabelButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ViewSectionTitleButtonHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectionTitleRowContainer,
      @NonNull SparrowLabelButton sparrowLabelButton, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.selectionTitleRowContainer = selectionTitleRowContainer;
    this.sparrowLabelButton = sparrowLabelButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionTitleButtonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionTitleButtonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // parent. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_section_title_button_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionTitleButtonHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast without an id check, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup. The id lookups below search beneath the root, not
      // the root itself.
      ConstraintLayout selectionTitleRowContainer = (ConstraintLayout) rootView;

      id = R.id.sparrowLabelButton;
      SparrowLabelButton sparrowLabelButton = ViewBindings.findChildViewById(rootView, id);
      if (sparrowLabelButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewSectionTitleButtonHeaderBinding((ConstraintLayout) rootView,
          selectionTitleRowContainer, sparrowLabelButton, titleTextView);
    }
    // Only the two looked-up ids can reach here, because the root cast never breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
