/*
 * Exposes the RecyclerView, SectionTitleHeaderView and info TextView of the view_favorites layout,
 * whose root is a ConstraintLayout. The three-argument inflate builds that root, adds it to the
 * parent on request and hands it to bind. bind resolves the three ids and casts the root.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderView;

public final class ViewFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final SectionTitleHeaderView header;

  @NonNull
  public final TextView infoText;

  private ViewFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoriteList, @NonNull SectionTitleHeaderView header,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.favoriteList = favoriteList;
    this.header = header;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, so bind
    // receives the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.view_favorites, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so a missing id still throws with the root already attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favoriteList;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      // A view of another class under this id would fail the typed assignment rather than report a
      // missing id.
      id = R.id.header;
      SectionTitleHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // All three fields are non-null here; the cast requires the view passed to bind to be a
      // ConstraintLayout.
      return new ViewFavoritesBinding((ConstraintLayout) rootView, favoriteList, header, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
