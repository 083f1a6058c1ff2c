/*
 * Vertical list of the offers scanned so far, with the newest row on top. Each row shows the offer
 * title and its current rebate summary, plus a delete icon. Tapping that icon opens a confirmation
 * dialog; a positive answer removes the row and tells the listener which offer was dropped. The
 * dialog subscription is kept so it can be disposed when the view leaves the window.
 */
package com.velnemex.sdk.features.scanner.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.velnemex.sdk.R;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.features.scanner.listener.ISubmissionOfferListListener;
import com.velnemex.sdk.helpers.DialogHelper;

import io.reactivex.disposables.Disposable;

public class SubmissionOfferListView extends LinearLayout {

    /**
     * The constructor's context, used for the dialog and its strings.
     */
    private final Context mContext;
    /**
     * Must be set through setListener before the user confirms a deletion, since the confirmation
     * calls it directly.
     */
    private ISubmissionOfferListListener mListener;
    /**
     * Holds only the latest dialog subscription; opening another dialog overwrites it.
     */
    private Disposable mDisposable;

    public SubmissionOfferListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SubmissionOfferListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SubmissionOfferListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void setListener(ISubmissionOfferListListener listener) {
        this.mListener = listener;
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // Animates rows as they are inserted and removed.
        setLayoutTransition(new LayoutTransition());
        setPadding(
                0,
                0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.shm_spacing_small) * 2 + getResources().getDimensionPixelOffset(R.dimen.shm_velnemex_button_height)
                /* 2*small padding + velnemex button height */);

        // Draws a divider between rows and one after the last row.
        setShowDividers(SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END);
        setDividerDrawable(ResourcesCompat.getDrawable(getResources(), com.velnemex.sparrow.R.drawable.divider_border_primary_1, null));
    }

    public void addOffer(ShmOffer offer, int validOffersSize) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_scanned_offer_list_view, this, false);
        ((TextView) view.findViewById(R.id.item_scanned_offer_title)).setText(offer.getTitle());
        TextView rebateSummary = view.findViewById(R.id.item_scanned_offer_rebate_summary);
        // The summary depends on how many valid offers are scanned, so the caller passes that
        // count; a null summary hides the line.
        String summary = offer.getCurrentRebate(validOffersSize);
        if (summary != null) {
            rebateSummary.setText(summary);
            rebateSummary.setVisibility(VISIBLE);
        } else
            rebateSummary.setVisibility(GONE);

        ImageView deleteButton = view.findViewById(R.id.scanned_offer_list_image_view);
        // The lambda captures this row and its offer, so confirming removes exactly this entry.
        deleteButton.setOnClickListener(v -> showDeleteOfferDialog(view, offer));

        // Index 0 inserts the new row above the others, keeping the newest first.
        addView(view, 0);
    }

    private void showDeleteOfferDialog(View view, ShmOffer offer) {
        // Only a true answer removes the row and notifies the listener; false leaves the list
        // unchanged and errors are printed.
        mDisposable = DialogHelper.showConfirmationAlert(mContext, mContext.getString(R.string.shm_scanned_list_alert_message_label), mContext.getString(R.string.shm_scanned_list_alert_yes_button_label), mContext.getString(R.string.shm_scanned_list_alert_no_button_label)).subscribe(isValidated -> {
            if (isValidated) {
                removeView(view);
                mListener.removeScannedOffer(offer);
            }
        }, (throwable -> {throwable.printStackTrace();}));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing stops a pending dialog answer from touching the view after it is detached.
        if (mDisposable != null) mDisposable.dispose();

        super.onDetachedFromWindow();
    }
}
