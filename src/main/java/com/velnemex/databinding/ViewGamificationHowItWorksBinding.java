/*
 * Groups the ten views of the view_gamification_how_it_works layout: a header text plus three
 * steps, each with an image, a title and a description. inflate adds the layout's views into a
 * required parent and binds against it, so getRoot returns that parent. bind may also be called on
 * any view already holding these ids. bind tries the ids in alphabetical order and either builds a
 * holder with all ten views non-null or throws naming the first missing id.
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

public final class ViewGamificationHowItWorksBinding implements ViewBinding {
  /**
   * Stores the parent from inflate or the view given to bind; the layout's own views are children
   * of it.
   */
  @NonNull
  private final View rootView;

  /**
   * The fields follow the same first, second and third pattern, with each step split into
   * description, image and title.
   */
  @NonNull
  public final TextView gamificationHowItWorksFirstDescription;

  @NonNull
  public final ImageView gamificationHowItWorksFirstImage;

  @NonNull
  public final TextView gamificationHowItWorksFirstTitle;

  @NonNull
  public final TextView gamificationHowItWorksHeader;

  @NonNull
  public final TextView gamificationHowItWorksSecondDescription;

  @NonNull
  public final ImageView gamificationHowItWorksSecondImage;

  @NonNull
  public final TextView gamificationHowItWorksSecondTitle;

  @NonNull
  public final TextView gamificationHowItWorksThirdDescription;

  @NonNull
  public final ImageView gamificationHowItWorksThirdImage;

  @NonNull
  public final TextView gamificationHowItWorksThirdTitle;

  private ViewGamificationHowItWorksBinding(@NonNull View rootView,
      @NonNull TextView gamificationHowItWorksFirstDescription,
      @NonNull ImageView gamificationHowItWorksFirstImage,
      @NonNull TextView gamificationHowItWorksFirstTitle,
      @NonNull TextView gamificationHowItWorksHeader,
      @NonNull TextView gamificationHowItWorksSecondDescription,
      @NonNull ImageView gamificationHowItWorksSecondImage,
      @NonNull TextView gamificationHowItWorksSecondTitle,
      @NonNull TextView gamificationHowItWorksThirdDescription,
      @NonNull ImageView gamificationHowItWorksThirdImage,
      @NonNull TextView gamificationHowItWorksThirdTitle) {
    this.rootView = rootView;
    this.gamificationHowItWorksFirstDescription = gamificationHowItWorksFirstDescription;
    this.gamificationHowItWorksFirstImage = gamificationHowItWorksFirstImage;
    this.gamificationHowItWorksFirstTitle = gamificationHowItWorksFirstTitle;
    this.gamificationHowItWorksHeader = gamificationHowItWorksHeader;
    this.gamificationHowItWorksSecondDescription = gamificationHowItWorksSecondDescription;
    this.gamificationHowItWorksSecondImage = gamificationHowItWorksSecondImage;
    this.gamificationHowItWorksSecondTitle = gamificationHowItWorksSecondTitle;
    this.gamificationHowItWorksThirdDescription = gamificationHowItWorksThirdDescription;
    this.gamificationHowItWorksThirdImage = gamificationHowItWorksThirdImage;
    this.gamificationHowItWorksThirdTitle = gamificationHowItWorksThirdTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGamificationHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, with a NullPointerException whose message is the
    // argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here and the returned view is unused; parent is both the
    // lookup root and the binding root.
    inflater.inflate(R.layout.view_gamification_how_it_works, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGamificationHowItWorksBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, when a break exits this block, it identifies the
    // view that was not found.
    missingId: {
      id = R.id.gamificationHowItWorksFirstDescription;
      TextView gamificationHowItWorksFirstDescription = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksFirstDescription == null) {
        break missingId;
      }

      id = R.id.gamificationHowItWorksFirstImage;
      ImageView gamificationHowItWorksFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksFirstImage == null) {
        break missingId;
      }

      id = R.id.gamificationHowItWorksFirstTitle;
      TextView gamificationHowItWorksFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksFirstTitle == null) {
        break missingId;
      }

      // The header is checked fourth, after the first step's three views, because lookups follow
      // name order: if both the header and a first-step view are missing, the first-step id is
      // reported.
      id = R.id.gamificationHowItWorksHeader;
      TextView gamificationHowItWorksHeader = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksHeader == null) {
        break missingId;
      }

      id = R.id.gamificationHowItWorksSecondDescription;
      TextView gamificationHowItWorksSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksSecondDescription == null) {
        break missingId;
      }

      id = R.id.gamificationHowItWorksSecondImage;
      ImageView gamificationHowItWorksSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksSecondImage == null) {
        break missingId;
      }

      id = R.id.gamificationHowItWorksSecondTitle;
      TextView gamificationHowItWorksSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksSecondTitle == null) {
        break missingId;
      }

      id = R.id.gamificationHowItWorksThirdDescription;
      TextView gamificationHowItWorksThirdDescription = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksThirdDescription == null) {
        break missingId;
      }

      id = R.id.gamificationHowItWorksThirdImage;
      ImageView gamificationHowItWorksThirdImage = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksThirdImage == null) {
        break missingId;
      }

      // This is the last lookup, so a failure here means the other nine views were all found.
      id = R.id.gamificationHowItWorksThirdTitle;
      TextView gamificationHowItWorksThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamificationHowItWorksThirdTitle == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded, so the holder never exposes a null view.
      return new ViewGamificationHowItWorksBinding(rootView,
          gamificationHowItWorksFirstDescription, gamificationHowItWorksFirstImage,
          gamificationHowItWorksFirstTitle, gamificationHowItWorksHeader,
          gamificationHowItWorksSecondDescription, gamificationHowItWorksSecondImage,
          gamificationHowItWorksSecondTitle, gamificationHowItWorksThirdDescription,
          gamificationHowItWorksThirdImage, gamificationHowItWorksThirdTitle);
    }
    // Converts the failing integer id to its package:id/name form before building the message; for
    // example, the message ends in id/gamificationHowItWorksThirdTitle when only the last view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
