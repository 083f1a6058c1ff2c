/*
 * Holds the views of one node card in a list and sizes nearly everything from the screen width.
 * The card width is that width less a 2.5% margin on each side, and the card height is 44.16% of
 * the card width. Status, badge, title, tagline, pricing and social photo sizes are all fractions
 * of that height. Butter Knife fills the fields in the constructor, and callers then invoke the
 * setters for each bound item, each of which shows or hides its own view. setLifecycle and
 * setNewnessInformation both write to the same lifecycle label, so the later call decides its text
 * and colour.
 */
package com.velnemex.features.home.binders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velnemex.R;
import com.velnemex.VelnemexApplication;
import com.velnemex.core.models.entities.ui.LottieJson;
import com.velnemex.core.models.entities.ui.TextStyle;
import com.velnemex.extensions.LottieExtensionKt;
import com.velnemex.helpers.MetricsHelper;

import java.util.List;

import kotlin.Unit;

public class NodeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Worked chain if MetricsHelper reports 1080 px: card width 1080 - 2 * 27 = 1026, height
     * round(1026 * 0.4416) = 453, status height round(453 * 0.09) = 41, status border round(41 *
     * 0.15) = 6, status text round(41 * 0.7) = 29. The examples below reuse these numbers.
     */
    private static final float NODE_HEIGHT_RATIO = 0.4416f;
    /**
     * The only ratio visible outside the class; the others are private.
     */
    public static final float NODE_SIDE_MARGIN_RATIO = 0.025f;
    private static final float STATUS_BORDER_RATIO = 0.15f;
    private static final float STATUS_RATIO_HEIGHT = 0.09f;
    private static final float TITLE_RATIO_HEIGHT = 0.1f;
    private static final float TAG_LINE_RATIO_HEIGHT = 0.09f;
    private static final float TAG_LINE_BORDER_BOTTOM_RATIO = 0.25f;
    private static final float SOCIAL_PHOTO_RATIO = 0.15f;

    @BindView(R.id.node_name) TextView mNodeName;
    @BindView(R.id.node_type) TextView mNodeType;
    @BindView(R.id.node_tagline) TextView mNodeTagLine;
    @BindView(R.id.lifecycle) TextView mLifeCycle;
    @BindView(R.id.lifecycle_layout) LinearLayout mLifecycleLayout;
    @BindView(R.id.pricing_text_view) TextView mPricingTextView;
    @BindView(R.id.node_usability_text_view) LottieAnimationView mNodeUsabilityLottieAnimationView;
    @BindView(R.id.node_background) ImageView mImageView;
    @BindView(R.id.social_photo) ImageView mSocialPhoto;
    @BindView(R.id.node_card) CardView mNodeCard;
    @BindView(R.id.newBadge) View mNewBadge;
    @BindView(R.id.pricing_horizontal_guideline) Guideline mPricingHorizontalGuideline;
    @BindView(R.id.pricing_vertical_guideline) Guideline mPricingVerticalGuideline;
    @BindView(R.id.node_description) LinearLayout mNodeDescription;
    @BindView(R.id.node_my_selection_button) ImageView mMySelectionButton;

    /**
     * Binding runs here, so every view field is set from construction on. The social photo starts
     * hidden until configureSocialImage gets a non-null URL.
     */
    public NodeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mSocialPhoto.setVisibility(View.GONE);
    }

    /**
     * Mutates the card's existing layout params in place without requesting layout, so the width
     * takes effect at the next layout pass.
     */
    private void setNodeCardWidth(int width) {
        mNodeCard.getLayoutParams().width = width;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getNodeTagLine() {
        return mNodeTagLine;
    }

    /**
     * Sizes the background image to the computed card size, 1026 x 453 in the example, and gives
     * the card the same width. Each call recomputes from the current screen width.
     */
    public void updateNodeHeight() {
        mImageView.getLayoutParams().height = getNodeHeight();
        mImageView.getLayoutParams().width = getNodeWidth();
        setNodeCardWidth(getNodeWidth());
    }

    /**
     * A null style hides only the label and leaves the new badge as it was. A non-null style shows
     * the label at the status text size, with horizontal padding twice the vertical (12, 6, 12, 6
     * px in the example), and hides the new badge.
     */
    public void setLifecycle(TextStyle lifecycleTextStyle) {
        if(lifecycleTextStyle == null) {
            mLifeCycle.setVisibility(View.GONE);
        } else {
            int statusBorderSize = getStatusBorderSize();
            mLifecycleLayout.setPadding(statusBorderSize * 2, statusBorderSize, statusBorderSize * 2, statusBorderSize);
            mLifeCycle.setText(lifecycleTextStyle.getText());
            mLifeCycle.setTextColor(lifecycleTextStyle.getColorInt());
            mLifeCycle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getStatusTextHeight());
            mLifeCycle.setVisibility(View.VISIBLE);
            mNewBadge.setVisibility(View.GONE);
        }
    }

    /**
     * When true, fills the shared lifecycle label with the unseen-offer string in the main colour
     * and shows the badge beside it. When false, hides both, which also removes any label
     * setLifecycle showed before.
     */
    public void setNewnessInformation(Boolean isNew) {
        if (isNew) {
            Context context = VelnemexApplication.Companion.getAppContext();
            int statusBorderSize = getStatusBorderSize();
            mLifecycleLayout.setPadding(statusBorderSize * 2, statusBorderSize, statusBorderSize * 2, statusBorderSize);
            mLifeCycle.setText(context.getString(R.string.offer_list_unseen_offer_tile_label));
            mLifeCycle.setTextColor(context.getResources().getColor(R.color.main));
            mLifeCycle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getStatusTextHeight());

            // The badge is a square of status text height less the border, 29 - 6 = 23 px in the
            // example, set 12 px from the start.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getStatusTextHeight() - statusBorderSize, getStatusTextHeight() - statusBorderSize);
            layoutParams.setMarginStart(statusBorderSize * 2);
            mNewBadge.setLayoutParams(layoutParams);
            mLifeCycle.setVisibility(View.VISIBLE);
            mNewBadge.setVisibility(View.VISIBLE);

        } else {
            mNewBadge.setVisibility(View.GONE);
            mLifeCycle.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty list plays the animations and sets the view height to getExcluAnimationHeight,
     * 48 px in the example. Null or empty cancels any running animation before hiding, so a
     * recycled holder stops animating.
     */
    public void setUsability(List<LottieJson> lottieJsonList) {
        if (lottieJsonList != null && !lottieJsonList.isEmpty()) {
            LottieExtensionKt.playAnimations(mNodeUsabilityLottieAnimationView, lottieJsonList);
            mNodeUsabilityLottieAnimationView.setVisibility(View.VISIBLE);
            ViewKt.updateLayoutParams(mNodeUsabilityLottieAnimationView, layoutParams -> {
                layoutParams.height = getExcluAnimationHeight();
                // The Kotlin updateLayoutParams lambda has to return Unit, which Java must return
                // explicitly.
                return Unit.INSTANCE;
            });
        } else {
            mNodeUsabilityLottieAnimationView.cancelAnimation();
            mNodeUsabilityLottieAnimationView.setVisibility(View.GONE);
        }
    }

    public void setPricing(TextStyle mainText, TextStyle valueText, TextStyle subText) {
        // The pricing block starts three border widths from the top when a main line exists and
        // two otherwise, 18 or 12 px in the example; the vertical guideline is always three border
        // widths.
        mPricingHorizontalGuideline.setGuidelineBegin((mainText != null ? 3 : 2) * getStatusBorderSize());
        mPricingVerticalGuideline.setGuidelineBegin(3 * getStatusBorderSize());

        // Builds up to three lines, each in its own colour. A newline goes before a part only when
        // something precedes it, so absent parts leave no empty lines: with only valueText and
        // subText the text is value, newline, sub.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (mainText != null) {
            builder.append(mainText.getText());
            // A 1x size span keeps the base size; only the colour span changes this part.
            builder.setSpan(new RelativeSizeSpan(1f), 0, mainText.getText().length(), 0);
            builder.setSpan(new ForegroundColorSpan(mainText.getColorInt()), 0, mainText.getText().length(), 0);
        }

        if (valueText != null) {
            if (builder.length() != 0) builder.append("\n");

            // index marks where this part starts, after any newline, so both spans cover this part
            // only and the newline keeps the base size.
            int index = builder.length();
            builder.append(valueText.getText());
            builder.setSpan(new RelativeSizeSpan(2f), index, builder.length(), 0);
            builder.setSpan(new ForegroundColorSpan(valueText.getColorInt()), index, builder.length(), 0);
        }

        if (subText != null) {
            if (builder.length() != 0) builder.append("\n");

            int index = builder.length();
            builder.append(subText.getText());
            builder.setSpan(new RelativeSizeSpan(1f), index, builder.length(), 0);
            builder.setSpan(new ForegroundColorSpan(subText.getColorInt()), index, builder.length(), 0);
        }

        // The base size is the status text height in pixels, 29 px in the example, so the 2x value
        // line is about 58 px. Line spacing is 0.9 of normal. The view is shown even when all
        // three parts are null, with empty text.
        mPricingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getStatusTextHeight());
        mPricingTextView.setLineSpacing(0, 0.9f);
        mPricingTextView.setText(builder);
        mPricingTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Null hides the highlight label; otherwise it is padded and sized like the lifecycle label,
     * 12, 6, 12, 6 px at 29 px text in the example.
     */
    public void setNodeHighlight(String highlight) {
        if(highlight == null) {
            mNodeType.setVisibility(View.GONE);
        } else {
            mNodeType.setText(highlight);
            int statusBorderSize = getStatusBorderSize();
            setStatusDimension(mNodeType, new int[]{statusBorderSize, statusBorderSize, statusBorderSize, statusBorderSize});
            mNodeType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title text is 10% of card height and tagline text 9%, 45.3 and 40.77 px in the example. The
     * tagline's bottom margin is a quarter of its size, round(40.77 * 0.25) = 10 px. Text sizes
     * are floats, so they are not rounded.
     */
    public void setPresentation(String presentation, String tagLine) {
        mNodeName.setText(presentation);
        float titleHeight = getTitleHeight();
        mNodeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleHeight);
        float tagLineHeight = getTagLineHeight();
        getNodeTagLine().setTextSize(TypedValue.COMPLEX_UNIT_PX, tagLineHeight);

        // New LinearLayout params replace whatever the layout declared for both texts, so any
        // margins from the XML are dropped on each call.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, 0, 0, 0);
        mNodeName.setLayoutParams(titleParams);

        LinearLayout.LayoutParams tagLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tagLineParams.setMargins(0, 0, 0, getTagLineMarginBottom());
        mNodeTagLine.setLayoutParams(tagLineParams);
        mNodeTagLine.setText(tagLine);
    }

    /**
     * padding is in left, top, right, bottom order, and the horizontal values are doubled.
     */
    private void setStatusDimension(TextView status, int[] padding) {
        int heightStatus = getStatusTextHeight();
        status.setPadding(padding[0] * 2, padding[1], padding[2] * 2, padding[3]);
        status.setTextSize(TypedValue.COMPLEX_UNIT_PX, heightStatus);
    }

    /**
     * A non-null URL loads the image through Glide, cropped to a circle and decoded as a square of
     * 15% of card height, round(453 * 0.15) = 68 px in the example. The view height is set to the
     * same value, and a null URL hides the view.
     */
    public void configureSocialImage(String socialImage) {
        if(socialImage == null) {
            mSocialPhoto.setVisibility(View.GONE);
        } else {
            mSocialPhoto.setVisibility(View.VISIBLE);
            mSocialPhoto.setPadding(0, 0, getStatusBorderSize(), 0);
            int socialHeight = getSocialHeight();

            Context context = VelnemexApplication.Companion.getAppContext();
            RequestOptions requestParam = new RequestOptions().circleCrop().override(socialHeight, socialHeight);
            // Glide is given the application context, so the request follows the application
            // lifecycle rather than that of a screen.
            Glide.with(context).load(socialImage).apply(requestParam).into(mSocialPhoto);
            mSocialPhoto.getLayoutParams().height = socialHeight;
            mSocialPhoto.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Both side margins are taken off before rounding: 1080 - 54 = 1026.
     */
    private int getNodeWidth() {
        float screenWidth = MetricsHelper.getScreenWidth();
        float margin = screenWidth * NODE_SIDE_MARGIN_RATIO;
        return Math.round(screenWidth - 2 * margin);
    }

    private int getNodeHeight() {
        return Math.round(getNodeWidth() * NODE_HEIGHT_RATIO);
    }

    /**
     * The size getters chain from getNodeWidth and recompute it on every call, rounding at each
     * int step, so a status border is a rounded fraction of an already rounded height.
     */
    private int getStatusHeight() {
        return Math.round(getNodeHeight() * STATUS_RATIO_HEIGHT);
    }

    private int getStatusBorderSize() {
        return Math.round(getStatusHeight() * STATUS_BORDER_RATIO);
    }

    /**
     * Status text plus 3.2 border widths: 29 + 19.2 = 48.2, rounded to 48.
     */
    private int getExcluAnimationHeight() {
        return Math.round((getStatusTextHeight() + getStatusBorderSize() * 3.2f));
    }

    private int getStatusTextHeight() {
        return Math.round(getStatusHeight() * 0.70f);
    }

    private float getTitleHeight() {
        return getNodeHeight() * TITLE_RATIO_HEIGHT;
    }

    private float getTagLineHeight() {
        return getNodeHeight() * TAG_LINE_RATIO_HEIGHT;
    }

    private int getTagLineMarginBottom() {
        return Math.round(getTagLineHeight() * TAG_LINE_BORDER_BOTTOM_RATIO);
    }

    private int getSocialHeight() {
        return Math.round(getNodeHeight() * SOCIAL_PHOTO_RATIO);
    }

    /**
     * Showing the button widens the description's side padding to spacing_giant, and hiding it
     * restores spacing_normal, so the padding follows the button state. A filled heart marks a
     * selected node and an empty heart an unselected one.
     */
    public void showMySelectionButton(boolean isMySelection) {
        mMySelectionButton.setVisibility(View.VISIBLE);
        setDescriptionHorizontalPadding(R.dimen.spacing_giant);
        if (isMySelection) {
            mMySelectionButton.setImageResource(R.drawable.ic_heart_full);
        } else {
            mMySelectionButton.setImageResource(R.drawable.ic_heart_empty);
        }
    }

    public void hideMySelectionButton() {
        mMySelectionButton.setVisibility(View.GONE);
        setDescriptionHorizontalPadding(R.dimen.spacing_normal);
    }

    /**
     * Converts the dimension resource to pixels and applies it left and right; top and bottom
     * padding are set to 0.
     */
    private void setDescriptionHorizontalPadding(int paddingResId) {
        int padding = itemView.getResources().getDimensionPixelSize(paddingResId);
        mNodeDescription.setPadding(padding, 0, padding, 0);
    }

    /**
     * Replaces any earlier listener. The button gets clicks only while showMySelectionButton keeps
     * it visible.
     */
    public void setMySelectionOnClickListener(View.OnClickListener onClickListener) {
        mMySelectionButton.setOnClickListener(onClickListener);
    }
}
