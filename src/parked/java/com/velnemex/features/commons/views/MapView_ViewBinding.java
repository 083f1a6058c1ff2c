/*
 * Butter Knife binding that fills MapView's loader progress bar field from the view with that id
 * in the source, and clears it on unbind. With one argument, the lookup searches the target view
 * itself.
 */
package com.velnemex.features.commons.views;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;

public class MapView_ViewBinding implements Unbinder {
  private MapView target;

  public MapView_ViewBinding(MapView target) {
    this(target, target);
  }

  public MapView_ViewBinding(MapView target, View source) {
    this.target = target;

    target.mLoaderProgressBar = Utils.findRequiredViewAsType(source, R.id.map_view_loader_progress_bar, "field 'mLoaderProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MapView target = this.target;
    // The first unbind drops the target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoaderProgressBar = null;
  }
}
