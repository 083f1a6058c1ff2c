/*
 * Binds the item_common_section_header layout, whose root is itself the SectionDividerView, so
 * bind needs no lookup. It casts the root and stores it both as the root and as
 * itemCommonSectionHeader. Inflate creates the view and goes through bind, as the other bindings
 * do.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;
import com.velnemex.features.commons.views.SectionDividerView;

public final class ItemCommonSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final SectionDividerView rootView;

  @NonNull
  public final SectionDividerView itemCommonSectionHeader;

  private ItemCommonSectionHeaderBinding(@NonNull SectionDividerView rootView,
      @NonNull SectionDividerView itemCommonSectionHeader) {
    this.rootView = rootView;
    this.itemCommonSectionHeader = itemCommonSectionHeader;
  }

  @Override
  @NonNull
  public SectionDividerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSectionHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so without this check a null root would yield a
    // binding holding null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    SectionDividerView itemCommonSectionHeader = (SectionDividerView) rootView;

    return new ItemCommonSectionHeaderBinding((SectionDividerView) rootView,
        itemCommonSectionHeader);
  }
}
