/*
 * Shows a non-cancellable dialog that lists product names and reports the one the user taps as the
 * result of a Single. newInstance rejects lists with fewer than two products and packs the rest
 * into the fragment arguments, and onViewCreated builds a plain text row for each product.
 * showAlertForResult stores the subscriber's emitter and shows the dialog. A product row completes
 * that emitter with its product, and the cancel icon completes it with ShmUserCancelledException;
 * both then dismiss the dialog.
 */
package com.velnemex.sdk.features.scanner.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.sharedentities.ShmProduct;
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sparrow.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class ProductChoiceAlert extends DialogFragment {
    private static final String ARGS_PRODUCTS_LIST_KEY = "products";

    /**
     * Emitter of the current showAlertForResult subscription; it is null when the dialog is shown
     * any other way, which is why the click handlers check it.
     */
    private SingleEmitter<? super ShmProduct> mSubscriber;

    public ProductChoiceAlert() {
        // Required empty public constructor
    }

    public static Single<ProductChoiceAlert> newInstance(List<ShmProduct> products) {
        // A list with one product or none fails immediately with an error Single, so the dialog
        // only appears when there is a real choice; a null list throws on size().
        if (products.size() < 2) {
            return Single.error(new IllegalArgumentException("Products must have at least 2 products"));
        }

        // Deferred so each subscription gets a new fragment whose arguments hold a copy of the
        // products.
        return Single.defer(() -> {
            ProductChoiceAlert alert = new ProductChoiceAlert();

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(ARGS_PRODUCTS_LIST_KEY, new ArrayList(products));
            alert.setArguments(bundle);

            return Single.just(alert);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VelnemexSdk) VelnemexSdk.getInstance()).onLogPage(ShmAnalyticPage.PRODUCT_SELECTION_LIST, null);

        // customise dialog
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawableResource(R.drawable.background_bg_secondary_24);
            dialogWindow.getAttributes().windowAnimations = com.velnemex.sdk.R.style.ShmDialogAnimation;
        }
        // Back presses and outside touches cannot close the dialog, which leaves the cancel icon
        // and the product rows as the only ways out.
        setCancelable(false);

        return inflater.inflate(com.velnemex.sdk.R.layout.shm_alert_list_choice, container, true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final List<ShmProduct> products = getArguments().getParcelableArrayList(ARGS_PRODUCTS_LIST_KEY);
        if (products != null) {
            Resources resources = getContext().getResources();

            LinearLayout linearLayout = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_linear_layout);

            TextView title = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_title_text_view);
            // Unlike the offer list, this title is a fixed string resource and is not passed
            // through the arguments.
            title.setText(com.velnemex.sdk.R.string.shm_submission_scan_alert_product_choice_title_label);

            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(resources.getDrawable(R.drawable.divider_border_primary_1));

            ImageView cancel = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_cancel_image_view);
            cancel.setOnClickListener(view1 -> {
                if (mSubscriber != null) {
                    mSubscriber.onError(new ShmUserCancelledException());
                }
                dismiss();
            });

            final LinearLayout scrollContainer = view.findViewById(com.velnemex.sdk.R.id.alert_list_choice_scroll_container);
            scrollContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            scrollContainer.setDividerDrawable(resources.getDrawable(R.drawable.divider_border_primary_1));

            for (ShmProduct product : products) {
                int padding = resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.shm_spacing_normal);

                TextView productView = new AppCompatTextView(getContext());
                productView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // getDimensionPixelSize already returns pixels, so the size is applied with
                // COMPLEX_UNIT_PX to keep it from being scaled a second time.
                productView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.shm_font_normal));
                productView.setPadding(padding, padding, padding, padding);
                productView.setText(product.getName());

                // The lambda captures the loop variable, so each row emits its own product before
                // dismissing.
                productView.setOnClickListener(view1 -> {
                    if (mSubscriber != null) {
                        mSubscriber.onSuccess(product);
                    }
                    dismiss();
                });
                // Appending at the current child count keeps the rows in list order.
                scrollContainer.addView(productView, scrollContainer.getChildCount());
            }
        }
    }

    /**
     * The dialog appears only when the Single is subscribed; a second subscription overwrites
     * mSubscriber and shows the dialog again.
     */
    public Single<ShmProduct> showAlertForResult(FragmentManager manager) {
        return Single.create(subscriber -> {
            mSubscriber = subscriber;
            show(manager, "dialog");
        });
    }
}
