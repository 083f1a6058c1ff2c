/*
 * Gives typed access to the activity_redeem_promo_code layout: a ConstraintLayout root plus ten
 * children, held in final fields. Both inflate overloads create the view tree and hand its root to
 * bind. bind is also the entry point for a tree inflated elsewhere. It fetches the children one by
 * one and either returns a fully populated binding or throws a NullPointerException naming the
 * first ID it could not find. Instances share nothing; each holds only its own view references.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;
import com.velnemex.sparrow.molecules.SparrowTextField;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

public final class ActivityRedeemPromoCodeBinding implements ViewBinding {
  /**
   * Private root; other code reaches it through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten public fields are final and assigned once. bind checks each one for null before
   * constructing, so none of them is ever null.
   */
  @NonNull
  public final DeprecatedHeaderView headerView;

  @NonNull
  public final TextView promoCodeCodeSectionSubtitle;

  @NonNull
  public final TextView promoCodeCodeSectionTextContent;

  @NonNull
  public final PrimaryButton promoCodeSubmitButton;

  @NonNull
  public final SparrowTextField promoCodeTextField;

  @NonNull
  public final LinearLayout promoCodeTopSection;

  @NonNull
  public final LinearLayout welcomeGiftBlock;

  @NonNull
  public final TextView welcomeGiftSectionSubtitle;

  @NonNull
  public final TextView welcomeGiftSectionTextContent;

  @NonNull
  public final SparrowOutlineButton welcomeGiftSubmitButton;

  /**
   * Only bind calls this, passing the root cast to ConstraintLayout and the ten views in the same
   * order as the fields.
   */
  private ActivityRedeemPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeprecatedHeaderView headerView,
      @NonNull TextView promoCodeCodeSectionSubtitle,
      @NonNull TextView promoCodeCodeSectionTextContent,
      @NonNull PrimaryButton promoCodeSubmitButton, @NonNull SparrowTextField promoCodeTextField,
      @NonNull LinearLayout promoCodeTopSection, @NonNull LinearLayout welcomeGiftBlock,
      @NonNull TextView welcomeGiftSectionSubtitle,
      @NonNull TextView welcomeGiftSectionTextContent,
      @NonNull SparrowOutlineButton welcomeGiftSubmitButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.promoCodeCodeSectionSubtitle = promoCodeCodeSectionSubtitle;
    this.promoCodeCodeSectionTextContent = promoCodeCodeSectionTextContent;
    this.promoCodeSubmitButton = promoCodeSubmitButton;
    this.promoCodeTextField = promoCodeTextField;
    this.promoCodeTopSection = promoCodeTopSection;
    this.welcomeGiftBlock = welcomeGiftBlock;
    this.welcomeGiftSectionSubtitle = welcomeGiftSectionSubtitle;
    this.welcomeGiftSectionTextContent = welcomeGiftSectionTextContent;
    this.welcomeGiftSubmitButton = welcomeGiftSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityRedeemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach; the parent is passed only so the layout params
   * match it. Attaching is then done with addView, which requires a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityRedeemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_redeem_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup so that, after a break from the labelled block, it
   * identifies the view that was absent. Example: if welcomeGiftBlock is missing while the six
   * earlier views exist, control leaves the block with id equal to R.id.welcomeGiftBlock, and the
   * three later lookups never run.
   */
  @NonNull
  public static ActivityRedeemPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerView;
      DeprecatedHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.promoCodeCodeSectionSubtitle;
      TextView promoCodeCodeSectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeCodeSectionSubtitle == null) {
        break missingId;
      }

      id = R.id.promoCodeCodeSectionTextContent;
      TextView promoCodeCodeSectionTextContent = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeCodeSectionTextContent == null) {
        break missingId;
      }

      id = R.id.promoCodeSubmitButton;
      PrimaryButton promoCodeSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSubmitButton == null) {
        break missingId;
      }

      id = R.id.promoCodeTextField;
      SparrowTextField promoCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTextField == null) {
        break missingId;
      }

      id = R.id.promoCodeTopSection;
      LinearLayout promoCodeTopSection = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTopSection == null) {
        break missingId;
      }

      id = R.id.welcomeGiftBlock;
      LinearLayout welcomeGiftBlock = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGiftBlock == null) {
        break missingId;
      }

      id = R.id.welcomeGiftSectionSubtitle;
      TextView welcomeGiftSectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGiftSectionSubtitle == null) {
        break missingId;
      }

      id = R.id.welcomeGiftSectionTextContent;
      TextView welcomeGiftSectionTextContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGiftSectionTextContent == null) {
        break missingId;
      }

      id = R.id.welcomeGiftSubmitButton;
      SparrowOutlineButton welcomeGiftSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGiftSubmitButton == null) {
        break missingId;
      }

      // Constructed only after all ten lookups returned non-null. The cast throws
      // ClassCastException if the root is any other view type.
      return new ActivityRedeemPromoCodeBinding((ConstraintLayout) rootView, headerView,
          promoCodeCodeSectionSubtitle, promoCodeCodeSectionTextContent, promoCodeSubmitButton,
          promoCodeTextField, promoCodeTopSection, welcomeGiftBlock, welcomeGiftSectionSubtitle,
          welcomeGiftSectionTextContent, welcomeGiftSubmitButton);
    }
    // Reached only by a break; getResourceName yields the readable package:type/entry form of id
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
