/*
 * Binds the submission-detail screen: a ConstraintLayout root with a floating PrimaryButton, a
 * constraint Barrier, a header TextView, a RecyclerView and an included header-skeleton layout
 * that gets its own nested binding. inflate produces the tree from fragment_submission_detail and
 * delegates to bind, which resolves the five ids in order and builds the binding only when all
 * resolve. The nested skeleton binding is created inside bind, so its own required views are
 * checked in the same call.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

/**
 * Suppresses the warnings raised when the generic lookup result is assigned to typed locals, which
 * turns each assignment into a cast checked only at run time.
 */
@SuppressWarnings("unchecked")
public final class FragmentSubmissionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton submissionDetailFloatingButton;

  /**
   * Held as a required field even though a Barrier only positions other views, so a layout without
   * it fails to bind.
   */
  @NonNull
  public final Barrier submissionDetailHeaderBarrier;

  /**
   * A binding object, not a View; its root is the view found under submissionDetailHeaderSkeleton.
   */
  @NonNull
  public final SkeletonInstoreDemandDetailHeaderBinding submissionDetailHeaderSkeleton;

  @NonNull
  public final TextView submissionDetailHeaderView;

  @NonNull
  public final RecyclerView submissionDetailRecyclerView;

  private FragmentSubmissionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton submissionDetailFloatingButton,
      @NonNull Barrier submissionDetailHeaderBarrier,
      @NonNull SkeletonInstoreDemandDetailHeaderBinding submissionDetailHeaderSkeleton,
      @NonNull TextView submissionDetailHeaderView,
      @NonNull RecyclerView submissionDetailRecyclerView) {
    this.rootView = rootView;
    this.submissionDetailFloatingButton = submissionDetailFloatingButton;
    this.submissionDetailHeaderBarrier = submissionDetailHeaderBarrier;
    this.submissionDetailHeaderSkeleton = submissionDetailHeaderSkeleton;
    this.submissionDetailHeaderView = submissionDetailHeaderView;
    this.submissionDetailRecyclerView = submissionDetailRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_submission_detail, parent, false);
    // The root is added to the parent only when attachToParent is true, and in that case the
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmissionDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.submissionDetailFloatingButton;
      PrimaryButton submissionDetailFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailFloatingButton == null) {
        break missingId;
      }

      id = R.id.submissionDetailHeaderBarrier;
      Barrier submissionDetailHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.submissionDetailHeaderSkeleton;
      // Found as a plain View and passed to the skeleton binding's bind. That call may throw for
      // views missing inside the included layout before the header view and the list are even
      // checked.
      View submissionDetailHeaderSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailHeaderSkeleton == null) {
        break missingId;
      }
      SkeletonInstoreDemandDetailHeaderBinding binding_submissionDetailHeaderSkeleton = SkeletonInstoreDemandDetailHeaderBinding.bind(submissionDetailHeaderSkeleton);

      id = R.id.submissionDetailHeaderView;
      TextView submissionDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailHeaderView == null) {
        break missingId;
      }

      id = R.id.submissionDetailRecyclerView;
      RecyclerView submissionDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (submissionDetailRecyclerView == null) {
        break missingId;
      }

      // All five lookups passed. The root cast to ConstraintLayout throws ClassCastException if
      // the layout root is another type.
      return new FragmentSubmissionDetailBinding((ConstraintLayout) rootView,
          submissionDetailFloatingButton, submissionDetailHeaderBarrier,
          binding_submissionDetailHeaderSkeleton, submissionDetailHeaderView,
          submissionDetailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
