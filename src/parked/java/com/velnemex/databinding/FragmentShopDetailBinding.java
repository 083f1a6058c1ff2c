/*
 * Binds the fragment_shop_detail layout, whose root is a LinearLayout, to typed fields for its
 * children. inflate inflates the layout, optionally attaches it, and hands the root to bind. bind
 * looks up eleven ids in a fixed order and wraps the headline_text_view child in its own
 * WidgetHeadlineBinding. It constructs this binding only when every lookup succeeds. The first
 * missing id ends the search with a NullPointerException that names it.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.velnemex.R;
import com.velnemex.features.commons.views.MapView;
import com.velnemex.features.commons.views.VelnemexTextView;
import com.velnemex.features.shops.views.ShopHoursLayout;

public final class FragmentShopDetailBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandableLayoutInformation;

  @NonNull
  public final ShopHoursLayout expandableListView;

  /**
   * This field holds a nested binding rather than a view, so the views under headline_text_view
   * are reached through it and not through this class.
   */
  @NonNull
  public final WidgetHeadlineBinding headlineTextView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final StickyScrollView mainLayout;

  @NonNull
  public final MapView mapWidgetGoogleActivity;

  @NonNull
  public final VelnemexTextView shopDetailAddress;

  @NonNull
  public final VelnemexTextView shopDetailDistance;

  @NonNull
  public final ImageView shopDetailImage;

  @NonNull
  public final ConstraintLayout shopDetailInformationLayout;

  @NonNull
  public final VelnemexTextView shopDetailTitle;

  /**
   * Private, so only bind creates instances, after confirming that every argument is non-null.
   */
  private FragmentShopDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandableLayoutInformation,
      @NonNull ShopHoursLayout expandableListView, @NonNull WidgetHeadlineBinding headlineTextView,
      @NonNull FrameLayout mainContainer, @NonNull StickyScrollView mainLayout,
      @NonNull MapView mapWidgetGoogleActivity, @NonNull VelnemexTextView shopDetailAddress,
      @NonNull VelnemexTextView shopDetailDistance, @NonNull ImageView shopDetailImage,
      @NonNull ConstraintLayout shopDetailInformationLayout,
      @NonNull VelnemexTextView shopDetailTitle) {
    this.rootView = rootView;
    this.expandableLayoutInformation = expandableLayoutInformation;
    this.expandableListView = expandableListView;
    this.headlineTextView = headlineTextView;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.mapWidgetGoogleActivity = mapWidgetGoogleActivity;
    this.shopDetailAddress = shopDetailAddress;
    this.shopDetailDistance = shopDetailDistance;
    this.shopDetailImage = shopDetailImage;
    this.shopDetailInformationLayout = shopDetailInformationLayout;
    this.shopDetailTitle = shopDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attach and no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_shop_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids here are snake_case resource names, while the fields use camelCase; the lookup order
      // determines which id is reported when several views are missing.
      id = R.id.expandable_layout_information;
      LinearLayout expandableLayoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutInformation == null) {
        break missingId;
      }

      id = R.id.expandable_list_view;
      ShopHoursLayout expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      // Looked up as a plain View because it only serves as the root for
      // WidgetHeadlineBinding.bind; the null check covers this view alone, not its contents.
      View headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }
      // Built before the remaining lookups, so it is created even when a later id turns out to be
      // missing and the whole result is discarded.
      WidgetHeadlineBinding binding_headlineTextView = WidgetHeadlineBinding.bind(headlineTextView);

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // The inferred type means a view with this id that is not a StickyScrollView raises
      // ClassCastException rather than reaching the null check.
      StickyScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.map_widget_google_activity;
      MapView mapWidgetGoogleActivity = ViewBindings.findChildViewById(rootView, id);
      if (mapWidgetGoogleActivity == null) {
        break missingId;
      }

      id = R.id.shop_detail_address;
      VelnemexTextView shopDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailAddress == null) {
        break missingId;
      }

      id = R.id.shop_detail_distance;
      VelnemexTextView shopDetailDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailDistance == null) {
        break missingId;
      }

      id = R.id.shop_detail_image;
      ImageView shopDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailImage == null) {
        break missingId;
      }

      id = R.id.shop_detail_information_layout;
      ConstraintLayout shopDetailInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailInformationLayout == null) {
        break missingId;
      }

      id = R.id.shop_detail_title;
      VelnemexTextView shopDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new FragmentShopDetailBinding((LinearLayout) rootView, expandableLayoutInformation,
          expandableListView, binding_headlineTextView, mainContainer, mainLayout,
          mapWidgetGoogleActivity, shopDetailAddress, shopDetailDistance, shopDetailImage,
          shopDetailInformationLayout, shopDetailTitle);
    }
    // Only a break gets here; the numeric id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
