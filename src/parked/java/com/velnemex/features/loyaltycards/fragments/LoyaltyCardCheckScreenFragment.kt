/*
 * Shows a loyalty card that is about to be saved so the user can check it. The fragment reads a
 * Parceler-wrapped LoyaltyCardCreation and an AddMode from its arguments, builds a
 * LoyaltyCardCheckScreenPresenter from them, and then hands control to the presenter. The
 * presenter answers through the ILoyaltyCardCheckScreenView methods: it renders the header and
 * barcode, or it moves the flow on through LoyaltyCardAddCardCoordinator. The arguments must be
 * set by newInstance before the view exists. The presenter field can only be used after
 * onViewCreated has assigned it.
 */
package com.velnemex.features.loyaltycards.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.setStatusBarColor
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.SchedulerProvider
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.coordinator.LoyaltyCardAddCardCoordinator
import com.velnemex.features.loyaltycards.presenters.LoyaltyCardCheckScreenPresenter
import com.velnemex.features.loyaltycards.presenters.views.CodeData
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardCheckScreenView
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.nisxp.header.HeaderView
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle

import io.reactivex.rxkotlin.addTo

import org.parceler.Parcels

class LoyaltyCardCheckScreenFragment : BaseFragment(), ILoyaltyCardCheckScreenView {
	private lateinit var presenter : LoyaltyCardCheckScreenPresenter

	override fun getTrackingScreenViewEvent() = Event.Screen.LoyaltyCards.AddCheck

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// If the card argument is missing or is not Parcelable, unwrap receives null. Only AddMode
		// is mandatory: when it is absent, the fragment throws with the key as the message.
		val loyaltyCardCreation = Parcels.unwrap<LoyaltyCardCreation>(arguments?.get(LOYALTY_CARD_KEY) as? Parcelable)
		val addMode = arguments?.get(ADD_MODE) as? AddMode
				?: throw IllegalArgumentException(ADD_MODE)
		presenter = LoyaltyCardCheckScreenPresenter(this, SchedulerProvider(), ApplicationManager.getInstance().loyaltyCardsManager, TrackingHelper, loyaltyCardCreation, addMode)
		// This must run after construction, because the presenter may call showContent or the
		// navigation methods from here.
		presenter.onViewCreated()
		// The logo and name views get the same elevation, a whole pixel offset taken from the
		// dimension resource.
		val elevation = resources.getDimensionPixelOffset(R.dimen.default_elevation).toFloat()
		listOf(
				requireView().findViewById<View>(R.id.loyaltyCardCheckScreenShopLogo),
				requireView().findViewById<View>(R.id.loyaltyCardCheckScreenShopName)
		).forEach { ViewCompat.setElevation(it, elevation) }
		// Both click handlers set the status bar back to the fourth colour with the light flag
		// false before the presenter navigates. This replaces the card colour that showContent
		// applied.
		requireView().findViewById<View>(R.id.retailerNameBackground)
				.setOnClickListenerWithThrottle {
					activity?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.fourth), false)
					presenter.onModifyProgramClicked()
				}.addTo(compositeDisposable)
		requireView().findViewById<View>(R.id.loyaltyCardCheckScreenValidationButton)
				.setOnClickListenerWithThrottle {
					activity?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.fourth), false)
					presenter.onValidationButtonClicked()
				}
	}

	override fun goToConfirmation() = LoyaltyCardAddCardCoordinator.instance.showConfirmation()

	/**
	 * The barcode, type and mode are passed to the coordinator unchanged, together with a fixed
	 * true flag.
	 */
	override fun goToProgramList(barcode : String, barcodeType : BarcodeType, addMode : AddMode) = LoyaltyCardAddCardCoordinator.instance.showProgramList(barcode, barcodeType, addMode, true)

	override fun showContent(data : ILoyaltyCardCheckScreenView.Data) {
		// A logo hides the name with GONE. A name leaves the logo INVISIBLE, so it still takes up
		// layout space. Any other ProgramData subtype leaves both views as they were.
		if (data.headerData.programData is ILoyaltyCardCheckScreenView.ProgramData.Logo) {
			Glide.with(this).load(data.headerData.programData.url).into(requireView().findViewById<ImageView>(R.id.loyaltyCardCheckScreenShopLogo))
			requireView().findViewById<View>(R.id.loyaltyCardCheckScreenShopLogo).visibility = View.VISIBLE
			requireView().findViewById<View>(R.id.loyaltyCardCheckScreenShopName).visibility = View.GONE
		} else if (data.headerData.programData is ILoyaltyCardCheckScreenView.ProgramData.Name) {
			requireView().findViewById<View>(R.id.loyaltyCardCheckScreenShopLogo).visibility = View.INVISIBLE
			requireView().findViewById<TextView>(R.id.loyaltyCardCheckScreenShopName).let {
				it.text = data.headerData.programData.name
				it.visibility = View.VISIBLE
			}
		}
		requireView().findViewById<MaterialCardView>(R.id.cardContainerBackground).setCardBackgroundColor(data.headerData.mainColor)
		// A one-dimensional code shows its bitmap and the readable text. A two-dimensional code
		// shows only the bitmap and removes the text view from the layout.
		when (data.code) {
			is CodeData.OneDimensional -> {
				requireView().findViewById<ImageView>(R.id.loyaltyCardCheckScreenBarcodeImageView).apply {
					setImageBitmap(data.code.codeBitmap)
					visibility = View.VISIBLE
				}
				requireView().findViewById<TextView>(R.id.loyaltyCardCheckScreenBarcodeTextView).apply {
					visibility = View.VISIBLE
					text = data.code.codeText
				}
			}
			is CodeData.TwoDimensional -> {
				requireView().findViewById<ImageView>(R.id.loyaltyCardCheckScreenBarcodeImageView).apply {
					setImageBitmap(data.code.codeBitmap)
					visibility = View.VISIBLE
				}
				requireView().findViewById<View>(R.id.loyaltyCardCheckScreenBarcodeTextView).visibility = View.GONE
			}
		}
		// The status bar takes the card's main colour, and the header data decides whether the
		// status bar uses a light theme.
		activity?.setStatusBarColor(data.headerData.mainColor, data.headerData.statusBarLightTheme)
		requireView().findViewById<HeaderView>(R.id.loyaltyCardCheckHeaderView).setTitle(data.shopName)
		requireView().findViewById<TextView>(R.id.retailerName).text = data.shopName
	}

	/**
	 * The presenter is notified before the base class tears down, so it can release its work while
	 * the fragment is still intact.
	 */
	override fun onDestroy() {
		presenter.onViewDestroyed()
		super.onDestroy()
	}

	override fun getLayout() = R.layout.activity_loyalty_card_check

	companion object {
		const val LOYALTY_CARD_KEY = "loyalty_card_key"
		const val ADD_MODE = "add_mode"
		/**
		 * The card is stored wrapped by Parceler and the mode as Serializable, under the same keys
		 * that onViewCreated reads. Both are added to currentArguments.
		 */
		fun newInstance(loyaltyCardCreation : LoyaltyCardCreation, addMode : AddMode) = LoyaltyCardCheckScreenFragment().apply {
			arguments = currentArguments.apply {
				putParcelable(LOYALTY_CARD_KEY, Parcels.wrap(loyaltyCardCreation))
				putSerializable(ADD_MODE, addMode)
			}
		}
	}
}
