/*
 * Binds the payment kind list screen. Its ConstraintLayout root holds a ScrollView container,
 * header and footer texts, images, a warning view, four ServiceConnectorView entries and a
 * ConstraintLayout Group. inflate creates the tree and passes its root to bind, which resolves all
 * twelve children by id in a fixed order and builds the binding only if every one is found. If any
 * is missing, bind stops at the first absent one and throws a NullPointerException carrying its
 * resource name. The binding holds no state beyond these final view references.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.ServiceConnectorView;
import com.velnemex.sparrow.molecules.WarningView;

public final class FragmentPaymentKindListBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the root to that type; a layout with a
   * different top element fails with ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ServiceConnectorView paymentKindListBankPaymentModeView;

  @NonNull
  public final ServiceConnectorView paymentKindListCharityPaymentModeView;

  /**
   * A child of the root rather than the root itself, unlike the screens here whose root is a
   * ScrollView. findChildViewById searches the root's descendants, so it is found here.
   */
  @NonNull
  public final ScrollView paymentKindListContainer;

  @NonNull
  public final TextView paymentKindListFooterTextView;

  @NonNull
  public final ImageView paymentKindListIllustration;

  /**
   * A ConstraintLayout Group is a helper with its own id, so it is looked up like the other views.
   * Changing its visibility applies to the views it references in the layout.
   */
  @NonNull
  public final Group paymentKindListKindGroup;

  @NonNull
  public final ServiceConnectorView paymentKindListPaypalPaymentModeView;

  @NonNull
  public final TextView paymentKindListSecondaryPaymentHeader;

  @NonNull
  public final ImageView paymentKindListSecondaryPaymentHeaderImage;

  @NonNull
  public final LinearLayout paymentKindListSecondaryPaymentLayout;

  @NonNull
  public final ServiceConnectorView paymentKindListVenmoPaymentModeView;

  @NonNull
  public final WarningView paymentKindListWarningView;

  /**
   * Private, with thirteen parameters in the same order as the fields. bind is the only caller and
   * passes arguments already checked for null.
   */
  private FragmentPaymentKindListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ServiceConnectorView paymentKindListBankPaymentModeView,
      @NonNull ServiceConnectorView paymentKindListCharityPaymentModeView,
      @NonNull ScrollView paymentKindListContainer,
      @NonNull TextView paymentKindListFooterTextView,
      @NonNull ImageView paymentKindListIllustration, @NonNull Group paymentKindListKindGroup,
      @NonNull ServiceConnectorView paymentKindListPaypalPaymentModeView,
      @NonNull TextView paymentKindListSecondaryPaymentHeader,
      @NonNull ImageView paymentKindListSecondaryPaymentHeaderImage,
      @NonNull LinearLayout paymentKindListSecondaryPaymentLayout,
      @NonNull ServiceConnectorView paymentKindListVenmoPaymentModeView,
      @NonNull WarningView paymentKindListWarningView) {
    this.rootView = rootView;
    this.paymentKindListBankPaymentModeView = paymentKindListBankPaymentModeView;
    this.paymentKindListCharityPaymentModeView = paymentKindListCharityPaymentModeView;
    this.paymentKindListContainer = paymentKindListContainer;
    this.paymentKindListFooterTextView = paymentKindListFooterTextView;
    this.paymentKindListIllustration = paymentKindListIllustration;
    this.paymentKindListKindGroup = paymentKindListKindGroup;
    this.paymentKindListPaypalPaymentModeView = paymentKindListPaypalPaymentModeView;
    this.paymentKindListSecondaryPaymentHeader = paymentKindListSecondaryPaymentHeader;
    this.paymentKindListSecondaryPaymentHeaderImage = paymentKindListSecondaryPaymentHeaderImage;
    this.paymentKindListSecondaryPaymentLayout = paymentKindListSecondaryPaymentLayout;
    this.paymentKindListVenmoPaymentModeView = paymentKindListVenmoPaymentModeView;
    this.paymentKindListWarningView = paymentKindListWarningView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentKindListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout parameters are not resolved against any
    // container and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentKindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the layout root. Passing true would make it return
    // the parent, which bind would then cast and search instead.
    View root = inflater.inflate(R.layout.fragment_payment_kind_list, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentKindListBinding bind(@NonNull View rootView) {
    // Each required view's id is kept in `id` so the first missing one can be reported.
    int id;
    // Lookups follow the alphabetical order of the view ids, from the bank payment view to the
    // warning view. When several views are absent, only the earliest in this order is reported,
    // because each break leaves the block at once.
    missingId: {
      id = R.id.paymentKindListBankPaymentModeView;
      ServiceConnectorView paymentKindListBankPaymentModeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListBankPaymentModeView == null) {
        break missingId;
      }

      id = R.id.paymentKindListCharityPaymentModeView;
      ServiceConnectorView paymentKindListCharityPaymentModeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListCharityPaymentModeView == null) {
        break missingId;
      }

      id = R.id.paymentKindListContainer;
      ScrollView paymentKindListContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListContainer == null) {
        break missingId;
      }

      id = R.id.paymentKindListFooterTextView;
      TextView paymentKindListFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListFooterTextView == null) {
        break missingId;
      }

      id = R.id.paymentKindListIllustration;
      ImageView paymentKindListIllustration = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListIllustration == null) {
        break missingId;
      }

      // The Group is required like any other child; a layout without it fails here even if every
      // visible view exists.
      id = R.id.paymentKindListKindGroup;
      Group paymentKindListKindGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListKindGroup == null) {
        break missingId;
      }

      id = R.id.paymentKindListPaypalPaymentModeView;
      ServiceConnectorView paymentKindListPaypalPaymentModeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListPaypalPaymentModeView == null) {
        break missingId;
      }

      id = R.id.paymentKindListSecondaryPaymentHeader;
      TextView paymentKindListSecondaryPaymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListSecondaryPaymentHeader == null) {
        break missingId;
      }

      id = R.id.paymentKindListSecondaryPaymentHeaderImage;
      ImageView paymentKindListSecondaryPaymentHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListSecondaryPaymentHeaderImage == null) {
        break missingId;
      }

      id = R.id.paymentKindListSecondaryPaymentLayout;
      LinearLayout paymentKindListSecondaryPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListSecondaryPaymentLayout == null) {
        break missingId;
      }

      id = R.id.paymentKindListVenmoPaymentModeView;
      ServiceConnectorView paymentKindListVenmoPaymentModeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListVenmoPaymentModeView == null) {
        break missingId;
      }

      id = R.id.paymentKindListWarningView;
      WarningView paymentKindListWarningView = ViewBindings.findChildViewById(rootView, id);
      if (paymentKindListWarningView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view, so every argument is non-null.
      return new FragmentPaymentKindListBinding((ConstraintLayout) rootView,
          paymentKindListBankPaymentModeView, paymentKindListCharityPaymentModeView,
          paymentKindListContainer, paymentKindListFooterTextView, paymentKindListIllustration,
          paymentKindListKindGroup, paymentKindListPaypalPaymentModeView,
          paymentKindListSecondaryPaymentHeader, paymentKindListSecondaryPaymentHeaderImage,
          paymentKindListSecondaryPaymentLayout, paymentKindListVenmoPaymentModeView,
          paymentKindListWarningView);
    }
    // id still holds the last value assigned before the break. If, say, only the Venmo view is
    // missing, eleven lookups have run and the message names paymentKindListVenmoPaymentModeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
