/*
 * Connects OfferSlideShowView's fields to views found by id in a source view, and makes the
 * pager's touch events call onTouchViewPager. findRequiredView and the cast helpers fail with the
 * given description when a view is missing or has the wrong type. unbind clears every field and
 * the touch listener, and may run only once.
 */
package com.velnemex.features.node.views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velnemex.R;
import com.velnemex.features.commons.views.OutlineTextView;
import com.velnemex.sparrow.atoms.CirclePageIndicator;

public class OfferSlideShowView_ViewBinding implements Unbinder {
  private OfferSlideShowView target;

  private View viewPagerOffer;

  public OfferSlideShowView_ViewBinding(OfferSlideShowView target) {
    // The single-argument form uses the target itself as the source of views, as
    // ButterKnife.bind(this) does in init.
    this(target, target);
  }

  public OfferSlideShowView_ViewBinding(final OfferSlideShowView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_pager_offer, "field 'mViewPager' and method 'onTouchViewPager'");
    target.mViewPager = Utils.castView(view, R.id.view_pager_offer, "field 'mViewPager'", ViewPager.class);
    // The pager is kept here so unbind can still remove its touch listener after the target's
    // field is cleared.
    viewPagerOffer = view;
    // The listener returns the target's result, so a true return keeps the event from the pager's
    // own touch handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouchViewPager(event);
      }
    });
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circles_page_indicator_slideshow, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.mNodeStatusLayout = Utils.findRequiredViewAsType(source, R.id.node_status_layout, "field 'mNodeStatusLayout'", LinearLayout.class);
    target.mPriceBefore = Utils.findRequiredViewAsType(source, R.id.price_before, "field 'mPriceBefore'", TextView.class);
    target.mHighLightPrice = Utils.findRequiredViewAsType(source, R.id.price_highlight, "field 'mHighLightPrice'", TextView.class);
    target.mPriceAfter = Utils.findRequiredViewAsType(source, R.id.price_after, "field 'mPriceAfter'", TextView.class);
    target.mPriceStrikeThrough = Utils.findRequiredViewAsType(source, R.id.price_strike_through, "field 'mPriceStrikeThrough'", TextView.class);
    target.mLifecycle = Utils.findRequiredViewAsType(source, R.id.lifecycle_status_slideshow, "field 'mLifecycle'", OutlineTextView.class);
    target.mUsabilityAnimationView = Utils.findRequiredViewAsType(source, R.id.usability_animation_view, "field 'mUsabilityAnimationView'", LottieAnimationView.class);
    target.mShareImageView = Utils.findRequiredViewAsType(source, R.id.slideshow_share_image, "field 'mShareImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfferSlideShowView target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mNodeStatusLayout = null;
    target.mPriceBefore = null;
    target.mHighLightPrice = null;
    target.mPriceAfter = null;
    target.mPriceStrikeThrough = null;
    target.mLifecycle = null;
    target.mUsabilityAnimationView = null;
    target.mShareImageView = null;

    // The touch listener is detached so the pager stops calling into the unbound view.
    viewPagerOffer.setOnTouchListener(null);
    viewPagerOffer = null;
  }
}
