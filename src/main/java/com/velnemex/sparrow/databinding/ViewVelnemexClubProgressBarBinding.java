/*
 * Binds the club progress bar layout after merging it into a parent the caller supplies, which
 * serves as the binding's root. inflate attaches the layout's views and then binds the parent.
 * bind finds the left container, the progress bar and the right container in that order, and
 * throws naming the first id it cannot find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.views.ProgressBar;

/**
 * Binding for view_velnemex_club_progress_bar: a progress bar between two FrameLayout status
 * containers. All three are required.
 */
public final class ViewVelnemexClubProgressBarBinding implements ViewBinding {
  /**
   * The parent given to bind; the three child views are found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout leftStatusContainer;

  /**
   * This is com.velnemex.sparrow.views.ProgressBar, not the platform widget. The import decides
   * which type the lookup casts to.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rightStatusContainer;

  private ViewVelnemexClubProgressBarBinding(@NonNull View rootView,
      @NonNull FrameLayout leftStatusContainer, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout rightStatusContainer) {
    this.rootView = rootView;
    this.leftStatusContainer = leftStatusContainer;
    this.progressBar = progressBar;
    this.rightStatusContainer = rightStatusContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVelnemexClubProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so bind searches that same parent.
    inflater.inflate(R.layout.view_velnemex_club_progress_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVelnemexClubProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go left, bar, right; if only the right container is missing, the first two lookups
    // succeed and id is R.id.rightStatusContainer at the break.
    missingId: {
      id = R.id.leftStatusContainer;
      FrameLayout leftStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftStatusContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightStatusContainer;
      FrameLayout rightStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new ViewVelnemexClubProgressBarBinding(rootView, leftStatusContainer, progressBar,
          rightStatusContainer);
    }
    // Resolves the numeric id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
