/*
 * Holds the seven views of the view_empty_offer layout: a background view, a PrimaryButton, a
 * ConstraintLayout Group, an image, two labels and a CustomLoader. inflate places the layout's
 * views into a required parent and binds against that parent. bind can also be called directly on
 * any view that already contains these ids, and construction happens only when all seven lookups
 * succeed.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.ui.shared.view.CustomLoader;

public final class ViewEmptyOfferBinding implements ViewBinding {
  /**
   * Typed as plain View because the root here is the parent passed in, whose class this holder
   * does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View emptyOfferBackground;

  @NonNull
  public final PrimaryButton emptyOfferButton;

  @NonNull
  public final Group emptyOfferGroup;

  @NonNull
  public final ImageView emptyOfferImage;

  @NonNull
  public final TextView emptyOfferInformationLabel;

  @NonNull
  public final TextView emptyOfferJokeLabel;

  @NonNull
  public final CustomLoader emptyOfferLoader;

  private ViewEmptyOfferBinding(@NonNull View rootView, @NonNull View emptyOfferBackground,
      @NonNull PrimaryButton emptyOfferButton, @NonNull Group emptyOfferGroup,
      @NonNull ImageView emptyOfferImage, @NonNull TextView emptyOfferInformationLabel,
      @NonNull TextView emptyOfferJokeLabel, @NonNull CustomLoader emptyOfferLoader) {
    this.rootView = rootView;
    this.emptyOfferBackground = emptyOfferBackground;
    this.emptyOfferButton = emptyOfferButton;
    this.emptyOfferGroup = emptyOfferGroup;
    this.emptyOfferImage = emptyOfferImage;
    this.emptyOfferInformationLabel = emptyOfferInformationLabel;
    this.emptyOfferJokeLabel = emptyOfferJokeLabel;
    this.emptyOfferLoader = emptyOfferLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyOfferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null from arriving at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent at this point; parent is then both the search scope and
    // the stored root.
    inflater.inflate(R.layout.view_empty_offer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmptyOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Declared as View, so a view of any class with this id satisfies the lookup.
      id = R.id.emptyOfferBackground;
      View emptyOfferBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyOfferBackground == null) {
        break missingId;
      }

      id = R.id.emptyOfferButton;
      PrimaryButton emptyOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyOfferButton == null) {
        break missingId;
      }

      // Group is looked up like any other child; it only needs to exist under rootView with this
      // id.
      id = R.id.emptyOfferGroup;
      Group emptyOfferGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyOfferGroup == null) {
        break missingId;
      }

      id = R.id.emptyOfferImage;
      ImageView emptyOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyOfferImage == null) {
        break missingId;
      }

      id = R.id.emptyOfferInformationLabel;
      TextView emptyOfferInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyOfferInformationLabel == null) {
        break missingId;
      }

      id = R.id.emptyOfferJokeLabel;
      TextView emptyOfferJokeLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyOfferJokeLabel == null) {
        break missingId;
      }

      id = R.id.emptyOfferLoader;
      CustomLoader emptyOfferLoader = ViewBindings.findChildViewById(rootView, id);
      if (emptyOfferLoader == null) {
        break missingId;
      }

      // Reached only after all seven lookups, so no field of the holder is null.
      return new ViewEmptyOfferBinding(rootView, emptyOfferBackground, emptyOfferButton,
          emptyOfferGroup, emptyOfferImage, emptyOfferInformationLabel, emptyOfferJokeLabel,
          emptyOfferLoader);
    }
    // Ids are tried in the order written, so if emptyOfferImage and emptyOfferLoader are both
    // absent, id still holds emptyOfferImage and that is the name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
