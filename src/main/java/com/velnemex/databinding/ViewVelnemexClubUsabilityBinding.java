/*
 * Binds the club usability layout, whose content is inflated into a required parent that becomes
 * the binding's root. bind looks up five views by id in declaration order: the action button,
 * background, cancel cross, description and header. It passes them to the private constructor only
 * if all are found. At the first missing one, it throws a NullPointerException naming that id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;

public final class ViewVelnemexClubUsabilityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButton velnemexClubUsabilityActionButton;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; only its
   * presence is checked, never its class.
   */
  @NonNull
  public final View velnemexClubUsabilityBackground;

  @NonNull
  public final ImageView velnemexClubUsabilityCancelCross;

  @NonNull
  public final TextView velnemexClubUsabilityDescription;

  @NonNull
  public final ImageView velnemexClubUsabilityHeader;

  /**
   * Private, so instances come only from bind after all five views have been found.
   */
  private ViewVelnemexClubUsabilityBinding(@NonNull View rootView,
      @NonNull PrimaryButton velnemexClubUsabilityActionButton,
      @NonNull View velnemexClubUsabilityBackground,
      @NonNull ImageView velnemexClubUsabilityCancelCross,
      @NonNull TextView velnemexClubUsabilityDescription,
      @NonNull ImageView velnemexClubUsabilityHeader) {
    this.rootView = rootView;
    this.velnemexClubUsabilityActionButton = velnemexClubUsabilityActionButton;
    this.velnemexClubUsabilityBackground = velnemexClubUsabilityBackground;
    this.velnemexClubUsabilityCancelCross = velnemexClubUsabilityCancelCross;
    this.velnemexClubUsabilityDescription = velnemexClubUsabilityDescription;
    this.velnemexClubUsabilityHeader = velnemexClubUsabilityHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVelnemexClubUsabilityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent"; the @NonNull annotation alone
    // would not stop it at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate appends the layout's content to parent, so parent becomes the root
    // handed to bind.
    inflater.inflate(R.layout.view_velnemex_club_usability, parent);
    // Because parent is the root, getRoot returns the caller's own view group, not a view created
    // by this inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewVelnemexClubUsabilityBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each null lookup breaks out with id set to the failing id, skipping the
    // constructor and reaching the exception below.
    missingId: {
      id = R.id.velnemexClubUsabilityActionButton;
      // Lookups search parent's children in order and return the first match. If parent already
      // held a view with this id before the inflated content, that earlier view would be bound.
      PrimaryButton velnemexClubUsabilityActionButton = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubUsabilityActionButton == null) {
        break missingId;
      }

      id = R.id.velnemexClubUsabilityBackground;
      // This lookup can fail only when no view under rootView has the id, since any View subclass
      // is accepted here.
      View velnemexClubUsabilityBackground = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubUsabilityBackground == null) {
        break missingId;
      }

      id = R.id.velnemexClubUsabilityCancelCross;
      ImageView velnemexClubUsabilityCancelCross = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubUsabilityCancelCross == null) {
        break missingId;
      }

      id = R.id.velnemexClubUsabilityDescription;
      TextView velnemexClubUsabilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubUsabilityDescription == null) {
        break missingId;
      }

      // The last lookup. If only the header is missing, id is R.id.velnemexClubUsabilityHeader
      // when the block is left, and the exception names it.
      id = R.id.velnemexClubUsabilityHeader;
      ImageView velnemexClubUsabilityHeader = ViewBindings.findChildViewById(rootView, id);
      if (velnemexClubUsabilityHeader == null) {
        break missingId;
      }

      return new ViewVelnemexClubUsabilityBinding(rootView, velnemexClubUsabilityActionButton,
          velnemexClubUsabilityBackground, velnemexClubUsabilityCancelCross,
          velnemexClubUsabilityDescription, velnemexClubUsabilityHeader);
    }
    // Converts the remaining id into its resource name for the message. Only the first absent view
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
