/*
 * Butter Knife binding for NodeViewHolder. The constructor resolves each of the fifteen annotated
 * views by id inside the inflated card and assigns them to the holder's package-visible fields.
 * unbind clears all of them together with the stored target.
 */
package com.velnemex.features.home.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.velnemex.R;

public class NodeViewHolder_ViewBinding implements Unbinder {
  private NodeViewHolder target;

  /**
   * ButterKnife.bind in NodeViewHolder reaches this constructor through its class name; source is
   * the card's root view.
   */
  public NodeViewHolder_ViewBinding(NodeViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws here, so any
    // layout used with NodeViewHolder must contain all fifteen views with these types.
    target.mNodeCard = Utils.findRequiredViewAsType(source, R.id.node_card, "field 'mNodeCard'", CardView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.node_background, "field 'mImageView'", ImageView.class);
    target.mPricingHorizontalGuideline = Utils.findRequiredViewAsType(source, R.id.pricing_horizontal_guideline, "field 'mPricingHorizontalGuideline'", Guideline.class);
    target.mPricingVerticalGuideline = Utils.findRequiredViewAsType(source, R.id.pricing_vertical_guideline, "field 'mPricingVerticalGuideline'", Guideline.class);
    target.mPricingTextView = Utils.findRequiredViewAsType(source, R.id.pricing_text_view, "field 'mPricingTextView'", TextView.class);
    target.mLifecycleLayout = Utils.findRequiredViewAsType(source, R.id.lifecycle_layout, "field 'mLifecycleLayout'", LinearLayout.class);
    target.mLifeCycle = Utils.findRequiredViewAsType(source, R.id.lifecycle, "field 'mLifeCycle'", TextView.class);
    target.mNodeType = Utils.findRequiredViewAsType(source, R.id.node_type, "field 'mNodeType'", TextView.class);
    target.mNodeUsabilityLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.node_usability_text_view, "field 'mNodeUsabilityLottieAnimationView'", LottieAnimationView.class);
    target.mNodeName = Utils.findRequiredViewAsType(source, R.id.node_name, "field 'mNodeName'", TextView.class);
    target.mNodeTagLine = Utils.findRequiredViewAsType(source, R.id.node_tagline, "field 'mNodeTagLine'", TextView.class);
    target.mSocialPhoto = Utils.findRequiredViewAsType(source, R.id.social_photo, "field 'mSocialPhoto'", ImageView.class);
    // The badge is looked up as a plain View with no cast, matching the field's View type.
    target.mNewBadge = Utils.findRequiredView(source, R.id.newBadge, "field 'mNewBadge'");
    target.mNodeDescription = Utils.findRequiredViewAsType(source, R.id.node_description, "field 'mNodeDescription'", LinearLayout.class);
    target.mMySelectionButton = Utils.findRequiredViewAsType(source, R.id.node_my_selection_button, "field 'mMySelectionButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    NodeViewHolder target = this.target;
    // A second unbind throws because target is already null. After the first, the holder keeps no
    // references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodeCard = null;
    target.mImageView = null;
    target.mPricingHorizontalGuideline = null;
    target.mPricingVerticalGuideline = null;
    target.mPricingTextView = null;
    target.mLifecycleLayout = null;
    target.mLifeCycle = null;
    target.mNodeType = null;
    target.mNodeUsabilityLottieAnimationView = null;
    target.mNodeName = null;
    target.mNodeTagLine = null;
    target.mSocialPhoto = null;
    target.mNewBadge = null;
    target.mNodeDescription = null;
    target.mMySelectionButton = null;
  }
}
