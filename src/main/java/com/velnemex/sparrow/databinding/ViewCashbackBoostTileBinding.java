/*
 * Binds the view_cashback_boost_tile layout, exposing its ConstraintLayout root and a single
 * TextView. The inflate overloads create the tree and pass its root to bind. bind requires that
 * TextView to be present under the root and throws with its id's name when it is absent.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewCashbackBoostTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child looked up; a binding exists only if it was found.
   */
  @NonNull
  public final TextView cashbackBoostTitle;

  private ViewCashbackBoostTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cashbackBoostTitle) {
    this.rootView = rootView;
    this.cashbackBoostTitle = cashbackBoostTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashbackBoostTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; placing the root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashbackBoostTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the layout root is returned; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_cashback_boost_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashbackBoostTileBinding bind(@NonNull View rootView) {
    // With one required view the check is inline and no labeled block is used.
    int id = R.id.cashbackBoostTitle;
    TextView cashbackBoostTitle = ViewBindings.findChildViewById(rootView, id);
    if (cashbackBoostTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the child check, so a missing title is reported before a wrong
    // root type would be.
    return new ViewCashbackBoostTileBinding((ConstraintLayout) rootView, cashbackBoostTitle);
  }
}
