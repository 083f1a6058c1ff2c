/*
 * Binds a layout holding an included headline and a recycler view. inflate builds
 * R.layout.fragment_recycler_view and passes its root to bind, which finds both children by id,
 * wraps the headline view in its own WidgetHeadlineBinding and then constructs the holder. A
 * missing child makes bind throw a NullPointerException naming the absent id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class FragmentRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the included headline, not a plain view; the headline's own
   * children are reached through it.
   */
  @NonNull
  public final WidgetHeadlineBinding headLineIncludedView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetHeadlineBinding headLineIncludedView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headLineIncludedView = headLineIncludedView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params. The root is
    // added afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.headLineIncludedView;
      // The include is looked up as a plain View because the holder keeps its binding, not the
      // view. It is wrapped right after the null check and before recyclerView is searched.
      View headLineIncludedView = ViewBindings.findChildViewById(rootView, id);
      if (headLineIncludedView == null) {
        break missingId;
      }
      WidgetHeadlineBinding binding_headLineIncludedView = WidgetHeadlineBinding.bind(headLineIncludedView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This assumes the layout root is a LinearLayout; another root class throws
      // ClassCastException.
      return new FragmentRecyclerViewBinding((LinearLayout) rootView, binding_headLineIncludedView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
