/*
 * Shows the onboarding tutorial as a bottom sheet whose layout and primary button title are fixed
 * in the base class constructor call. Its presenter is injected with the dialog itself as a
 * parameter, which gives it a handle to call back into the view. configure then places the
 * step-one image beside the drawerStep1 text. The companion helpers build a new dialog for every
 * call and hand it to the base class show routines.
 */
package com.velnemex.ui.feature.offersCatalog.tutorial.view

import androidx.fragment.app.FragmentManager
import com.velnemex.R
import com.velnemex.databinding.BottomSheetOnboardingTutorialDrawerBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toDrawable
import com.velnemex.ui.feature.offersCatalog.tutorial.presenter.OnboardingTutorialBottomSheetDialogPresenterContract
import com.velnemex.ui.shared.base.BaseBottomSheetDialog
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OnboardingTutorialBottomSheetDialog :
    BaseBottomSheetDialog(
        contentLayout = R.layout.bottom_sheet_onboarding_tutorial_drawer,
        primaryButtonTitle = StringSource.Res(R.string.onboarding_tutorial_drawer_button_text)
    ),
    OnboardingTutorialBottomSheetDialogContract {

    /**
     * Resolved lazily under SYNCHRONIZED mode, so the presenter is created once on first access;
     * parametersOf(this) passes this dialog to the presenter's factory.
     */
    override val presenter: OnboardingTutorialBottomSheetDialogPresenterContract by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }

    private val binding by viewBinding(BottomSheetOnboardingTutorialDrawerBinding::bind)

    override fun configure(data: OnboardingTutorialBottomSheetDialogData) {
        // The image goes in the left slot and the three nulls leave top, right and bottom empty;
        // requireContext throws if the dialog is not attached.
        binding.drawerStep1.setCompoundDrawablesWithIntrinsicBounds(
            data.drawerStep1Image.toDrawable(requireContext()),
            null,
            null,
            null
        )
    }

    companion object {

        fun show(fragmentManager: FragmentManager) {
            show(
                dialog = OnboardingTutorialBottomSheetDialog(),
                fragmentManager = fragmentManager
            )
        }

        /**
         * Suspends until the base helper returns and passes its Boolean result straight through.
         */
        suspend fun showSuspended(fragmentManager: FragmentManager): Boolean =
            showSuspended(
                dialog = OnboardingTutorialBottomSheetDialog(),
                fragmentManager = fragmentManager
            )

    }

}
