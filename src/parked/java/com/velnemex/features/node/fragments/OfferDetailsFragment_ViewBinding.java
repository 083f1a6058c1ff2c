/*
 * Finds the fragment's views by id inside an inflated layout and stores each one in a field of the
 * fragment, then sets those fields back to null on unbind. The constructor searches the source
 * view tree once per field and writes the result into the target. The only shared state is the
 * stored target reference. unbind uses it to reach the same fields and clears it, so the binding
 * can be cleared only once. The source must already contain the inflated views when the
 * constructor runs.
 */
package com.velnemex.features.node.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnemex.R;
import com.velnemex.features.commons.views.DetailTextView;
import com.velnemex.features.commons.views.ExpandableLayout;
import com.velnemex.features.commons.views.InAppStateBarView;
import com.velnemex.features.commons.views.MapOfferView;
import com.velnemex.features.commons.views.VelnemexTextView;
import com.velnemex.features.commons.views.WalletButton;
import com.velnemex.ui.feature.gamification.view.VelnemexClubUsabilityView;
import com.velnemex.features.node.views.OfferSlideShowView;
import com.velnemex.features.node.views.OfferTutorialView;
import com.velnemex.features.node.views.RefundProgressView;
import com.velnemex.features.node.views.WebStoreView;
import com.velnemex.sparrow.atoms.AverageRatingView;
import com.velnemex.sparrow.atoms.PartiallyColoredTextView;
import com.velnemex.sparrow.atoms.VelnemexButton;
import com.velnemex.sparrow.molecules.WarningView;
import com.velnemex.sparrow.organisms.OfferReviewsSampleView;

/**
 * Butter Knife binding for the offer details fragment. Every view is required: a missing id or a
 * view of another type throws while this constructor runs. The layout must therefore contain all
 * of them with matching types.
 */
public class OfferDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set from construction until unbind, and a null
   * value marks the bindings as already cleared.
   */
  private OfferDetailsFragment target;

  /**
   * Lookups run one at a time in the order written. If one throws, the fields before it already
   * hold views and the fields after it stay unset, so the fragment is left partly bound.
   */
  public OfferDetailsFragment_ViewBinding(OfferDetailsFragment target, View source) {
    this.target = target;

    // This id comes from the io.didomi.sdk R class, not the app's R. The container view in the
    // layout must carry that id.
    target.mOfferDetailsFragmentContainer = Utils.findRequiredView(source, io.didomi.sdk.R.id.container, "field 'mOfferDetailsFragmentContainer'");
    // The last string argument only labels the field in the exception message when the lookup
    // fails. Changing it does not change which view is found.
    target.mOfferDetailsContainer = Utils.findRequiredViewAsType(source, R.id.offer_details_container, "field 'mOfferDetailsContainer'", ConstraintLayout.class);
    // The ids in this list do not all follow one naming style. Each one must match the layout's id
    // exactly as written here.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mInAppStateBarView = Utils.findRequiredViewAsType(source, R.id.in_app_state_bar_view, "field 'mInAppStateBarView'", InAppStateBarView.class);
    target.mHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.headline_text_view, "field 'mHeadlineTextView'", TextView.class);
    // The slideshow is found by a widget id, not by its class, so any OfferSlideShowView with this
    // id fills the field.
    target.mOfferSlideShowView = Utils.findRequiredViewAsType(source, R.id.slideshow_widget, "field 'mOfferSlideShowView'", OfferSlideShowView.class);
    // The countdown container and its text view are bound separately by their own ids. The text
    // view is not looked up through the container.
    target.mReusableCountdownLinearLayout = Utils.findRequiredViewAsType(source, R.id.reusable_countdown_linear_layout, "field 'mReusableCountdownLinearLayout'", LinearLayout.class);
    target.mReusableCountdownTextView = Utils.findRequiredViewAsType(source, R.id.reusable_countdown_text_view, "field 'mReusableCountdownTextView'", TextView.class);
    target.mDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.descriptionContainer, "field 'mDescriptionContainer'", LinearLayout.class);
    // Several fields below share the DetailTextView type. They are told apart only by id, so
    // swapping two ids in the layout would bind the wrong views without any error.
    target.mDescriptionWidget = Utils.findRequiredViewAsType(source, R.id.descriptions_widget, "field 'mDescriptionWidget'", DetailTextView.class);
    target.mAverageRatingView = Utils.findRequiredViewAsType(source, R.id.averageRatingView, "field 'mAverageRatingView'", AverageRatingView.class);
    target.mWalletButtonWidget = Utils.findRequiredViewAsType(source, R.id.wallet_button_widget, "field 'mWalletButtonWidget'", WalletButton.class);
    target.mSelectionIndicator = Utils.findRequiredViewAsType(source, R.id.selection_indicator, "field 'mSelectionIndicator'", PartiallyColoredTextView.class);
    target.mSocialWidget = Utils.findRequiredViewAsType(source, R.id.social_widget, "field 'mSocialWidget'", OfferReviewsSampleView.class);
    // The parent and child are both searched from the source root, not from each other. If an id
    // appears more than once in the tree, the first match found is the one bound.
    target.mReadMoreParentWidget = Utils.findRequiredViewAsType(source, R.id.read_more_parent_widget, "field 'mReadMoreParentWidget'", ExpandableLayout.class);
    target.mReadMoreWidget = Utils.findRequiredViewAsType(source, R.id.read_more_widget, "field 'mReadMoreWidget'", DetailTextView.class);
    target.mWarningWidget = Utils.findRequiredViewAsType(source, R.id.warning_widget, "field 'mWarningWidget'", DetailTextView.class);
    // This field is a WarningView and the one above is a DetailTextView, each with its own id. The
    // two are not interchangeable.
    target.mWarningPopup = Utils.findRequiredViewAsType(source, R.id.warning_view, "field 'mWarningPopup'", WarningView.class);
    target.mVelnemexClubUsabilityView = Utils.findRequiredViewAsType(source, R.id.usability_view, "field 'mVelnemexClubUsabilityView'", VelnemexClubUsabilityView.class);
    target.mDateConditionsWidget = Utils.findRequiredViewAsType(source, R.id.date_conditions, "field 'mDateConditionsWidget'", DetailTextView.class);
    // The same parent and child pattern as the read-more pair applies here.
    target.mConditionsParentWidget = Utils.findRequiredViewAsType(source, R.id.conditions_parent_widget, "field 'mConditionsParentWidget'", ExpandableLayout.class);
    target.mConditionsWidget = Utils.findRequiredViewAsType(source, R.id.conditions_widget, "field 'mConditionsWidget'", DetailTextView.class);
    // Both link fields use VelnemexTextView and differ only in id.
    target.mConditionsLinkWidget = Utils.findRequiredViewAsType(source, R.id.conditions_link_widget, "field 'mConditionsLinkWidget'", VelnemexTextView.class);
    target.mSpecificConditionsLinkWidget = Utils.findRequiredViewAsType(source, R.id.specific_conditions_link_widget, "field 'mSpecificConditionsLinkWidget'", VelnemexTextView.class);
    target.mOfferTutorialView = Utils.findRequiredViewAsType(source, R.id.tutorial_widget, "field 'mOfferTutorialView'", OfferTutorialView.class);
    target.mEShopButton = Utils.findRequiredViewAsType(source, R.id.offer_details_eshop_button, "field 'mEShopButton'", VelnemexButton.class);
    target.mRefundProgressWidget = Utils.findRequiredViewAsType(source, R.id.refund_progress_widget, "field 'mRefundProgressWidget'", RefundProgressView.class);
    // The map view is required like the rest, so a layout without it fails here.
    target.mMapOfferView = Utils.findRequiredViewAsType(source, R.id.map_widget, "field 'mMapOfferView'", MapOfferView.class);
    // This view is bound as a plain View, so any view type with this id is accepted.
    target.mStoreAvailabilityReportClickableView = Utils.findRequiredView(source, R.id.store_availability_report_clickable_view, "field 'mStoreAvailabilityReportClickableView'");
    // This is the last binding. A new binding goes after it and needs a matching null assignment
    // in unbind.
    target.mWebStoreView = Utils.findRequiredViewAsType(source, R.id.web_store_widget, "field 'mWebStoreView'", WebStoreView.class);
  }

  /**
   * unbind is the single Unbinder method. It drops the view references and leaves the fragment
   * fields null.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be reached after the stored
    // reference is cleared.
    OfferDetailsFragment target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails on the check above.
    this.target = null;

    // Each field bound in the constructor is nulled here to drop the fragment's references to its
    // views. The fields must not be used after unbind. Any binding added to the constructor needs
    // a matching line in this list.
    target.mOfferDetailsFragmentContainer = null;
    // The null assignments do not depend on each other, so their order has no effect.
    target.mOfferDetailsContainer = null;
    target.mScrollView = null;
    target.mInAppStateBarView = null;
    target.mHeadlineTextView = null;
    target.mOfferSlideShowView = null;
    target.mReusableCountdownLinearLayout = null;
    target.mReusableCountdownTextView = null;
    target.mDescriptionContainer = null;
    target.mDescriptionWidget = null;
    target.mAverageRatingView = null;
    target.mWalletButtonWidget = null;
    target.mSelectionIndicator = null;
    target.mSocialWidget = null;
    target.mReadMoreParentWidget = null;
    target.mReadMoreWidget = null;
    target.mWarningWidget = null;
    target.mWarningPopup = null;
    target.mVelnemexClubUsabilityView = null;
    target.mDateConditionsWidget = null;
    target.mConditionsParentWidget = null;
    target.mConditionsWidget = null;
    target.mConditionsLinkWidget = null;
    target.mSpecificConditionsLinkWidget = null;
    target.mOfferTutorialView = null;
    target.mEShopButton = null;
    target.mRefundProgressWidget = null;
    target.mMapOfferView = null;
    target.mStoreAvailabilityReportClickableView = null;
    // After this line every bound field is null. Any later access through the fragment gets null,
    // not a view.
    target.mWebStoreView = null;
  }
}
