/*
 * View binding for a layout whose root is itself a RecyclerView. inflate builds the view and bind
 * wraps it, so rootView and demoModeRecyclerView refer to the same object.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView demoModeRecyclerView;

  private ActivityDemoBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView demoModeRecyclerView) {
    this.rootView = rootView;
    this.demoModeRecyclerView = demoModeRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. This keeps root as the layout's own
    // view rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // The only check made; no child lookups follow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView demoModeRecyclerView = (RecyclerView) rootView;

    return new ActivityDemoBinding((RecyclerView) rootView, demoModeRecyclerView);
  }
}
