/*
 * Binds the sparrow_search_bar layout, exposing its ConstraintLayout root along with one ImageView
 * and one EditText. Both inflate overloads create the tree and delegate to bind. bind resolves the
 * ImageView first and then the EditText, throwing with the name of the first id it cannot find. It
 * wraps the root only when both views are present.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class SparrowSearchBarBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind; a root that is not a ConstraintLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sparrowSearchBarClearImageView;

  @NonNull
  public final EditText sparrowSearchBarEditText;

  /**
   * Reached only from bind once both lookups are non-null.
   */
  private SparrowSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sparrowSearchBarClearImageView,
      @NonNull EditText sparrowSearchBarEditText) {
    this.rootView = rootView;
    this.sparrowSearchBarClearImageView = sparrowSearchBarClearImageView;
    this.sparrowSearchBarEditText = sparrowSearchBarEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached with no parent; the caller places getRoot() in a hierarchy.
   */
  @NonNull
  public static SparrowSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SparrowSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root, not parent; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sparrow_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SparrowSearchBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the ImageView is found but the EditText is not, id still holds
    // R.id.sparrowSearchBarEditText at the break, and that name goes into the exception.
    missingId: {
      id = R.id.sparrowSearchBarClearImageView;
      ImageView sparrowSearchBarClearImageView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowSearchBarClearImageView == null) {
        break missingId;
      }

      id = R.id.sparrowSearchBarEditText;
      EditText sparrowSearchBarEditText = ViewBindings.findChildViewById(rootView, id);
      if (sparrowSearchBarEditText == null) {
        break missingId;
      }

      // Both children are known to exist here, so the constructor never receives null.
      return new SparrowSearchBarBinding((ConstraintLayout) rootView,
          sparrowSearchBarClearImageView, sparrowSearchBarEditText);
    }
    // The resource name replaces the raw int id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
