/*
 * Gives typed access to the seventeen views of the activity_multi_scan layout: the scanner, the
 * scanned-item list, and two interstitial panels with images, texts and buttons. Either inflate
 * overload builds the hierarchy and passes its root to bind. bind resolves each child by id, in a
 * fixed order, and stores them all in one immutable instance. The root ConstraintLayout is kept
 * both as the private root and as multiScanConstraintLayout. So callers that reach the constraint
 * container through that field and through getRoot get the same object.
 */
package com.velnemex.sdk.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.view.CrescendoView;
import com.velnemex.sdk.features.scanner.view.MultiSubmitScannerView;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sdk.features.scanner.view.SubmissionOfferListView;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.atoms.SparrowOutlineButton;

/**
 * A view binding class for the layout/activity_multi_scan.xml
 */
public final class ActivityMultiScanBinding implements ViewBinding {

    /**
     * Reached only through getRoot; bind assigns the same view to multiScanConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SdkHeaderView headerView;

    @NonNull
    public final ImageView multiScanBarcodeInstructionsNoItemImageView;

    @NonNull
    public final TextView multiScanBarcodeInstructionsNoItemTextView;

    @NonNull
    public final ImageView multiScanBarcodeInstructionsOneItemImageView;

    @NonNull
    public final TextView multiScanBarcodeInstructionsOneItemTextView;

    @NonNull
    public final SubmissionOfferListView multiScanBarcodeScannedList;

    /**
     * Not a separate child: bind casts the root into this field instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout multiScanConstraintLayout;

    @NonNull
    public final CrescendoView multiScanCrescendoView;

    @NonNull
    public final TextView multiScanErrorBannerTextView;

    @NonNull
    public final LinearLayout multiScanInterstitialNoItem;

    @NonNull
    public final LinearLayout multiScanInterstitialOneItem;

    @NonNull
    public final MultiSubmitScannerView multiScanScannerView;

    @NonNull
    public final ScrollView multiScanScrollView;

    @NonNull
    public final PrimaryButton multiScanSubmitButton;

    /**
     * Typed only as View, so bind applies no cast to it, and any widget with its id is accepted.
     */
    @NonNull
    public final View multiScanWhiteBackground;

    @NonNull
    public final SparrowOutlineButton scannerOffersNoBarcodeButton;

    /**
     * Parameter order must match the argument order in bind's return. Several neighbouring
     * parameters share a type, such as the two ImageView and three TextView ones, so a swap would
     * compile and bind the wrong views.
     */
    private ActivityMultiScanBinding(@NonNull
                                     ConstraintLayout rootView, @NonNull
                                     SdkHeaderView headerView, @NonNull
                                     ImageView multiScanBarcodeInstructionsNoItemImageView, @NonNull
                                     TextView multiScanBarcodeInstructionsNoItemTextView, @NonNull
                                     ImageView multiScanBarcodeInstructionsOneItemImageView, @NonNull
                                     TextView multiScanBarcodeInstructionsOneItemTextView, @NonNull
                                     SubmissionOfferListView multiScanBarcodeScannedList, @NonNull
                                     ConstraintLayout multiScanConstraintLayout, @NonNull
                                     CrescendoView multiScanCrescendoView, @NonNull
                                     TextView multiScanErrorBannerTextView, @NonNull
                                     LinearLayout multiScanInterstitialNoItem, @NonNull
                                     LinearLayout multiScanInterstitialOneItem, @NonNull
                                     MultiSubmitScannerView multiScanScannerView, @NonNull
                                     ScrollView multiScanScrollView, @NonNull
                                     PrimaryButton multiScanSubmitButton, @NonNull
                                     View multiScanWhiteBackground, @NonNull
                                     SparrowOutlineButton scannerOffersNoBarcodeButton) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.multiScanBarcodeInstructionsNoItemImageView = multiScanBarcodeInstructionsNoItemImageView;
        this.multiScanBarcodeInstructionsNoItemTextView = multiScanBarcodeInstructionsNoItemTextView;
        this.multiScanBarcodeInstructionsOneItemImageView = multiScanBarcodeInstructionsOneItemImageView;
        this.multiScanBarcodeInstructionsOneItemTextView = multiScanBarcodeInstructionsOneItemTextView;
        this.multiScanBarcodeScannedList = multiScanBarcodeScannedList;
        this.multiScanConstraintLayout = multiScanConstraintLayout;
        this.multiScanCrescendoView = multiScanCrescendoView;
        this.multiScanErrorBannerTextView = multiScanErrorBannerTextView;
        this.multiScanInterstitialNoItem = multiScanInterstitialNoItem;
        this.multiScanInterstitialOneItem = multiScanInterstitialOneItem;
        this.multiScanScannerView = multiScanScannerView;
        this.multiScanScrollView = multiScanScrollView;
        this.multiScanSubmitButton = multiScanSubmitButton;
        this.multiScanWhiteBackground = multiScanWhiteBackground;
        this.scannerOffersNoBarcodeButton = scannerOffersNoBarcodeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ActivityMultiScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // parent and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ActivityMultiScanBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root rather than parent, which bind's
        // ConstraintLayout cast depends on.
        View root = inflater.inflate(R.layout.activity_multi_scan, parent, false);
        if (attachToParent) {
            // Attaching is a separate step after inflation, done only on request; a null parent
            // here throws before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided views and returns the associated {@code ActivityMultiScanBinding}. Throws
     * a {@link NullPointerException} if a view is {@code null} or belongs to the wrong view.
     */
    @NonNull
    public static ActivityMultiScanBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id of the view that was not
        // found.
        int id;
        // Leaving this block early means a view is absent. Falling off its end is impossible,
        // because the last statement inside returns.
        missingId:
        {
            // The order of lookups decides which view is named when several are absent. Only the
            // first failure in this sequence is reported.
            id = R.id.headerView;
            SdkHeaderView headerView = (SdkHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.multi_scan_barcode_instructions_no_item_image_view;
            // The cast trusts the layout: a non-ImageView under this id raises ClassCastException,
            // not the missing-view exception.
            ImageView multiScanBarcodeInstructionsNoItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanBarcodeInstructionsNoItemImageView == null) {
                break missingId;
            }

            id = R.id.multi_scan_barcode_instructions_no_item_text_view;
            TextView multiScanBarcodeInstructionsNoItemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanBarcodeInstructionsNoItemTextView == null) {
                break missingId;
            }

            id = R.id.multi_scan_barcode_instructions_one_item_image_view;
            ImageView multiScanBarcodeInstructionsOneItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanBarcodeInstructionsOneItemImageView == null) {
                break missingId;
            }

            id = R.id.multi_scan_barcode_instructions_one_item_text_view;
            TextView multiScanBarcodeInstructionsOneItemTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanBarcodeInstructionsOneItemTextView == null) {
                break missingId;
            }

            id = R.id.multi_scan_barcode_scanned_list;
            // SubmissionOfferListView is a custom view, so its class must match the layout element
            // exactly for this cast to succeed.
            SubmissionOfferListView multiScanBarcodeScannedList = (SubmissionOfferListView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanBarcodeScannedList == null) {
                break missingId;
            }

            // The root is cast midway through the lookups. A root that is not a ConstraintLayout
            // therefore fails here, before the crescendo and later views are checked.
            ConstraintLayout multiScanConstraintLayout = (ConstraintLayout) rootView;

            // From here on, a miss reports one of the remaining ids, since every earlier view has
            // been found.
            id = R.id.multi_scan_crescendo_view;
            CrescendoView multiScanCrescendoView = (CrescendoView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanCrescendoView == null) {
                break missingId;
            }

            id = R.id.multi_scan_error_banner_text_view;
            TextView multiScanErrorBannerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanErrorBannerTextView == null) {
                break missingId;
            }

            id = R.id.multi_scan_interstitial_no_item;
            LinearLayout multiScanInterstitialNoItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiScanInterstitialNoItem == null) {
                break missingId;
            }

            id = R.id.multi_scan_interstitial_one_item;
            LinearLayout multiScanInterstitialOneItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (multiScanInterstitialOneItem == null) {
                break missingId;
            }

            id = R.id.multi_scan_scanner_view;
            // The scanner view is found like any other child; bind does nothing to start or
            // configure it.
            MultiSubmitScannerView multiScanScannerView = (MultiSubmitScannerView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanScannerView == null) {
                break missingId;
            }

            id = R.id.multi_scan_scroll_view;
            ScrollView multiScanScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (multiScanScrollView == null) {
                break missingId;
            }

            id = R.id.multi_scan_submit_button;
            PrimaryButton multiScanSubmitButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
            if (multiScanSubmitButton == null) {
                break missingId;
            }

            id = R.id.multi_scan_white_background;
            // findChildViewById already returns View, so this one needs no cast.
            View multiScanWhiteBackground = ViewBindings.findChildViewById(rootView, id);
            if (multiScanWhiteBackground == null) {
                break missingId;
            }

            // Unlike the other ids, this one is camelCase, so the error message for it shows
            // scannerOffersNoBarcodeButton rather than an underscored name.
            id = R.id.scannerOffersNoBarcodeButton;
            SparrowOutlineButton scannerOffersNoBarcodeButton = (SparrowOutlineButton) ViewBindings.findChildViewById(rootView, id);
            if (scannerOffersNoBarcodeButton == null) {
                break missingId;
            }

            // The root is cast a second time for the private field. It is the same object as
            // multiScanConstraintLayout, so both fields always point to one view.
            return new ActivityMultiScanBinding((ConstraintLayout) rootView, headerView,
                    multiScanBarcodeInstructionsNoItemImageView, multiScanBarcodeInstructionsNoItemTextView,
                    multiScanBarcodeInstructionsOneItemImageView, multiScanBarcodeInstructionsOneItemTextView,
                    multiScanBarcodeScannedList, multiScanConstraintLayout, multiScanCrescendoView,
                    multiScanErrorBannerTextView, multiScanInterstitialNoItem, multiScanInterstitialOneItem,
                    multiScanScannerView, multiScanScrollView, multiScanSubmitButton, multiScanWhiteBackground,
                    scannerOffersNoBarcodeButton);
        }
        // Runs only after a break, with id set to the first missing view. The name takes the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The view's absence is reported as a NullPointerException, keeping the failure type that
        // the lookups would have caused.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
