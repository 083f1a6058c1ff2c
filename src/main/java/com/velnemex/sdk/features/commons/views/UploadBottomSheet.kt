/*
 * A bottom sheet that lets the user choose how to supply a receipt: camera, files, or, if data
 * allows it, no receipt. The companion's showAlertForResult builds a new sheet for each
 * subscription, hands it the emitter and data, and shows it. Each button emits its
 * UploadBottomSheetResult and then dismisses the sheet.
 */
package com.velnemex.sdk.features.commons.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnemex.sdk.databinding.ShmUploadBottomSheetBinding
import com.velnemex.sparrow.R
import io.reactivex.Single
import io.reactivex.SingleEmitter

class UploadBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ShmUploadBottomSheetBinding
    private lateinit var subscriber: SingleEmitter<UploadBottomSheetResult>
    /**
     * subscriber and data are assigned in showAlertForResult before show(). A sheet the system
     * recreates has neither, so onViewCreated dismisses it.
     */
    private lateinit var data: UploadBottomSheetData

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ShmUploadBottomSheetBinding
                .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::subscriber.isInitialized) {
            dismiss()
            return
        }

        // With SHOW_DIVIDER_MIDDLE, dividers are drawn only between the buttons, not above the
        // first or below the last.
        binding.uploadBottomSheetLinearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        AppCompatResources.getDrawable(requireContext(), R.drawable.divider_border_primary_1).let {dividerDrawable ->
            binding.uploadBottomSheetLinearLayout.dividerDrawable = dividerDrawable
        }

        // A colon is appended to the title string from data, so a title resource "Upload receipt"
        // shows as "Upload receipt:".
        binding.title.text = getString(data.bottomSheetTitle) + ":"
        binding.cameraButton.text = getString(com.velnemex.sdk.R.string.shm_submit_interstitial_take_a_picture_label)
        binding.cameraButton.setOnClickListener {
            // A Single emits at most once, so later taps that land before the dismiss takes effect
            // send no second value.
            subscriber.onSuccess(UploadBottomSheetResult.UPLOAD_CAMERA)
            dismiss()
        }
        binding.filesButton.text = getString(com.velnemex.sdk.R.string.shm_submit_interstitial_upload_receipt_gallery_and_files_label)
        binding.filesButton.setOnClickListener {
            subscriber.onSuccess(UploadBottomSheetResult.UPLOAD_FILE)
            dismiss()
        }
        if (data.showSkipReceipt) {
            binding.withoutReceiptButton.visibility = View.VISIBLE
            binding.withoutReceiptButton.text = getString(com.velnemex.sdk.R.string.shm_submit_interstitial_without_receipt_button)
            binding.withoutReceiptButton.setOnClickListener {
                subscriber.onSuccess(UploadBottomSheetResult.WITHOUT_RECEIPT)
                dismiss()
            }
        } else {
            // GONE takes the button out of the layout entirely, unlike INVISIBLE, so no empty slot
            // stays below the files button.
            binding.withoutReceiptButton.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Only the three buttons emit. Closing the sheet any other way leaves the Single without a
         * value or an error.
         */
        fun showAlertForResult(manager: FragmentManager,
                               data: UploadBottomSheetData
        ): Single<UploadBottomSheetResult> = Single.create<UploadBottomSheetResult> { subscriber ->
            val bottomSheet = UploadBottomSheet().apply {
                this.subscriber = subscriber
                this.data = data
            }
            bottomSheet.show(manager, "bottomSheet")
        }
    }
}
