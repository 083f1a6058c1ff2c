/*
 * Shows a confirmation screen for a granted promo code. It reads a parcelable PromoCodeGrantedData
 * from the launching intent and uses it to fill the header, the product and brand images and the
 * coupon styling. It adds fixed how-to steps and wires the taps to the presenter. The presenter is
 * injected with this activity as its view; it logs each tap and calls back onFinish or
 * goToOfferDetailsFromPromoCodeGrantedScreen. Null data, or null fields inside it, are handled
 * through safe calls rather than by failing.
 */
package com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.view

import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.databinding.ActivityPromoCodeGrantedBinding
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.PlaceHolderSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.views.NotchedBulletTextViewAppearanceData
import com.velnemex.sparrow.views.NotchedBulletTextViewData
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.model.PromoCodeGrantedData
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.presenter.PromoCodeGrantedPresenterContract
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PromoCodeGrantedActivity : BaseLocalizedActivity(), PromoCodeGrantedViewContract {
    companion object {
        /**
         * Intent extra key under which the launcher must put the PromoCodeGrantedData parcelable.
         */
        const val EXTRA_DATA = "EXTRA_DATA"
    }

    private val binding: ActivityPromoCodeGrantedBinding by ActivityViewBindingDelegate(this, ActivityPromoCodeGrantedBinding::inflate)

    /**
     * Injected lazily with this activity passed as a parameter, so the presenter's view is this
     * screen. It is first resolved inside a click listener.
     */
    private val presenter: PromoCodeGrantedPresenterContract by inject { parametersOf(this) }

    override val trackingScreenViewEvent: TrackingEventType.Screen.PromoCode.Granted =
        TrackingEventType.Screen.PromoCode.Granted

    /**
     * Stays null when the intent carries no such extra, and setupUI copes with null throughout.
     */
    private var promoCodeGrantedData: PromoCodeGrantedData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 added the class-typed getParcelableExtra. Older devices fall back to the
        // deprecated untyped form, whose result is inferred as PromoCodeGrantedData?.
        promoCodeGrantedData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    EXTRA_DATA,
                    PromoCodeGrantedData::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(EXTRA_DATA)
            }
        setupUI(promoCodeGrantedData)
    }

    private fun setupUI(promoCodeGrantedData: PromoCodeGrantedData?) {
        binding.apply {
            title.applyStringSource(StringSource.Res(R.string.promo_code_claimed_interstitial_header))
            // A null data object or a null URL is passed as an empty string, with the empty-offers
            // drawable as the placeholder.
            productImage.apply(
                ImageSource.Url(
                    promoCodeGrantedData?.productImageUrl.orEmpty(),
                    PlaceHolderSource.Drawable(com.velnemex.sparrow.R.drawable.img_empty_offers),
                ),
            )
            productName.text = promoCodeGrantedData?.productDescription
            // Without a brand URL, the brand image is hidden instead of showing a placeholder.
            promoCodeGrantedData?.brandImageUrl?.let {
                brandImage.apply(
                    ImageSource.Url(
                        it,
                        PlaceHolderSource.Drawable(com.velnemex.sparrow.R.drawable.img_empty_offers),
                    ),
                )
            } ?: run { brandImage.isVisible = false }

            // The appearance data holds color resource ids, and each one is wrapped as
            // ColorSource.Res. When the appearance data is absent, configureAppearance is skipped
            // entirely.
            promoCodeGrantedData?.couponViewAppearanceData?.let {
                couponView.configureAppearance(
                    NotchedBulletTextViewAppearanceData(
                        dividerLineColor = ColorSource.Res(it.dividerLineColor),
                        gradientEndColor = ColorSource.Res(it.gradientEndColor),
                        gradientStartColor = ColorSource.Res(it.gradientStartColor),
                        itemNumberBackgroundColor = ColorSource.Res(it.itemNumberBackgroundColor),
                        itemNumberColor = ColorSource.Res(it.itemNumberColor),
                        itemTextColor = ColorSource.Res(it.itemTextColor),
                        titleTextColor = ColorSource.Res(it.titleTextColor),
                    ),
                )
            }

            // The coupon content is fixed: a how-to title and three steps from string resources,
            // independent of the granted data.
            couponView.configureContent(
                NotchedBulletTextViewData(
                    StringSource.Res(R.string.promo_code_claimed_interstitial_how_to_title),
                    listOf(
                        StringSource.Res(R.string.promo_code_claimed_interstitial_how_to_buy_product_step_instore_online),
                        StringSource.Res(R.string.promo_code_claimed_interstitial_how_to_submit_step),
                        StringSource.Res(R.string.promo_code_claimed_interstitial_how_to_get_cashback_step),
                    ),
                ),
            )

            // Both the close icon and the primary button dismiss through the same presenter call,
            // so both log the Closed event.
            closeButton.setOnClickListener {
                presenter.onDismissScreenButtonTapped()
            }

            primaryButton.setOnClickListener {
                presenter.onDismissScreenButtonTapped()
            }

            // Tapping the message does nothing when the data or its node id is null.
            messageContainer.setOnClickListener {
                promoCodeGrantedData?.nodeId?.let {
                    presenter.onOfferDetailsButtonTapped(it)
                }
            }

            // Raised in its parent's z-order so the confetti draws above the sibling views.
            confettiAnimation.bringToFront()
        }
    }

    override fun onFinish() {
        finish()
    }

    /**
     * Opens the offer's node screen with an ORGANIC tracking source, remote set to false and the
     * teaser shown if one exists. finish is not called, so this screen stays on the back stack.
     */
    override fun goToOfferDetailsFromPromoCodeGrantedScreen(nodeId: Long) {
        startActivity(
            NodeActivity.newIntent(
                this,
                nodeId,
                TrackingSource.ORGANIC,
                remote = false,
                showTeaserIfExist = true,
            ),
        )
    }
}
