/*
 * Binds the club rule icon layout, which is inflated directly into a required parent that then
 * acts as the root. bind finds the circular progress view and the image by id, in that order. If
 * either is absent, it throws a NullPointerException naming the first missing one, so a returned
 * binding always has both references.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.feature.profile.velnemexClub.home.view.CircularProgressBar;

public final class ViewVelnemexClubRuleIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularProgressBar velnemexClubIconCircular;

  @NonNull
  public final ImageView velnemexClubIconImage;

  private ViewVelnemexClubRuleIconBinding(@NonNull View rootView,
      @NonNull CircularProgressBar velnemexClubIconCircular,
      @NonNull ImageView velnemexClubIconImage) {
    this.rootView = rootView;
    this.velnemexClubIconCircular = velnemexClubIconCircular;
    this.velnemexClubIconImage = velnemexClubIconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVelnemexClubRuleIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime; a null parent fails here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload adds the layout's content to parent, so the next line binds parent
    // instead of a separate inflated root.
    inflater.inflate(R.layout.view_velnemex_club_rule_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVelnemexClubRuleIconBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the missing view for the
    // exception.
    int id;
    missingId: {
      id = R.id.velnemexClubIconCircular;
      // A view found under this id that is not a CircularProgressBar throws ClassCastException
      // here rather than the missing-id exception.
      CircularProgressBar velnemexClubIconCircular = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubIconCircular == null) {
        break missingId;
      }

      id = R.id.velnemexClubIconImage;
      ImageView velnemexClubIconImage = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubIconImage == null) {
        break missingId;
      }

      return new ViewVelnemexClubRuleIconBinding(rootView, velnemexClubIconCircular,
          velnemexClubIconImage);
    }
    // The resource name of id makes the message readable, and only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
