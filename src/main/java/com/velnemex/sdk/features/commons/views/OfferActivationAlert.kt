/*
 * Shows a dialog listing the offers passed in through its arguments, and resolves a Single when
 * the user taps its one button. newInstance stores the offers in the argument bundle.
 * showAlertForResult keeps the Single's emitter in a field and shows the dialog. onCreateView
 * styles the window and inflates the layout. onViewCreated logs the page, adds one row per offer
 * and sets the message and button text as plurals of the offer count. The emitter lives only in
 * memory, so a dialog the system recreates has no subscriber, and its button then only dismisses.
 */
package com.velnemex.sdk.features.commons.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.ShmAlertOfferActivationBinding
import com.velnemex.sdk.features.proofcapture.view.IOfferListView
import com.velnemex.sdk.features.proofcapture.view.OfferListView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.Single
import io.reactivex.SingleEmitter

class OfferActivationAlert : DialogFragment() {

    private lateinit var binding: ShmAlertOfferActivationBinding
    private lateinit var subscriber: SingleEmitter<Unit>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The window is styled here because requestFeature is only accepted before the window's
        // content is set.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.drawable.background_bg_secondary_24)
            attributes.windowAnimations = com.velnemex.sdk.R.style.ShmDialogAnimation
        }

        // Back presses and outside taps do not close the dialog. The action button is the only way
        // out, and it emits whenever a subscriber is set.
        isCancelable = false

        binding = ShmAlertOfferActivationBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (VelnemexSdk.getInstance() as VelnemexSdk).onLogPage(
            ShmAnalyticPage.OFFER_NOT_ACTIVATED_ALERT,
            emptyMap()
        )

        // Each offer gets its own OfferListView, appended to offerList in argument order.
        getOffers().forEach {
            OfferListView(requireContext()).apply {
                bind(it)
                this@OfferActivationAlert.binding.offerList.addView(this)
            }
        }

        // The plural form follows the offer count: in English, 1 offer picks the "one" string and
        // 3 offers pick the "other" string.
        binding.message.setText(
            resources.getQuantityString(
                com.velnemex.sdk.R.plurals.shm_submission_no_activated_offers_warning_pop_up_description,
                getOffers().size
            )
        )
        binding.actionButton.setButtonText(
            StringSource.ResPlurals(
                com.velnemex.sdk.R.plurals.shm_submission_no_activated_offers_warning_pop_up_button,
                getOffers().size
            )
        )
        binding.actionButton.setOnClickListener {
            // The guard is needed because subscriber is lateinit and stays unset when the dialog
            // is shown without showAlertForResult. dismiss runs either way.
            if (::subscriber.isInitialized) subscriber.onSuccess(Unit)
            dismiss()
        }
    }

    fun showAlertForResult(manager: FragmentManager): Single<Unit> {
        // Nothing is shown until the Single is subscribed. Each new subscription stores its own
        // emitter and calls show again on this same fragment.
        return Single.create { subscriber ->
            this.subscriber = subscriber
            show(manager, "dialog")
        }
    }

    private fun getOffers(): ArrayList<IOfferListView.OfferListViewData> {
        // Throws NullPointerException when the arguments or the list are missing, so the fragment
        // must be built through newInstance.
        return arguments?.getParcelableArrayList(ARGS_OFFERS_KEY)!!
    }

    companion object {
        private const val ARGS_OFFERS_KEY = "ARGS_OFFERS_KEY"

        fun newInstance(offers: List<IOfferListView.OfferListViewData>): OfferActivationAlert {
            val fragment = OfferActivationAlert()
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList only accepts
            // ArrayList.
            bundle.putParcelableArrayList(ARGS_OFFERS_KEY, ArrayList(offers))
            fragment.arguments = bundle
            return fragment
        }
    }
}
