/*
 * A base bottom sheet dialog that puts a subclass layout inside a shared frame with an optional
 * primary button, caps the sheet's height, and reports how it closed. onCreateView inflates the
 * frame and puts contentLayout into its content container, onCreateDialog sets the peek height and
 * clamps the sheet once shown, and onViewCreated wires the button. The presenter is told about a
 * primary click and about a cancel, and the same two events resume a continuation, so
 * showSuspended can await the outcome as a Boolean.
 */
package com.velnemex.ui.shared.base

import android.content.DialogInterface
import android.graphics.Rect
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnemex.R
import com.velnemex.databinding.BottomSheetBaseDialogBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.nisxp.tools.SafeCancellableContinuationImpl
import com.velnemex.sparrow.utils.StringSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

abstract class BaseBottomSheetDialog(
    @LayoutRes private val contentLayout: Int,
    private val primaryButtonTitle: StringSource? = null,
) : BottomSheetDialogFragment(),

    BaseBottomSheetDialogContract {

    companion object {

        fun show(dialog: BaseBottomSheetDialog, fragmentManager: FragmentManager) {
            dialog.show(fragmentManager, dialog::class.simpleName)
        }

        /**
         * Shows the dialog on the main thread, then suspends in getResult until the button or a
         * cancel resumes it; the result is true only for PRIMARY_ACTION.
         */
        suspend fun showSuspended(dialog: BaseBottomSheetDialog, fragmentManager: FragmentManager): Boolean =
            withContext(Dispatchers.Main) {
                dialog.show(fragmentManager, dialog::class.simpleName)
                dialog.getResult() == BaseBottomSheetDialogResult.PRIMARY_ACTION
            }

        internal enum class BaseBottomSheetDialogResult {
            PRIMARY_ACTION,
            CANCEL
        }
    }

    private val binding by viewBinding(BottomSheetBaseDialogBinding::bind)

    /**
     * Bridges the button click and onCancel callbacks to the coroutine suspended in getResult.
     */
    private val resultContinuation = SafeCancellableContinuationImpl<BaseBottomSheetDialogResult>()

    private val maxHeightRatio: Float by lazy {
        ResourcesCompat.getFloat(resources, R.dimen.bottom_sheet_dialog_max_size_ratio)
    }

    /**
     * The top of the window's visible frame is taken as the status bar height; because it is lazy,
     * the first read needs an attached activity, or requireActivity throws.
     */
    private val statusBarHeight: Int by lazy {
        val rectangle = Rect()
        val window: Window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        rectangle.top
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_base_dialog, container, false).apply {
            background = AppCompatResources.getDrawable(
                requireContext(),
                com.velnemex.sparrow.R.drawable.background_bg_secondary_top_rounded_24
            )
        }
        inflater.inflate(contentLayout, view.findViewById(R.id.bottomSheetContent))
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as? BottomSheetDialog)?.behavior?.let { dialog ->
                val maxHeight = ((resources.displayMetrics.heightPixels - statusBarHeight) * maxHeightRatio).toInt()
                dialog.peekHeight = maxHeight
                // This material version's behavior has no maxHeight: the sheet is capped when shown.
                setOnShowListener {
                    // Only a taller sheet is shrunk; a shorter one keeps its own height.
                    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                        if (sheet.height > maxHeight) sheet.layoutParams = sheet.layoutParams.apply { height = maxHeight }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a title, the button keeps its layout visibility and gets no click listener.
        primaryButtonTitle?.let { ctaString ->
            binding.bottomSheetPrimaryButton.apply {
                setButtonText(ctaString)
                visibility = View.VISIBLE
                setOnClickListener {
                    // The presenter hears of the click before the dialog closes, and dismiss()
                    // does not trigger onCancel, so this path resumes only PRIMARY_ACTION.
                    presenter.onPrimaryButtonClicked()
                    dismiss()
                    resultContinuation.safeResume(BaseBottomSheetDialogResult.PRIMARY_ACTION)
                }
            }
        }
        presenter.onViewCreated()
    }

    /**
     * This runs on a back press or a touch outside the sheet, not on dismiss(), so the caller sees
     * CANCEL.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.onCancelBottomSheet()
        resultContinuation.safeResume(BaseBottomSheetDialogResult.CANCEL)
    }

    /**
     * Hands the suspended coroutine to resultContinuation, so whichever callback resumes it
     * decides the result.
     */
    private suspend fun getResult() = suspendCancellableCoroutine {
        resultContinuation.attach(it)
    }
}
