/*
 * Wraps the club progress header layout's title text view. inflate attaches the layout's views
 * under the given parent, which becomes the binding root. bind finds the title under it or throws
 * naming its id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

import java.util.Objects;

public final class ViewVelnemexClubProgressHeaderBinding implements ViewBinding {
  private final View rootView;

  public final TextView velnemexClubProgressHeaderTitle;

  private ViewVelnemexClubProgressHeaderBinding(View rootView,
      TextView velnemexClubProgressHeaderTitle) {
    this.rootView = rootView;
    this.velnemexClubProgressHeaderTitle = velnemexClubProgressHeaderTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewVelnemexClubProgressHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is refused before inflating because the inflated views have nowhere else to
    // attach and bind needs a root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_velnemex_club_progress_header, parent);
    return bind(parent);
  }

  public static ViewVelnemexClubProgressHeaderBinding bind(View rootView) {
    int id;
    // With a single lookup, a break can only mean the title view is missing.
    missingId: {
      id = R.id.velnemex_club_progress_header_title;
      TextView velnemexClubProgressHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubProgressHeaderTitle == null) {
        break missingId;
      }

      return new ViewVelnemexClubProgressHeaderBinding((View) rootView, velnemexClubProgressHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
