/*
 * Shows the check step of adding a loyalty card: the card and add mode come in through the
 * fragment arguments, go to an injected presenter, and user taps go back to that presenter. The
 * presenter then calls back through the view contract. showContent draws the header, barcode and
 * retailer name. goToConfirmation and goToProgramList pass navigation to the shared
 * LoyaltyCardAddCardCoordinator instance. newInstance must have stored both arguments before the
 * view is created.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.databinding.ActivityLoyaltyCardCheckBinding
import com.velnemex.extension.setStatusBarColor
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.loyaltyCard.LoyaltyCardAddCardCoordinator
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.model.CodeData
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardCheckScreenPresenter
import com.velnemex.ui.shared.base.BaseFragment
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoyaltyCardCheckScreenFragment : BaseFragment(R.layout.activity_loyalty_card_check), LoyaltyCardCheckScreenViewContract {
    companion object {
        fun newInstance(
            loyaltyCardCreation: LoyaltyCardCreation,
            addMode: AddMode,
        ): LoyaltyCardCheckScreenFragment {
            val fragment = LoyaltyCardCheckScreenFragment()
            val bundle = fragment.currentArguments
            // Both keys below are read back in onViewCreated, so the stored types must match the
            // reads: a Parcelable card and a Serializable AddMode.
            bundle.putParcelable(LOYALTY_CARD_KEY, loyaltyCardCreation)
            bundle.putSerializable(ADD_MODE, addMode)
            fragment.arguments = bundle
            return fragment
        }

        const val LOYALTY_CARD_KEY = "loyalty_card_key"
        const val ADD_MODE = "add_mode"
    }

    override val trackingScreenViewEvent = TrackingEventType.Screen.LoyaltyCards.AddCheck

    private val binding: ActivityLoyaltyCardCheckBinding by viewBinding(ActivityLoyaltyCardCheckBinding::bind)
    /**
     * The presenter is created on first access and receives this fragment as its view contract, so
     * its callbacks land in the overrides below.
     */
    private val presenter: LoyaltyCardCheckScreenPresenter by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are absent or hold no card, the whole chain yields null: the presenter is
        // never set up and no click listeners are attached.
        arguments
            ?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed overload is used. Older versions fall back to the
                    // deprecated untyped read.
                    args.getParcelable(LOYALTY_CARD_KEY, LoyaltyCardCreation::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<LoyaltyCardCreation>(LOYALTY_CARD_KEY)
                }
            }
            ?.let { loyaltyCardCreation ->
                // The add mode argument is mandatory; its key is the error message when missing
                val addMode: AddMode by lazy {
                    // Passing this delegated local to setup reads it at once, so a missing or
                    // non-AddMode value throws IllegalArgumentException right at the setup call.
                    @Suppress("DEPRECATION")
                    requireNotNull(arguments?.get(ADD_MODE) as? AddMode) { ADD_MODE }
                }
                // setup must run before onViewCreated so the presenter holds the card and mode
                // when it starts producing content.
                presenter.setup(loyaltyCardCreation, addMode)
                presenter.onViewCreated()

                // Both header views get the same elevation because showContent decides which of
                // them is visible.
                val elevationPx = resources.getDimensionPixelOffset(com.velnemex.sparrow.R.dimen.default_elevation).toFloat()
                listOf(binding.loyaltyCardCheckScreenShopLogo, binding.loyaltyCardCheckScreenShopName).forEach {
                    ViewCompat.setElevation(it, elevationPx)
                }
                // Both tap handlers first switch the status bar to the black_transparent colour
                // with the light flag false, then notify the presenter.
                val totalAction: () -> Unit = {
                    activity?.setStatusBarColor(requireContext().getColor(R.color.black_transparent), false)
                    presenter.onModifyProgramClicked()
                }
                // The returned disposable is added to compositeDisposable, so this listener's
                // lifetime follows that container.
                binding.retailerNameBackground.setOnClickListenerWithThrottle(totalAction).addTo(compositeDisposable)
                binding.loyaltyCardCheckScreenValidationButton.setOnClickListenerWithThrottle {
                    activity?.setStatusBarColor(requireContext().getColor(R.color.black_transparent), false)
                    presenter.onValidationButtonClicked()
                }
            }
    }

    override fun goToConfirmation() {
        LoyaltyCardAddCardCoordinator.instance.showConfirmation()
    }

    override fun goToProgramList(
        barcode: String,
        barcodeType: BarcodeType,
        addMode: AddMode,
    ) {
        // Forwards the presenter's barcode, type and mode unchanged to the coordinator.
        LoyaltyCardAddCardCoordinator.instance.showProgramList(barcode, barcodeType, addMode, true)
    }

    override fun showContent(data: LoyaltyCardCheckScreenViewContract.Data) {
        with(binding) {
            // A logo loads through Glide and hides the name view entirely. A name makes the logo
            // INVISIBLE, so it keeps its layout space. Any other program data leaves both
            // visibilities as they were.
            if (data.headerData.programData is LoyaltyCardCheckScreenViewContract.ProgramData.Logo) {
                Glide
                    .with(this@LoyaltyCardCheckScreenFragment)
                    .load(data.headerData.programData.url)
                    .into(loyaltyCardCheckScreenShopLogo)
                loyaltyCardCheckScreenShopLogo.visibility = View.VISIBLE
                loyaltyCardCheckScreenShopName.visibility = View.GONE
            } else if (data.headerData.programData is LoyaltyCardCheckScreenViewContract.ProgramData.Name) {
                loyaltyCardCheckScreenShopLogo.visibility = View.INVISIBLE
                loyaltyCardCheckScreenShopName.text = data.headerData.programData.name
                loyaltyCardCheckScreenShopName.visibility = View.VISIBLE
            }
            cardContainerBackground.setCardBackgroundColor(data.headerData.mainColor)
            // A one-dimensional code shows both the bitmap and its text. A two-dimensional code
            // shows only the bitmap and removes the text view from layout.
            when (val dataCode = data.code) {
                is CodeData.OneDimensional -> {
                    with(loyaltyCardCheckScreenBarcodeImageView) {
                        setImageBitmap(dataCode.codeBitmap)
                        visibility = View.VISIBLE
                    }
                    loyaltyCardCheckScreenBarcodeTextView.run {
                        visibility = View.VISIBLE
                        text = dataCode.codeText
                    }
                }
                is CodeData.TwoDimensional -> {
                    loyaltyCardCheckScreenBarcodeImageView.apply {
                        setImageBitmap(dataCode.codeBitmap)
                        visibility = View.VISIBLE
                    }
                    loyaltyCardCheckScreenBarcodeTextView.visibility = View.GONE
                }
            }
            // The status bar takes the header's main colour here. The tap handlers later replace
            // it with black_transparent before the presenter acts.
            activity?.setStatusBarColor(data.headerData.mainColor, data.headerData.statusBarLightTheme)
            binding.loyaltyCardCheckHeaderView.setTitle(data.shopName)
            binding.retailerName.text = data.shopName
            // Adds a click action to the retailer area for accessibility services. Its label is
            // data.shopAccessibilityAction, turned into a string with the fragment's context.
            binding.retailerNameBackground.accessibilityCompat({ _, info ->
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        data.shopAccessibilityAction.toString(requireContext()),
                    ),
                )
            })
        }
    }
}
