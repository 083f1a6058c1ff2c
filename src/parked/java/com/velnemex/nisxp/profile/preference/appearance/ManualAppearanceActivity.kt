/*
 * Screen where the user picks automatic, dark or light appearance. It inflates its layout with
 * data binding, gives the layout the view model, and registers the view model as a lifecycle
 * observer so the choice is saved when the screen stops. Each click records the choice in the view
 * model first and then switches AppCompat's default night mode.
 */
package com.velnemex.nisxp.profile.preference.appearance

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import com.velnemex.R
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Auto
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Light
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Night
import com.velnemex.databinding.LayoutManualAppearanceBinding
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManualAppearanceActivity : BaseLocalizedActivity() {

    private lateinit var viewBinding : LayoutManualAppearanceBinding

    private val viewModel : ManualAppearanceViewModel by viewModel()


    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(
                this, R.layout.layout_manual_appearance)
        viewBinding.viewModel = viewModel
        // Without a lifecycle owner, layout expressions reading the view model's LiveData would
        // not update after a click.
        viewBinding.lifecycleOwner = this
        // The view model's onStop is what saves the selection and reports it to analytics, so this
        // registration is needed for any choice to persist.
        lifecycle.addObserver(viewModel)
        initClickListeners()
    }

    private fun initClickListeners() {
        viewBinding.autoChoice.setOnClickListener {
            // The night mode is first forced to match the system's current state, so the later
            // switch to follow-system lands on the same night setting.
            if (Appearance.isCurrentSystemInNight(this)) {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO)
            }
            // The choice is recorded before each night-mode change, so the view model already
            // holds it if that change recreates the activity.
            viewModel.themeActionClick(Auto)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        viewBinding.darkChoice.setOnClickListener {
            viewModel.themeActionClick(Night)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        viewBinding.lightChoice.setOnClickListener {
            viewModel.themeActionClick(Light)
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO)

        }

    }


}
