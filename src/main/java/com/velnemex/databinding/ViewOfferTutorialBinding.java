/*
 * Binds the view_offer_tutorial layout, which has a left and a right arrow container and a
 * ViewPager2 for the slides. inflate requires a parent, inflates the layout into it and binds
 * against that parent, which getRoot then returns. bind resolves the left container, the right
 * container and then the pager. It throws naming the first ID that is missing.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velnemex.R;

public final class ViewOfferTutorialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as FrameLayout; the view with this ID must be a FrameLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout offerTutorialLeftArrowLinearLayout;

  @NonNull
  public final FrameLayout offerTutorialRightArrowLinearLayout;

  @NonNull
  public final ViewPager2 offerTutorialViewPager;

  private ViewOfferTutorialBinding(@NonNull View rootView,
      @NonNull FrameLayout offerTutorialLeftArrowLinearLayout,
      @NonNull FrameLayout offerTutorialRightArrowLinearLayout,
      @NonNull ViewPager2 offerTutorialViewPager) {
    this.rootView = rootView;
    this.offerTutorialLeftArrowLinearLayout = offerTutorialLeftArrowLinearLayout;
    this.offerTutorialRightArrowLinearLayout = offerTutorialRightArrowLinearLayout;
    this.offerTutorialViewPager = offerTutorialViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // A null parent is rejected here, because the layout is inflated into a container the caller
      // already owns.
      throw new NullPointerException("parent");
    }
    // This call attaches the layout's views to parent, so the later lookups search under parent.
    inflater.inflate(R.layout.view_offer_tutorial, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOfferTutorialBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // Each lookup first stores its ID in id. If both arrow containers are found but the pager is
    // missing, the message names R.id.offerTutorialViewPager.
    missingId: {
      id = R.id.offerTutorialLeftArrowLinearLayout;
      FrameLayout offerTutorialLeftArrowLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerTutorialLeftArrowLinearLayout == null) {
        break missingId;
      }

      id = R.id.offerTutorialRightArrowLinearLayout;
      FrameLayout offerTutorialRightArrowLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerTutorialRightArrowLinearLayout == null) {
        break missingId;
      }

      id = R.id.offerTutorialViewPager;
      ViewPager2 offerTutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (offerTutorialViewPager == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any container type can hold this layout.
      return new ViewOfferTutorialBinding(rootView, offerTutorialLeftArrowLinearLayout,
          offerTutorialRightArrowLinearLayout, offerTutorialViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
