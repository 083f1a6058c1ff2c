/*
 * Binds the service connector layout merged into a parent the caller supplies, which then acts as
 * the binding's root. inflate attaches the layout's views and passes the parent to bind. bind
 * looks up ten views in a fixed order and builds the binding only if every one exists. The set
 * includes a Barrier and a Guideline, ConstraintLayout helpers that are still required here, so
 * dropping either from the layout makes bind throw even when every visible view is present.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.atoms.ServiceUserInfoView;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

public final class ViewServiceConnectorBinding implements ViewBinding {
  /**
   * The parent passed to bind; it is not one of the ten child views below.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SparrowOutlineButton serviceConnectorButton;

  @NonNull
  public final Barrier serviceConnectorButtonInfoBarrier;

  @NonNull
  public final ImageView serviceConnectorEditImageView;

  @NonNull
  public final TextView serviceConnectorEditTextView;

  @NonNull
  public final Guideline serviceConnectorGuideLineVertical;

  @NonNull
  public final ImageView serviceConnectorRecommendedImageView;

  @NonNull
  public final TextView serviceConnectorRecommendedTextView;

  @NonNull
  public final ServiceUserInfoView serviceConnectorServiceUserInfoView;

  @NonNull
  public final TextView serviceConnectorSubtitleTextView;

  @NonNull
  public final TextView serviceConnectorTitleTextView;

  /**
   * Private, so instances come only from bind, which passes it a view for every parameter only
   * after all ten lookups succeed.
   */
  private ViewServiceConnectorBinding(@NonNull View rootView,
      @NonNull SparrowOutlineButton serviceConnectorButton,
      @NonNull Barrier serviceConnectorButtonInfoBarrier,
      @NonNull ImageView serviceConnectorEditImageView,
      @NonNull TextView serviceConnectorEditTextView,
      @NonNull Guideline serviceConnectorGuideLineVertical,
      @NonNull ImageView serviceConnectorRecommendedImageView,
      @NonNull TextView serviceConnectorRecommendedTextView,
      @NonNull ServiceUserInfoView serviceConnectorServiceUserInfoView,
      @NonNull TextView serviceConnectorSubtitleTextView,
      @NonNull TextView serviceConnectorTitleTextView) {
    this.rootView = rootView;
    this.serviceConnectorButton = serviceConnectorButton;
    this.serviceConnectorButtonInfoBarrier = serviceConnectorButtonInfoBarrier;
    this.serviceConnectorEditImageView = serviceConnectorEditImageView;
    this.serviceConnectorEditTextView = serviceConnectorEditTextView;
    this.serviceConnectorGuideLineVertical = serviceConnectorGuideLineVertical;
    this.serviceConnectorRecommendedImageView = serviceConnectorRecommendedImageView;
    this.serviceConnectorRecommendedTextView = serviceConnectorRecommendedTextView;
    this.serviceConnectorServiceUserInfoView = serviceConnectorServiceUserInfoView;
    this.serviceConnectorSubtitleTextView = serviceConnectorSubtitleTextView;
    this.serviceConnectorTitleTextView = serviceConnectorTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, so nothing is attached when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as the root, the inflated views are added to it and that same parent is then
    // bound.
    inflater.inflate(R.layout.view_service_connector, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewServiceConnectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run in field order, and the first one that returns null leaves the block
    // with id still set to that view's id. For example, if the button, barrier and edit icon exist
    // but the edit text does not, id is R.id.serviceConnectorEditTextView and the later six
    // lookups never run.
    missingId: {
      id = R.id.serviceConnectorButton;
      SparrowOutlineButton serviceConnectorButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorButton == null) {
        break missingId;
      }

      // The barrier is required like the visible views, so a layout that removes it fails here.
      id = R.id.serviceConnectorButtonInfoBarrier;
      Barrier serviceConnectorButtonInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorButtonInfoBarrier == null) {
        break missingId;
      }

      id = R.id.serviceConnectorEditImageView;
      ImageView serviceConnectorEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorEditImageView == null) {
        break missingId;
      }

      id = R.id.serviceConnectorEditTextView;
      TextView serviceConnectorEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorEditTextView == null) {
        break missingId;
      }

      // The vertical guideline is a required lookup as well, so renaming its id in the layout
      // breaks binding.
      id = R.id.serviceConnectorGuideLineVertical;
      Guideline serviceConnectorGuideLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorGuideLineVertical == null) {
        break missingId;
      }

      id = R.id.serviceConnectorRecommendedImageView;
      ImageView serviceConnectorRecommendedImageView = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorRecommendedImageView == null) {
        break missingId;
      }

      id = R.id.serviceConnectorRecommendedTextView;
      TextView serviceConnectorRecommendedTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorRecommendedTextView == null) {
        break missingId;
      }

      // The nested ServiceUserInfoView is bound as a single view; this binding does not look up
      // any of its children.
      id = R.id.serviceConnectorServiceUserInfoView;
      ServiceUserInfoView serviceConnectorServiceUserInfoView =
          ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorServiceUserInfoView == null) {
        break missingId;
      }

      id = R.id.serviceConnectorSubtitleTextView;
      TextView serviceConnectorSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.serviceConnectorTitleTextView;
      TextView serviceConnectorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectorTitleTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, so every field is set.
      return new ViewServiceConnectorBinding(rootView, serviceConnectorButton,
          serviceConnectorButtonInfoBarrier, serviceConnectorEditImageView,
          serviceConnectorEditTextView, serviceConnectorGuideLineVertical,
          serviceConnectorRecommendedImageView, serviceConnectorRecommendedTextView,
          serviceConnectorServiceUserInfoView, serviceConnectorSubtitleTextView,
          serviceConnectorTitleTextView);
    }
    // id names the first view not found; getResourceName turns it into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
