/*
 * Shows a dialog the user cannot dismiss by cancelling, telling them that an offer needs
 * additional proof steps and listing those steps. The user's choice is reported through an RxJava
 * Single. newInstance puts the offer title and the steps into the fragment's arguments.
 * Subscribing to showAlertForResult then stores the emitter and shows the dialog. The submit
 * button emits the step list, the cancel button emits ShmUserCancelledException, and destroying
 * the fragment before either click also ends the Single with that error.
 */
package com.velnemex.sdk.features.scanner

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep
import com.velnemex.sdk.databinding.ShmAlertAdditionalStepsBinding
import com.velnemex.sdk.features.commons.span.BoldSpan
import com.velnemex.sdk.helpers.StringHelper
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.ArrayList

class AdditionalStepsAlert : DialogFragment() {
    private lateinit var binding: ShmAlertAdditionalStepsBinding
    /**
     * Assigned only in showAlertForResult. The buttons use it, so if the dialog is shown any other
     * way, a click only dismisses the dialog because it was never set.
     */
    private lateinit var mSubscriber: SingleEmitter<List<ShmAdditionalStep>>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShmAlertAdditionalStepsBinding.inflate(inflater, container, false)
        // These calls happen before the view is returned because requestFeature must precede
        // setting the window content. isCancelable here resolves to the fragment's property, and
        // it is set only when a dialog window exists.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.drawable.background_bg_secondary_24)
            attributes.windowAnimations = com.velnemex.sdk.R.style.ShmDialogAnimation
            isCancelable = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing, the title falls back to empty and the step list to empty,
        // so no step rows are added.
        val offerTitle = arguments?.getString(ARGS_OFFER_TITLE_KEY).orEmpty()
        val additionalSteps = arguments?.getParcelableArrayList<ShmAdditionalStep>(
            ARGS_ADDITIONAL_STEPS_KEY
        ) ?: ArrayList()

        // The offer title is formatted into the heading string and then made bold where it appears
        // inside that string.
        binding.alertAdditionalStepsTitleTextview.text = StringHelper.applySpannableOnSubstring(
            getString(
                com.velnemex.sdk.R.string.shm_submission_scan_alert_additional_proof_title_label,
                offerTitle
            ),
            offerTitle,
            BoldSpan()
        )

        with(binding.alertAdditionalStepsSubmitButton) {
            setButtonText(
                StringSource.Res(
                    com.velnemex.sdk.R.string.shm_submission_scan_alert_additional_proof_add_pictures_button
                )
            )
            setOnClickListener {
                // Emits the step list read back from the arguments and then dismisses. The later
                // tryOnError in onDestroy then has no effect, because the Single has already
                // succeeded.
                if (::mSubscriber.isInitialized) mSubscriber.onSuccess(additionalSteps)
                dismiss()
            }
        }
        with(binding.alertAdditionalStepsCancelButton) {
            setButtonText(
                StringSource.Res(
                    com.velnemex.sdk.R.string.shm_submission_scan_alert_additional_proof_cancel_button
                )
            )
            setOnClickListener {
                if (::mSubscriber.isInitialized) mSubscriber.onError(ShmUserCancelledException())
                dismiss()
            }
        }
        binding.alertAdditionalStepsCancelButton.setOnClickListener {
            if (::mSubscriber.isInitialized) mSubscriber.onError(ShmUserCancelledException())
            dismiss()
        }

        // Each step becomes one text view. With more than one step, a number prefix in the primary
        // colour comes first, so the second of three reads "2. " followed by its title in the
        // secondary colour. A single step shows only its title.
        for (i in additionalSteps.indices) {
            val textView = AppCompatTextView(view.context).apply {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A top margin of shm_spacing_normal separates each step row from the view
                    // above it.
                    setMargins(0, this@AdditionalStepsAlert.resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.shm_spacing_normal), 0, 0)
                }
                layoutParams = params
                val textColorSpansList = mutableListOf<Pair<String, Int>>()
                if (additionalSteps.size > 1) {
                    textColorSpansList.add(
                        Pair(
                            String.format("%d. ", i + 1),
                            requireContext().getColor(R.color.contentPrimary)
                        )
                    )
                }
                textColorSpansList.add(
                    Pair(
                        additionalSteps[i].title,
                        requireContext().getColor(R.color.contentSecondary)
                    )
                )
                text = StringHelper.getMulticolorTextview(textColorSpansList)
                TextViewCompat.setTextAppearance(
                    this,
                    com.velnemex.sdk.R.style.AlertAdditionalStepsTextView
                )
            }

            // Inserting at childCount - 2 places each row before the layout's last two children.
            // Because childCount grows with each insert, the rows keep step order: with 3 children
            // at the start, step one goes to index 1 and step two to index 2. The layout must hold
            // at least two children.
            binding.alertAdditionalStepsLinearLayout.addView(
                textView,
                binding.alertAdditionalStepsLinearLayout.childCount - 2
            )
        }
    }

    /**
     * Ending the Single here means a subscriber is not left waiting when the fragment is destroyed
     * without a click. tryOnError is used because a button may already have ended the Single, and
     * calling onError again would send the error to RxJava's global handler.
     */
    override fun onDestroy() {
        if (::mSubscriber.isInitialized) {
            mSubscriber.tryOnError(ShmUserCancelledException())
        }
        super.onDestroy()
    }

    /**
     * Nothing is shown until someone subscribes. Each subscription stores its emitter and shows
     * the dialog with the tag "dialog".
     */
    fun showAlertForResult(manager: FragmentManager): Single<List<ShmAdditionalStep>> {
        return Single.create {
            this@AdditionalStepsAlert.mSubscriber = it
            this@AdditionalStepsAlert.show(manager, "dialog")
        }
    }

    companion object {
        private const val ARGS_OFFER_TITLE_KEY = "offer_title"
        private const val ARGS_ADDITIONAL_STEPS_KEY = "additional_steps"

        /**
         * An empty list fails at once with IllegalArgumentException. Otherwise Single.defer builds
         * a fresh fragment on each subscription. The steps are copied into an ArrayList because
         * putParcelableArrayList requires one.
         */
        fun newInstance(offerTitle: String, additionalSteps: List<ShmAdditionalStep>): Single<AdditionalStepsAlert> {
            return when {
                additionalSteps.isEmpty() -> Single.error(IllegalArgumentException("There must be at least one additional steps"))
                else -> Single.defer {
                    val additionalStepsAlert = AdditionalStepsAlert()
                    additionalStepsAlert.arguments = Bundle().apply {
                        putParcelableArrayList(ARGS_ADDITIONAL_STEPS_KEY, ArrayList(additionalSteps))
                        putString(ARGS_OFFER_TITLE_KEY, offerTitle)
                    }
                    Single.just(additionalStepsAlert)
                }
            }
        }
    }
}
