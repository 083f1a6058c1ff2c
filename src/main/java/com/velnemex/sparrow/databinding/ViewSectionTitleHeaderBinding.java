/*
 * Binds the section title header layout merged into a parent the caller supplies, so the parent
 * serves as the binding's root. inflate attaches the layout's views to the parent and passes the
 * parent to bind. bind requires four views: the row container and the title, subtitle and
 * supportive texts. Unlike the button header binding, selectionTitleRowContainer here is found by
 * id as a child and is a different object from the root.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewSectionTitleHeaderBinding implements ViewBinding {
  /**
   * Holds the parent given to bind, which getRoot returns as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout selectionTitleRowContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView supportiveTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewSectionTitleHeaderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout selectionTitleRowContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView supportiveTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.selectionTitleRowContainer = selectionTitleRowContainer;
    this.subtitleTextView = subtitleTextView;
    this.supportiveTextView = supportiveTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent immediately, so parent must already be the container they
    // belong in.
    inflater.inflate(R.layout.view_section_title_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSectionTitleHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order, so a layout lacking both subtitle and title reports
    // subtitleTextView, the earlier of the two.
    missingId: {
      id = R.id.selectionTitleRowContainer;
      ConstraintLayout selectionTitleRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitleRowContainer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.supportiveTextView;
      TextView supportiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (supportiveTextView == null) {
        break missingId;
      }

      // The same id name appears in ViewSectionTitleButtonHeaderBinding; each binding looks it up
      // only beneath its own root.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewSectionTitleHeaderBinding(rootView, selectionTitleRowContainer,
          subtitleTextView, supportiveTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
