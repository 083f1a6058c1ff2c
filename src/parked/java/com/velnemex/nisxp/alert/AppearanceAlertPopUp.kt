/*
 * Shows a dialog that cannot be cancelled, in which the user picks the Light, Night or Auto
 * appearance, with one main button that only dismisses it. The initial switch states come from
 * ManualAppearanceViewModel, which is injected by Koin and registered as an observer of this
 * fragment's lifecycle. onCreateView inflates the switch layout into customView and returns an
 * empty CustomAlertPopUpContainer, and onViewCreated then places customView.root inside it next to
 * the button. Each switch click records the choice with themeActionClick and applies a mode
 * through AppCompatDelegate.setDefaultNightMode. The button text travels in the arguments set by
 * newInstance, so a recreated fragment reads it again in onCreate.
 */
package com.velnemex.nisxp.alert

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.velnemex.core.stores.ApplicationAppearanceStore
import com.velnemex.databinding.CustomAlertPopUpAppearanceBinding
import com.velnemex.ui.shared.view.CustomAlertPopUpContainer
import com.velnemex.ui.shared.model.AlertButton
import com.velnemex.nisxp.profile.preference.appearance.ManualAppearanceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppearanceAlertPopUp : DialogFragment() {
    private val viewModel: ManualAppearanceViewModel by viewModel()
    private lateinit var customView: CustomAlertPopUpAppearanceBinding
    private lateinit var alertMainButtonText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the view model as an observer lets it receive this fragment's lifecycle
        // events for as long as the fragment lives.
        lifecycle.addObserver(viewModel)
        // The !! throws if the fragment was built without newInstance, because then the argument
        // bundle has no text under this key.
        alertMainButtonText = requireArguments().getString(MAIN_BUTTON_TEXT_KEY)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without a parent and is not returned here; onViewCreated relies
        // on customView having been set in this step.
        customView = CustomAlertPopUpAppearanceBinding.inflate(inflater).apply {
            // The Auto switch is shown only when viewModel.systemAuto is true and is otherwise
            // removed from the layout with GONE.
            appearanceSwitchAuto.visibility = if (viewModel.systemAuto) {
                VISIBLE
            } else {
                GONE
            }
            // The !! throws if appearance has no value yet. Each enum case checks exactly one
            // switch, for example Night checks appearanceSwitchNight.
            when (viewModel.appearance.value!!) {
                ApplicationAppearanceStore.Appearance.Night -> appearanceSwitchNight.isChecked = true
                ApplicationAppearanceStore.Appearance.Auto -> appearanceSwitchAuto.isChecked = true
                ApplicationAppearanceStore.Appearance.Light -> appearanceSwitchLight.isChecked = true
            }
        }
        return CustomAlertPopUpContainer(inflater.context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.apply {
                // With cancel and outside touch both turned off, the main button's dismiss is the
                // only way to close the popup.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window!!.apply {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    val dm = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                    setLayout(MATCH_PARENT, MATCH_PARENT)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The night state is read once when the view is created, so the Auto click below uses that
        // snapshot rather than the state at click time.
        val isCurrentlyInNight = ApplicationAppearanceStore.Appearance.isCurrentSystemInNight(requireContext())
        customView.appearanceSwitchLight.setOnClickListener {
            viewModel.themeActionClick(ApplicationAppearanceStore.Appearance.Light)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        customView.appearanceSwitchNight.setOnClickListener {
            viewModel.themeActionClick(ApplicationAppearanceStore.Appearance.Night)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        customView.appearanceSwitchAuto.setOnClickListener {
            if (isCurrentlyInNight) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            viewModel.themeActionClick(ApplicationAppearanceStore.Appearance.Auto)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        (view as CustomAlertPopUpContainer).configure(
            content = customView.root,
            mainButton = AlertButton(
                text = alertMainButtonText,
                clickAction = { dismiss() }
            )
        )
    }

    companion object {
        private const val MAIN_BUTTON_TEXT_KEY = "main_button_text_key"

        /**
         * Keeping the text in the arguments bundle instead of a constructor parameter lets the
         * system recreate this fragment with the same button text.
         */
        fun newInstance(alertMainButtonText: String) : AppearanceAlertPopUp =
            AppearanceAlertPopUp().apply {
                arguments = bundleOf(
                    MAIN_BUTTON_TEXT_KEY to alertMainButtonText
                )
            }
    }
}
