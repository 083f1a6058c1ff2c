/*
 * Wraps the activity_share layout so that its ConstraintLayout root, a TextView, a RecyclerView
 * and two Guidelines are available as fields. inflate creates the tree and delegates to bind. bind
 * looks up the four children and either builds the binding or throws a NullPointerException naming
 * the first ID not found.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are found by ID like any other child, so a layout without either one makes bind
   * throw, just as for the visible views.
   */
  @NonNull
  public final Guideline shareFragmentEndGuideline;

  @NonNull
  public final TextView shareFragmentOutlineTextView;

  @NonNull
  public final RecyclerView shareFragmentRecyclerView;

  @NonNull
  public final Guideline shareFragmentStartGuideline;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline shareFragmentEndGuideline,
      @NonNull TextView shareFragmentOutlineTextView,
      @NonNull RecyclerView shareFragmentRecyclerView,
      @NonNull Guideline shareFragmentStartGuideline) {
    this.rootView = rootView;
    this.shareFragmentEndGuideline = shareFragmentEndGuideline;
    this.shareFragmentOutlineTextView = shareFragmentOutlineTextView;
    this.shareFragmentRecyclerView = shareFragmentRecyclerView;
    this.shareFragmentStartGuideline = shareFragmentStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never delegated to the inflater; the parent only shapes the root's layout
   * params, and addView attaches the root afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID of the most recent lookup, so after a break it names the missing view.
   * With only shareFragmentRecyclerView absent, two lookups pass, the third breaks, and the last
   * is skipped.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareFragmentEndGuideline;
      Guideline shareFragmentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shareFragmentEndGuideline == null) {
        break missingId;
      }

      id = R.id.shareFragmentOutlineTextView;
      TextView shareFragmentOutlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareFragmentOutlineTextView == null) {
        break missingId;
      }

      id = R.id.shareFragmentRecyclerView;
      RecyclerView shareFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.shareFragmentStartGuideline;
      Guideline shareFragmentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (shareFragmentStartGuideline == null) {
        break missingId;
      }

      return new ActivityShareBinding((ConstraintLayout) rootView, shareFragmentEndGuideline,
          shareFragmentOutlineTextView, shareFragmentRecyclerView, shareFragmentStartGuideline);
    }
    // getResourceName converts the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
