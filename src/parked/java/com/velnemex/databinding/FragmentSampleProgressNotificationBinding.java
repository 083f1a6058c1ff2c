/*
 * Wraps the fragment_sample_progress_notification layout, exposing a ConstraintLayout root and
 * three ProgressNotificationView fields for the gold, silver and stayGold views. A caller gets an
 * instance from either inflate overload or from bind on an existing view. inflate creates the tree
 * unattached, attaches it only on request, then defers to bind. bind looks up the three ids in the
 * order gold, silver, stayGold, and the first one missing ends the lookup with a
 * NullPointerException carrying that id's resource name.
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
import com.velnemex.features.gamification.views.ProgressNotificationView;

public final class FragmentSampleProgressNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressNotificationView goldProgressNotificationView;

  @NonNull
  public final ProgressNotificationView silverProgressNotificationView;

  @NonNull
  public final ProgressNotificationView stayGoldProgressNotificationView;

  private FragmentSampleProgressNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressNotificationView goldProgressNotificationView,
      @NonNull ProgressNotificationView silverProgressNotificationView,
      @NonNull ProgressNotificationView stayGoldProgressNotificationView) {
    this.rootView = rootView;
    this.goldProgressNotificationView = goldProgressNotificationView;
    this.silverProgressNotificationView = silverProgressNotificationView;
    this.stayGoldProgressNotificationView = stayGoldProgressNotificationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSampleProgressNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The resulting root has no parent until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSampleProgressNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root. When parent is given, it still
    // shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_sample_progress_notification, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and needs a non-null parent to avoid a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSampleProgressNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in place. For example,
    // if gold and silver resolve but stayGoldProgressNotificationView does not, the thrown message
    // names stayGoldProgressNotificationView.
    missingId: {
      id = R.id.goldProgressNotificationView;
      ProgressNotificationView goldProgressNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (goldProgressNotificationView == null) {
        break missingId;
      }

      id = R.id.silverProgressNotificationView;
      ProgressNotificationView silverProgressNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (silverProgressNotificationView == null) {
        break missingId;
      }

      id = R.id.stayGoldProgressNotificationView;
      ProgressNotificationView stayGoldProgressNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (stayGoldProgressNotificationView == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // ConstraintLayout and otherwise throws ClassCastException.
      return new FragmentSampleProgressNotificationBinding((ConstraintLayout) rootView,
          goldProgressNotificationView, silverProgressNotificationView,
          stayGoldProgressNotificationView);
    }
    // Turns the integer id into its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
