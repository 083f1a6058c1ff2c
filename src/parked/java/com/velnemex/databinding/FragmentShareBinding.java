/*
 * Wraps the fragment_share layout, exposing a ConstraintLayout root with two Guideline views, a
 * TextView and a RecyclerView. Either inflate overload produces the view tree and passes it to
 * bind, which can also bind an existing view. bind resolves the ids in the order end guideline,
 * outline text, recycler, start guideline, and stops at the first that is absent with a
 * NullPointerException naming it. The Guidelines are held as fields like any other view, so a
 * layout without them fails to bind even though they only position the other views.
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

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline shareFragmentEndGuideline;

  @NonNull
  public final TextView shareFragmentOutlineTextView;

  @NonNull
  public final RecyclerView shareFragmentRecyclerView;

  @NonNull
  public final Guideline shareFragmentStartGuideline;

  private FragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline shareFragmentEndGuideline, @NonNull TextView shareFragmentOutlineTextView,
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
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root is unattached and has no
    // parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view, so root is the inflated ConstraintLayout,
    // which bind needs as its search root.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves the first failure in id. For
    // example, if shareFragmentRecyclerView is missing, the message names it and the start
    // guideline is not looked up.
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

      // All four views exist at this point. The cast requires a ConstraintLayout root and
      // otherwise throws ClassCastException.
      return new FragmentShareBinding((ConstraintLayout) rootView, shareFragmentEndGuideline,
          shareFragmentOutlineTextView, shareFragmentRecyclerView, shareFragmentStartGuideline);
    }
    // Resolves the stored id to its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
