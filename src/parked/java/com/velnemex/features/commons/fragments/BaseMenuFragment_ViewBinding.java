package com.velnemex.features.commons.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.didomi.sdk.R;

/**
 * Binds the menu fragment's headline and recycler view by id from the inflated view, and nulls
 * both on unbind. The lookups fail if either view is missing or has the wrong type.
 */
public class BaseMenuFragment_ViewBinding implements Unbinder {
  private BaseMenuFragment target;

  public BaseMenuFragment_ViewBinding(BaseMenuFragment target, View source) {
    this.target = target;

    target.mHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseMenuFragment target = this.target;
    // Unbinding twice throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadline = null;
    target.mRecyclerView = null;
  }
}
