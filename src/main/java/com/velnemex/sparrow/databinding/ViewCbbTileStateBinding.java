/*
 * Binds the view_cbb_tile_state layout, whose views go straight into a container supplied by the
 * caller instead of under a root of their own: a PrimaryButton, title and description texts, a
 * CircularProgressIndicator and a VelnemexProgressBar. inflate adds them to the parent and then
 * binds against that parent, so getRoot returns the caller's container. bind looks up all five
 * views by id and throws an exception naming the first one it cannot find.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.views.VelnemexProgressBar;

public final class ViewCbbTileStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButton cbbStateButton;

  @NonNull
  public final TextView cbbStateDescription;

  @NonNull
  public final CircularProgressIndicator cbbStateLoading;

  @NonNull
  public final VelnemexProgressBar cbbStateProgress;

  @NonNull
  public final TextView cbbStateTitle;

  private ViewCbbTileStateBinding(@NonNull View rootView, @NonNull PrimaryButton cbbStateButton,
      @NonNull TextView cbbStateDescription, @NonNull CircularProgressIndicator cbbStateLoading,
      @NonNull VelnemexProgressBar cbbStateProgress, @NonNull TextView cbbStateTitle) {
    this.rootView = rootView;
    this.cbbStateButton = cbbStateButton;
    this.cbbStateDescription = cbbStateDescription;
    this.cbbStateLoading = cbbStateLoading;
    this.cbbStateProgress = cbbStateProgress;
    this.cbbStateTitle = cbbStateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCbbTileStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own, so a parent is required; a null parent fails here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate adds the inflated views to the parent.
    inflater.inflate(R.layout.view_cbb_tile_state, parent);
    // The parent is bound instead of the inflate result, so lookups run over everything in the
    // parent, not only over the views just added.
    return bind(parent);
  }

  @NonNull
  public static ViewCbbTileStateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a miss can report which view is absent.
    int id;
    // A miss breaks out with id still set to the view that was not found, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.cbbStateButton;
      PrimaryButton cbbStateButton = ViewBindings.findChildViewById(rootView, id);
      if (cbbStateButton == null) {
        break missingId;
      }

      id = R.id.cbbStateDescription;
      TextView cbbStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (cbbStateDescription == null) {
        break missingId;
      }

      id = R.id.cbbStateLoading;
      CircularProgressIndicator cbbStateLoading = ViewBindings.findChildViewById(rootView, id);
      if (cbbStateLoading == null) {
        break missingId;
      }

      id = R.id.cbbStateProgress;
      VelnemexProgressBar cbbStateProgress = ViewBindings.findChildViewById(rootView, id);
      if (cbbStateProgress == null) {
        break missingId;
      }

      id = R.id.cbbStateTitle;
      TextView cbbStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbbStateTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View can serve as the root here.
      return new ViewCbbTileStateBinding(rootView, cbbStateButton, cbbStateDescription,
          cbbStateLoading, cbbStateProgress, cbbStateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
