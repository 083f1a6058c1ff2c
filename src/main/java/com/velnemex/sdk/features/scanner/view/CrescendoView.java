/*
 * Compound view for the crescendo step, where several barcodes are scanned for one offer before it
 * can be submitted. Each constructor inflates the layout and creates a CrescendoPresenter bound to
 * this view. Scans arrive through onBarcodeScanned and go to the presenter, which calls back
 * initView, addBarcode, updateSubmitButtonState and resetView. displayCrescendo wraps the
 * presenter's initOffer in a Single whose emitter the presenter completes with the collected list.
 * Progress shows on a step bar when the offer has a maximum scan count, otherwise as a counter
 * text.
 */
package com.velnemex.sdk.features.scanner.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.velnemex.sdk.R;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.features.commons.views.StepBar;
import com.velnemex.sdk.features.scanner.model.BarcodeFormat;
import com.velnemex.sdk.features.scanner.presenter.CrescendoPresenter;
import com.velnemex.sdk.features.scanner.presenter.iview.ICrescendoView;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.utils.StringSource;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class CrescendoView extends ConstraintLayout implements ICrescendoView {

    private CrescendoPresenter mPresenter;
    private PrimaryButton mSubmitButton;
    private ImageView mCancelButton;
    private StepBar mStepBar;
    private TextView mCounterView;
    private TextView mOfferTitle;
    private TextView mOfferRebate;
    private ImageView mOfferImage;

    /**
     * Chooses which widget addBarcode updates; initView sets it from the offer's maximum and
     * resetView puts it back to true.
     */
    private boolean hasMaximum = true;

    public CrescendoView(Context context) {
        super(context);
        init();
    }

    public CrescendoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CrescendoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor runs this, so every field is assigned before the presenter or the other
     * methods touch it.
     */
    private void init() {
        inflate(getContext(), R.layout.crescendo_view, this);

        mPresenter = new CrescendoPresenter(this);

        mSubmitButton = findViewById(R.id.crescendo_view_submit_button);
        // Stays disabled until the presenter reports through updateSubmitButtonState that the
        // objective is reached.
        mSubmitButton.setEnabled(false);
        mSubmitButton.setButtonText(new StringSource.Res(R.string.shm_submission_scan_crescendo_submit_button, new ArrayList<>()));
        mSubmitButton.setOnClickListener((v) -> mPresenter.onSubmitButtonClicked());

        mCancelButton = findViewById(R.id.crescendo_view_cancel_icon);
        mCancelButton.setOnClickListener((v) -> mPresenter.onCancelButtonClicked());

        mStepBar = findViewById(R.id.crescendo_view_step_bar);
        mCounterView = findViewById(R.id.crescendo_view_counter_text_view);

        mOfferTitle = findViewById(R.id.crescendo_view_item_title);
        mOfferRebate = findViewById(R.id.crescendo_view_item_rebate);
        mOfferImage = findViewById(R.id.crescendo_view_item_image_view);
    }

    /**
     * Only forwards the scan; the meaning of the emitted boolean is decided by the presenter.
     */
    public Single<Boolean> onBarcodeScanned(String barcode, BarcodeFormat format) {
        return mPresenter.onBarcodeScanned(barcode, format);
    }

    @Override
    public void initView(ICrescendoView.CrescendoItemData data) {
        mOfferTitle.setText(data.getTitle());
        if (data.getSubtitle() != null) {
            mOfferRebate.setText(data.getSubtitle());
            mOfferRebate.setVisibility(VISIBLE);
        }
        else mOfferRebate.setVisibility(GONE);

        if (data.getImageUrl() != null) Glide.with(getContext()).load(data.getImageUrl()).into(mOfferImage);

        // A null maximum means an open-ended count: with a maximum of 5 the step bar is set up for
        // 5, with null the counter text is shown instead.
        hasMaximum = data.getMaxScan() != null;
        if (hasMaximum) {
            mCounterView.setVisibility(GONE);
            mStepBar.setVisibility(VISIBLE);
            mStepBar.setCurrentStep(data.getNbScanned(), 0);
            mStepBar.configure(data.getMaxScan(), data.getSteps(), false);
        } else {
            mStepBar.setVisibility(GONE);
            mCounterView.setVisibility(VISIBLE);
            updateCounter(data.getNbScanned());
        }
    }

    @Override
    public void addBarcode(String barcode, Integer scannedCount) {
        if (hasMaximum) {
            mStepBar.setCurrentStep(scannedCount, 0);
        } else {
            updateCounter(scannedCount);
        }

        mSubmitButton.setButtonText(new StringSource.Res(R.string.shm_submission_scan_crescendo_submit_button, new ArrayList<>()));
    }

    @Override
    public void updateSubmitButtonState(Boolean crescendoObjectiveIsReached) {
        mSubmitButton.setEnabled(crescendoObjectiveIsReached);
    }

    @Override
    public void resetView() {
        mSubmitButton.setEnabled(false);
        mStepBar.setCurrentStep(0, 0);
        // Clears the step bar with zero steps and an empty map, so the next initView starts from a
        // blank configuration.
        mStepBar.configure(0, new SparseArray<>(), false);
        mCounterView.setText("");
        hasMaximum = true;
    }

    public Single<List<String>> displayCrescendo(ShmOffer offer, String barcode, AlertListener alertListener, FragmentManager fragmentManager) {
        // Single.create defers initOffer until subscription, and each subscriber triggers its own
        // initOffer call with a fresh emitter.
        return Single.create(emitter -> mPresenter.initOffer(offer, barcode, emitter, alertListener, fragmentManager));
    }

    private void updateCounter(int count) {
        String countText = Integer.toString(count);
        String counterText = getContext().getResources().getQuantityString(R.plurals.shm_continuity_counter_label, count, count);
        int color = getContext().getColor(com.velnemex.sparrow.R.color.accent);
        ForegroundColorSpan accentColor = new ForegroundColorSpan(color);

        SpannableStringBuilder spannableText = new SpannableStringBuilder();
        // Colors the first occurrence of the count digits in the formatted plural: for count 3 and
        // a label "3 scanned", the span covers 0 to 1.
        int accentRangeIndex = counterText.indexOf(countText);

        spannableText.append(counterText).setSpan(accentColor, accentRangeIndex, accentRangeIndex + countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCounterView.setText(spannableText);
    }

    public int getNbScanned() {
        return mPresenter.getNbScanned();
    }

    /**
     * Passed through displayCrescendo to the presenter, which reports when its alerts appear and
     * disappear.
     */
    public interface AlertListener {
        void onAlertDisplayed();

        void onAlertHidden();
    }
}
