/*
 * A ConstraintLayout that shows an offer: a paged image slideshow with tap navigation, price
 * texts, a lifecycle label, highlight and status labels, a usability animation and a share button.
 * Every constructor inflates the layout and binds the views, but the view stays empty until
 * initSlideShow stores the node, its offer, the animations and the listener. initSlideShow then
 * runs initView and initViewPager, which read those fields, and attaches the page indicator. Taps
 * on the pager reach onTouchViewPager through the binding's touch listener; showTextEnabled fades
 * the text overlays as a Completable.
 */
package com.velnemex.features.node.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.airbnb.lottie.LottieAnimationView;
import com.velnemex.R;
import com.velnemex.SharedActivityContext;
import com.velnemex.VelnemexApplication;
import com.velnemex.core.models.entities.offers.Lifecycle;
import com.velnemex.core.models.entities.offers.Offer;
import com.velnemex.core.models.entities.offers.Price;
import com.velnemex.core.models.entities.offers.nodes.Node;
import com.velnemex.core.models.entities.share.Share;
import com.velnemex.data.model.api.ShareTrackingEvent;
import com.velnemex.core.models.entities.tracking.Event;
import com.velnemex.core.models.entities.ui.LottieJson;
import com.velnemex.core.models.entities.ui.TextStyle;
import com.velnemex.extensions.LottieExtensionKt;
import com.velnemex.ui.feature.share.view.ShareActivity;
import com.velnemex.features.commons.adapters.SlideShowListener;
import com.velnemex.features.commons.adapters.SlideShowPagerAdapter;
import com.velnemex.features.commons.views.CustomIcon;
import com.velnemex.features.commons.views.OutlineTextView;
import com.velnemex.helper.ActivityHelper;
import com.velnemex.helpers.ClickDetectorHelper;
import com.velnemex.helpers.ClickType;
import com.velnemex.helpers.MetricsHelper;
import com.velnemex.helpers.NodeDataUIHelper;
import com.velnemex.helpers.analytics.TrackingHelper;
import com.velnemex.sparrow.atoms.CirclePageIndicator;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class OfferSlideShowView extends ConstraintLayout {

    @BindView(R.id.view_pager_offer)
    ViewPager mViewPager;
    @BindView(R.id.circles_page_indicator_slideshow)
    CirclePageIndicator mCirclePageIndicator;
    @BindView(R.id.node_status_layout)
    LinearLayout mNodeStatusLayout;
    @BindView(R.id.price_before)
    TextView mPriceBefore;
    @BindView(R.id.price_highlight)
    TextView mHighLightPrice;
    @BindView(R.id.price_after)
    TextView mPriceAfter;
    @BindView(R.id.price_strike_through)
    TextView mPriceStrikeThrough;
    @BindView(R.id.lifecycle_status_slideshow)
    OutlineTextView mLifecycle;
    @BindView(R.id.usability_animation_view)
    LottieAnimationView mUsabilityAnimationView;
    @BindView(R.id.slideshow_share_image)
    ImageView mShareImageView;


    /**
     * Created in initSlideShow; onTouchViewPager passes it the down and up events so it can
     * classify the gesture as a click type.
     */
    private ClickDetectorHelper mClickDetectorHelper;
    private Offer mOffer;
    private Node mNode;
    /**
     * A null or empty list hides the usability animation view.
     */
    private List<LottieJson> mUsabilityAnimations;
    /**
     * May be null; it is handed unchanged to the slideshow pager adapter.
     */
    @Nullable
    private SlideShowListener mSlideShowListener;

    public OfferSlideShowView(Context context) {
        super(context);
        init();
    }

    public OfferSlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OfferSlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the bound view fields are set before any other method runs.
     */
    private void init() {
        inflate(getContext(), R.layout.view_offer_slide_show, this);
        ButterKnife.bind(this);
    }

    /**
     * Fields are assigned first because initView and initViewPager read mOffer, mNode and the
     * listener. The indicator is attached last, after initViewPager has given the pager its
     * adapter.
     */
    public void initSlideShow(Node node, @Nullable SlideShowListener offerSlideShowListener, List<LottieJson> usabilityAnimations) {
        mNode = node;
        mOffer = node.getOffer();
        mUsabilityAnimations = usabilityAnimations;
        mClickDetectorHelper = new ClickDetectorHelper();
        mSlideShowListener = offerSlideShowListener;
        initView();
        initViewPager();
        mCirclePageIndicator.setSpaceBetweenCircle((int) getResources().getDimension(R.dimen.space_between_circle_page_indicator));
        mCirclePageIndicator.setViewPager(mViewPager);
    }

    /**
     * Completable.create runs the body only on subscription, so nothing animates until subscribed.
     * Alpha goes 0 to 1 when enabled and 1 to 0 otherwise, over 100 ms; the pager, share image and
     * animation view are not faded.
     */
    public Completable showTextEnabled(boolean isEnabled) {
        return Completable.create(completableSubscriber -> {
            ValueAnimator animator;

            if (isEnabled) {
                animator = ValueAnimator.ofFloat(0, 1);
            } else {
                animator = ValueAnimator.ofFloat(1, 0);
            }
            animator.setDuration(100);
            // Each frame applies the same alpha to all six overlays; for example, a value of 0.4
            // makes every price text, the lifecycle label and the status layout 40% opaque.
            animator.addUpdateListener(valueAnimator -> {
                float newAlphaValue = (float) valueAnimator.getAnimatedValue();
                mPriceBefore.setAlpha(newAlphaValue);
                mPriceAfter.setAlpha(newAlphaValue);
                mPriceStrikeThrough.setAlpha(newAlphaValue);
                mHighLightPrice.setAlpha(newAlphaValue);
                mLifecycle.setAlpha(newAlphaValue);
                mNodeStatusLayout.setAlpha(newAlphaValue);
            });
            // The subscriber completes only when the animator reports its end.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    completableSubscriber.onComplete();
                }
            });
            animator.start();
        });
    }

    public void initView() {
        // A price is read only when the offer has a presentation; with no price, the four price
        // views keep their inflated state.
        Price price = mOffer.getPresentation() != null ? mOffer.getPresentation().getDetail().getPrice() : null;
        if (price != null) {
            // Widths are capped before the texts are set, so long prices are limited to a fraction
            // of the screen.
            setMaxWidthPrice();
            setText(mHighLightPrice, price.getHighlight());
            setText(mPriceAfter, price.getAfter());
            setText(mPriceBefore, price.getBefore());
            setPriceStrikeThroughStyle(price.getStrikethrough());
        }
        setLifeCycleTextStyle();
        setUsabilityAnimationView();
        setHighLightToLayout();
        // The share button appears only when the offer has a Share. A click logs a tracking event,
        // tags the share with "offer" and the node heading, then opens the share screen from the
        // current activity, sliding in from the bottom.
        if (mNode.getOffer().getShare() != null) {
            mShareImageView.setOnClickListener(view -> {
                TrackingHelper.INSTANCE.logEvent(Event.Action.OfferInStore.ClickOnShareOffer.INSTANCE);
                Share sharedOffer = mOffer.getShare();
                // The tracking event is set on the offer's own Share object on every click.
                sharedOffer.setTrackingEvent(new ShareTrackingEvent("offer", mNode.getHeading()));

                Activity activity = SharedActivityContext.INSTANCE.getCurrentActivity();
                ActivityHelper.startActivityWithAnimation(activity, ShareActivity.newIntent(activity, sharedOffer, "offer"), R.anim.slide_in_bottom, 0);
            });
            mShareImageView.setVisibility(VISIBLE);
        } else mShareImageView.setVisibility(GONE);
    }

    public void initViewPager() {
        // The indicator is hidden with no presentation, no image list, or at most one image; with
        // three images it stays visible.
        if (mOffer.getPresentation() == null || mOffer.getPresentation().getSlideshowImages() == null || mOffer.getPresentation().getSlideshowImages().size() <= 1)
            mCirclePageIndicator.setVisibility(GONE);
        // With no images an empty list is used, so the adapter always receives a non-null list.
        boolean hasImages = mOffer.getPresentation() != null && mOffer.getPresentation().getSlideshowImages() != null;
        mViewPager.setAdapter(new SlideShowPagerAdapter(hasImages ? mOffer.getPresentation().getSlideshowImages() : new ArrayList<>(), mSlideShowListener));
    }

    /**
     * Null or empty text hides the view. Non-empty text is set, but the visibility is left as it
     * is, so a view hidden earlier stays hidden.
     */
    public void setText(TextView textView, String str) {
        if (str != null && !str.isEmpty()) {
            textView.setText(str);
        } else textView.setVisibility(GONE);
    }

    public void setPriceStrikeThroughStyle(String priceStrikeThrough) {
        // The OR keeps the view's existing paint flags and adds strike-through.
        mPriceStrikeThrough.setPaintFlags(mPriceStrikeThrough.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setText(mPriceStrikeThrough, priceStrikeThrough);
    }

    /**
     * With no lifecycle on the node, the label keeps its inflated text and color.
     */
    public void setLifeCycleTextStyle() {
        Lifecycle lifecycle = mNode.getLifecycle();
        if (lifecycle != null) {
            TextStyle lifeChycleTextStyle = NodeDataUIHelper.getLifecycleStatusTextStyleForSlideShow(lifecycle);
            mLifecycle.setText(lifeChycleTextStyle.getText());
            mLifecycle.setTextColor(lifeChycleTextStyle.getColorInt());
        }
    }

    private void setUsabilityAnimationView() {
        if (mUsabilityAnimations != null && !mUsabilityAnimations.isEmpty()) {
            LottieExtensionKt.playAnimations(mUsabilityAnimationView, mUsabilityAnimations);
            mUsabilityAnimationView.setVisibility(VISIBLE);
        } else mUsabilityAnimationView.setVisibility(GONE);
    }

    /**
     * Fills the node status layout with the offer's highlights, followed by one status label:
     * 1. The USED label if the offer is used (highest priority)
     * 2. Otherwise, the BOUGHT ITEMS label if bought items > 0
     */
    public void setHighLightToLayout() {
        // Views are built with the application context rather than this view's context.
        Context context = VelnemexApplication.Companion.getAppContext();
        Typeface fontFamily = ResourcesCompat.getFont(context, R.font.velnemex_helvetica_regular);

        // A null highlight list emits nothing. Otherwise each highlight is mapped to text, null
        // texts are dropped, and the views are created on the main thread.
        Observable<OutlineTextView> observableOfPredefinedHighlights = mOffer.getHighLights() == null
                ? Observable.empty()
                : Observable.fromIterable(mOffer.getHighLights())
                .map(NodeDataUIHelper::getNodeTextForHighlight)
                .filter(text -> text != null)
                .observeOn(AndroidSchedulers.mainThread())
                .map(text -> {
                    OutlineTextView textView = new OutlineTextView(context);
                    textView.setText(text);
                    return textView;
                });

        // Deferred, so the used and bought state is read at subscription. Used wins over bought:
        // if the offer is used, no bought label is shown. With 1 bought item the singular string
        // is used and with 3 the plural; 0 emits nothing.
        Observable<OutlineTextView> observableOfBoughtAndUsedHighlights = Observable.defer(() -> {
            if (mOffer.isUsed()) {
                OutlineTextView usedTextView = new OutlineTextView(context);
                usedTextView.setText(context.getString(R.string.offer_detail_status_used_label, CustomIcon.CHECKBOX.getIconCode()));
                return Observable.just(usedTextView);
            } else if (mOffer.getBoughtItems() > 0) {
                String boughtItemsStr = mOffer.getBoughtItems() == 1
                        ? context.getString(R.string.offer_detail_status_bought_single_label, mOffer.getBoughtItems(), CustomIcon.SHOPPING_BAG.getIconCode())
                        : context.getString(R.string.offer_detail_status_bought_plural_label, mOffer.getBoughtItems(), CustomIcon.SHOPPING_BAG.getIconCode());

                OutlineTextView boughtTextView = new OutlineTextView(context);
                boughtTextView.setText(boughtItemsStr);
                return Observable.just(boughtTextView);
            } else return Observable.empty();
        });

        // Deferred, so the status layout is cleared when the chain is subscribed, which removes
        // labels left by an earlier call. startWith puts the predefined highlights before the
        // status label; for example, highlights [A, null, B] with 2 bought items give A, B, then
        // the plural bought label.
        Observable<OutlineTextView> observableOfAllHightlights = Observable.defer(() -> {
            mNodeStatusLayout.removeAllViews();
            return observableOfBoughtAndUsedHighlights.startWith(observableOfPredefinedHighlights);
        });

        // One LayoutParams instance is shared by every label: wrap content, aligned to the end,
        // with a spacing_mini bottom margin between labels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        layoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.spacing_mini));
        observableOfAllHightlights
                .doOnNext(text -> {
                    text.setTextColor(ContextCompat.getColor(context, R.color.second));
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    text.setMaxLines(1);
                    text.setTypeface(fontFamily);
                    mNodeStatusLayout.addView(text, layoutParams);
                })
                .ignoreElements()
                .subscribe(() -> {
                }, Throwable::printStackTrace);
    }

    private void setMaxWidthPrice() {
        // On a 1080 px wide screen, the strike-through, before and after prices are capped at 360
        // px and the highlight price at 540 px.
        int maxWidthPrice = MetricsHelper.getScreenWidth() / 3;
        int maxWidthHighlightPrice = MetricsHelper.getScreenWidth() / 2;

        mPriceStrikeThrough.setMaxWidth(maxWidthPrice);
        mPriceBefore.setMaxWidth(maxWidthPrice);
        mPriceAfter.setMaxWidth(maxWidthPrice);
        mHighLightPrice.setMaxWidth(maxWidthHighlightPrice);
    }

    /**
     * A down event starts click detection. On an up event, only a short click moves the pager: for
     * a 1080 px screen, x ≤ 360 steps back unless on the first page, and x ≥ 720 steps forward
     * unless on the last page. A tap in the middle third changes nothing, but it is still consumed
     * by returning true.
     */
    @OnTouch(R.id.view_pager_offer)
    public boolean onTouchViewPager(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClickDetectorHelper.onTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                if (mClickDetectorHelper.onRelease(event) != ClickType.SHORT_CLICK)
                    break;

                int currentItem = mViewPager.getCurrentItem();
                boolean leftArea = event.getX() <= MetricsHelper.getScreenWidth() / 3d;
                // Dividing by 3d keeps the thresholds fractional; for a 1000 px screen they are
                // about 333.3 and 666.7.
                boolean rightArea = event.getX() >= (MetricsHelper.getScreenWidth() / 3d) * 2;

                if (leftArea && currentItem != 0)
                    mViewPager.setCurrentItem(currentItem - 1);
                else if (rightArea && currentItem != mViewPager.getAdapter().getCount() - 1)
                    mViewPager.setCurrentItem(currentItem + 1);

                return true;
            default:
                break;
        }
        // Other actions, and up events that are not short clicks, return this layout's own
        // onTouchEvent result. The binding's pager touch listener returns that value, so false
        // lets the pager handle the event itself.
        return super.onTouchEvent(event);
    }
}
