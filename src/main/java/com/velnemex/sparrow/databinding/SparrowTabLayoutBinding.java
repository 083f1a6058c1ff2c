/*
 * Binds the sparrow_tab_layout layout, whose root is itself the TabLayout. bind does no child
 * lookup: it casts the given root and stores it twice, once as the root and once as the tabLayout
 * field.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnemex.sparrow.R;

public final class SparrowTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final TabLayout tabLayout;

  private SparrowTabLayoutBinding(@NonNull TabLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SparrowTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SparrowTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the TabLayout root is returned; with attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.sparrow_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SparrowTabLayoutBinding bind(@NonNull View rootView) {
    // Nothing dereferences rootView before the cast, and casting null succeeds in Java, so without
    // this check a null would end up in both @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TabLayout.
    TabLayout tabLayout = (TabLayout) rootView;

    return new SparrowTabLayoutBinding((TabLayout) rootView, tabLayout);
  }
}
