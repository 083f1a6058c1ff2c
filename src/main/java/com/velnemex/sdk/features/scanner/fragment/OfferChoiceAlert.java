/*
 * Shows a non-cancellable dialog that lists offers and reports the one the user taps as the result
 * of a Single. newInstance packs the offers and the title into the fragment arguments, and
 * onViewCreated reads them back and builds one row per offer. showAlertForResult stores the
 * subscriber's emitter and shows the dialog, and the row and cancel click handlers later complete
 * that emitter. A row completes the emitter only when hasReachedLimit, which reads the SDK
 * session's pending item counts, says the offer can still take items; otherwise a max-reached
 * alert appears and the list stays open.
 */
package com.velnemex.sdk.features.scanner.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.helpers.DialogHelper;
import com.velnemex.sparrow.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class OfferChoiceAlert extends DialogFragment {
    private static final String ARGS_OFFER_LIST_KEY = "offers";
    private static final String ARGS_ALERT_TITLE = "alert_title";

    /**
     * Emitter of the current showAlertForResult subscription; it stays null when the dialog is
     * shown some other way, so every click handler checks it before emitting.
     */
    private SingleEmitter<? super ShmOffer> mSubscriber;

    public OfferChoiceAlert() {
        // Required empty public constructor
    }

    public static Single<OfferChoiceAlert> newInstance(List<ShmOffer> offers, String title) {
        // An empty list fails at once with an error Single instead of building a dialog, and a
        // null list throws here because isEmpty is called on it.
        if (offers.isEmpty()) {
            return Single.error(new IllegalArgumentException("offers can't be empty"));
        }
        // Deferred so each subscription builds a fresh fragment; the offers are copied into an
        // ArrayList because the bundle stores a parcelable array list.
        return Single.defer(() -> {
            OfferChoiceAlert alert = new OfferChoiceAlert();

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ARGS_OFFER_LIST_KEY, new ArrayList(offers));
            bundle.putString(ARGS_ALERT_TITLE, title);
            alert.setArguments(bundle);

            return Single.just(alert);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VelnemexSdk) VelnemexSdk.getInstance()).onLogPage(ShmAnalyticPage.OFFER_SELECTION_LIST, null);

        // customise dialog
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawableResource(R.drawable.background_bg_secondary_24);
            dialogWindow.getAttributes().windowAnimations = com.velnemex.sdk.R.style.ShmDialogAnimation;
        }
        // With cancelling off, back presses and outside touches do not close the dialog, so it
        // only closes through the cancel icon or an accepted offer row, and both of these report
        // to the emitter.
        setCancelable(false);

        return inflater.inflate(com.velnemex.sdk.R.layout.shm_alert_list_choice, container, true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<ShmOffer> offers = getArguments().getParcelableArrayList(ARGS_OFFER_LIST_KEY);
        if (offers != null) {
            Resources resources = getContext().getResources();

            LinearLayout linearLayout = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_linear_layout);

            String alertTitle = getArguments().getString(ARGS_ALERT_TITLE);
            TextView title = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_title_text_view);
            title.setText(alertTitle);

            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(resources.getDrawable(R.drawable.divider_border_primary_1));

            ImageView cancel = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_cancel_image_view);
            // Cancelling is signalled as a ShmUserCancelledException error rather than a success,
            // so subscribers can tell a dismissal apart from a choice.
            cancel.setOnClickListener(view1 -> {
                if (mSubscriber != null) {
                    mSubscriber.onError(new ShmUserCancelledException());
                }
                dismiss();
            });

            final LinearLayout scrollContainer = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_scroll_container);
            scrollContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            scrollContainer.setDividerDrawable(resources.getDrawable(R.drawable.divider_border_primary_1));

            for (ShmOffer offer : offers) {
                // Inflated against linearLayout only to get layout parameters; with attachToRoot
                // false the row is not attached there and is added to scrollContainer below.
                View menuItem = LayoutInflater.from(getContext()).inflate(com.velnemex.sdk.R.layout.shm_item_multi_submit_offer, linearLayout, false);

                TextView offerTitle = menuItem.findViewById(com.velnemex.sdk.R.id.item_multi_submit_offer_title);
                offerTitle.setText(offer.getTitle());

                TextView summary = menuItem.findViewById(com.velnemex.sdk.R.id.item_multi_submit_offer_rebate);
                // Offers without a rebate summary hide the summary line with GONE, so it takes no
                // space in the row.
                if (offer.getRebateSummary() != null) {
                    summary.setText(offer.getRebateSummary());
                    summary.setVisibility(View.VISIBLE);
                } else {
                    summary.setVisibility(View.GONE);
                }

                ImageView productView = menuItem.findViewById(com.velnemex.sdk.R.id.item_multi_submit_offer_image);
                Glide.with(getContext()).load(offer.getImageUrl()).into(productView);

                menuItem.setOnClickListener(view1 -> {
                    // An offer at its limit keeps the dialog open and emits nothing, so the user
                    // can still pick another offer or cancel.
                    if (!hasReachedLimit(offer)) {
                        if (mSubscriber != null) {
                            mSubscriber.onSuccess(offer);
                        }
                        dismiss();
                    } else {
                        DialogHelper.showItemsMaxReachedAlert(getContext(), offer.getTitle()).subscribe(
                                () -> {},
                                Throwable::printStackTrace
                        );
                    }
                });
                // Passing the current child count as the index appends, so rows keep the order of
                // the offers list.
                scrollContainer.addView(menuItem, scrollContainer.getChildCount());
            }
        }
    }

    /**
     * Returns true when the offer is flagged as at its limit, or when the session already holds as
     * many pending items as the offer allows. For a multiple-use offer with 3 remaining items and
     * 3 pending, 3 - 3 = 0 is not above zero, so the limit is reached; with 2 pending, 1 remains
     * and the row is accepted.
     */
    private boolean hasReachedLimit(ShmOffer offer) {
        if (offer.isLimitReached()) {
            return true;
        }

        boolean canScanMore;
        if (offer.isUsabilityMultiple()) {
            int itemMax = offer
                    .getSubmissionSettings()
                    .getProductSelectionConfiguration().getRemainingItems();
            VelnemexSdk velnemexSdk = (VelnemexSdk) VelnemexSdk.getInstance();
            int itemAlreadyPending = velnemexSdk.getSession().itemsPending(offer.getIdentifier());
            canScanMore = itemMax - itemAlreadyPending > 0;
        } else {
            VelnemexSdk velnemexSdk = (VelnemexSdk) VelnemexSdk.getInstance();
            int itemAlreadyPending = velnemexSdk.getSession().itemsPending(offer.getIdentifier());
            canScanMore = itemAlreadyPending == 0; //no pending to assure that only one is scanned
        }

        return !canScanMore;
    }

    /**
     * Nothing is shown until the Single is subscribed; each subscription replaces mSubscriber and
     * shows the dialog again under the tag "dialog".
     */
    public Single<ShmOffer> showAlertForResult(FragmentManager manager) {
        return Single.create(subscriber -> {
            mSubscriber = subscriber;
            show(manager, "dialog");
        });
    }

}
