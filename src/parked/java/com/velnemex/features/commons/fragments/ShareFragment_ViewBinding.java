/*
 * Sends clicks on the fragment's root view to onViewClicked, with rapid repeat clicks filtered out
 * by the debouncing listener, and removes that listener on unbind.
 */
package com.velnemex.features.commons.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public final class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View viewSource;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
