/*
 * Vertical list of submitted coupons showing, for each one, whether it passed validation against
 * the API error list. Rows reuse the scanned-offer row layout: a check icon with a success label
 * for valid coupons, or a cross icon with the coupon's error message in warning color. Validity is
 * computed when a row is added, so setErrorList must be called before addAllCoupons. The delete
 * icon is hidden, because this list is read-only.
 */
package com.velnemex.sdk.features.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.velnemex.sdk.R;
import com.velnemex.sdk.core.errors.ApiErrorObject;
import com.velnemex.sdk.core.model.submission.Coupon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ValidationCouponListView extends LinearLayout {

    /**
     * Starts empty, so until an error list is set every isValid check runs against no errors.
     */
    private List<ApiErrorObject> mErrorList;

    public ValidationCouponListView(Context context) {
        super(context);
        init();
    }

    public ValidationCouponListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ValidationCouponListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.shm_spacing_small) * 2 + getResources().getDimensionPixelOffset(R.dimen.shm_velnemex_button_height)
                /* 2*small padding + velnemex button height */);
        setShowDividers(SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_END);
        setDividerDrawable(AppCompatResources.getDrawable(getContext(), com.velnemex.sparrow.R.drawable.divider_border_primary_1));

        mErrorList = new ArrayList<>();
    }

    public void setErrorList(List<ApiErrorObject> errorList) {
        // Stores the reference; rows already added are not redrawn.
        mErrorList = errorList;
    }

    public void addAllCoupons(List<Coupon> coupons, boolean sort) {
        if(sort) {
            // The comparator returns -1 when only A is invalid, so invalid coupons come first;
            // Collections.sort is stable, so order within each group is kept. The caller's list is
            // sorted in place.
            Collections.sort(coupons, (couponA, couponB) -> {
                boolean isValidA = couponA.isValid(mErrorList);
                boolean isValidB = couponB.isValid(mErrorList);
                if (isValidA && !isValidB) return 1;
                else if (!isValidA && isValidB) return -1;
                else return 0;
            });
        }

        // Rows are appended in list order and add to any rows already present.
        for (Coupon coupon : coupons) addCoupon(coupon);
    }

    private void addCoupon(Coupon coupon) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_scanned_offer_list_view, this, false);
        boolean isSuccessful = coupon.isValid(mErrorList);

        ((TextView) view.findViewById(R.id.item_scanned_offer_title)).setText(coupon.getOffer().getTitle());

        TextView rebateSummary = view.findViewById(R.id.item_scanned_offer_rebate_summary);
        // Lifts the line limit so a long error message is shown in full.
        rebateSummary.setMaxLines(Integer.MAX_VALUE);
        rebateSummary.setText(isSuccessful ? getContext().getString(R.string.shm_submission_error_interstitial_submit_coupon_label) : coupon.getErrorHumanMessage(mErrorList));
        rebateSummary.setTextColor(getContext().getColor(isSuccessful ? com.velnemex.sparrow.R.color.contentSecondary : com.velnemex.sparrow.R.color.warningPrimary));

        ImageView iconView = view.findViewById(R.id.scanned_offer_checkbox);
        iconView.setImageDrawable(AppCompatResources.getDrawable(
                getContext(),
                isSuccessful ? com.velnemex.sparrow.R.drawable.ic_check_square : com.velnemex.sparrow.R.drawable.ic_cross_square)
        );

        ImageView deleteButton = view.findViewById(R.id.scanned_offer_list_image_view);
        // INVISIBLE rather than GONE keeps the icon's space, so the row keeps the shared layout's
        // width.
        deleteButton.setVisibility(INVISIBLE);

        // Appended at the end, so rows keep the order of the given list.
        addView(view);
    }
}
