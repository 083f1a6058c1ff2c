/*
 * Binds the notched bullet text layout, a ConstraintLayout holding a title, a list and divider
 * parts, to typed fields. Both inflate overloads create the layout without attaching it through
 * the inflater and then hand the new root to bind. bind looks up six children in order, casts the
 * root to ConstraintLayout and returns a binding whose getRoot exposes that type. A missing child
 * stops binding with a NullPointerException naming its id.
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

import com.velnemex.sparrow.R;

public final class ViewNotchedBulletTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout divider;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View ellipseLeft;

  @NonNull
  public final View ellipseRight;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView title;

  private ViewNotchedBulletTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout divider, @NonNull View dividerLine, @NonNull View ellipseLeft,
      @NonNull View ellipseRight, @NonNull RecyclerView items, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerLine = dividerLine;
    this.ellipseLeft = ellipseLeft;
    this.ellipseRight = ellipseRight;
    this.items = items;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotchedBulletTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view: no parent to take layout params from and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotchedBulletTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent is still used by the inflater to
    // build fitting layout params for the new root.
    View root = inflater.inflate(R.layout.view_notched_bullet_text_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // bind gets the inflated root, so the lookups search only the new layout.
    return bind(root);
  }

  @NonNull
  public static ViewNotchedBulletTextViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      ConstraintLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ellipseLeft;
      View ellipseLeft = ViewBindings.findChildViewById(rootView, id);
      if (ellipseLeft == null) {
        break missingId;
      }

      id = R.id.ellipseRight;
      View ellipseRight = ViewBindings.findChildViewById(rootView, id);
      if (ellipseRight == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed, and throws ClassCastException if
      // the given view is not a ConstraintLayout.
      return new ViewNotchedBulletTextViewBinding((ConstraintLayout) rootView, divider, dividerLine,
          ellipseLeft, ellipseRight, items, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
