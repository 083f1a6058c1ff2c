/*
 * Binds the club rule layout, whose content is inflated into a required parent that then serves as
 * the binding's root. bind finds the rule icon and the rule text by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.feature.gamification.view.VelnemexClubRuleIconLayout;

public final class ViewVelnemexClubRuleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VelnemexClubRuleIconLayout velnemexClubRuleIcon;

  @NonNull
  public final TextView velnemexClubRuleText;

  private ViewVelnemexClubRuleBinding(@NonNull View rootView,
      @NonNull VelnemexClubRuleIconLayout velnemexClubRuleIcon,
      @NonNull TextView velnemexClubRuleText) {
    this.rootView = rootView;
    this.velnemexClubRuleIcon = velnemexClubRuleIcon;
    this.velnemexClubRuleText = velnemexClubRuleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVelnemexClubRuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflating, because the annotation
    // alone does not stop null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form of inflate attaches the content to parent; bind(parent)
    // then searches parent's children.
    inflater.inflate(R.layout.view_velnemex_club_rule, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVelnemexClubRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.velnemexClubRuleIcon;
      // findChildViewById returns the first match among parent's children in order, so a view with
      // the same id already in parent ahead of the inflated content would be returned instead.
      VelnemexClubRuleIconLayout velnemexClubRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubRuleIcon == null) {
        break missingId;
      }

      id = R.id.velnemexClubRuleText;
      TextView velnemexClubRuleText = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubRuleText == null) {
        break missingId;
      }

      return new ViewVelnemexClubRuleBinding(rootView, velnemexClubRuleIcon, velnemexClubRuleText);
    }
    // Reached only after a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
