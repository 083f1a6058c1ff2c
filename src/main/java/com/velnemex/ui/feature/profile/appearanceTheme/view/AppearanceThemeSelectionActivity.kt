/*
 * Shows three theme choices (auto, dark and light), each an image paired with a title, and
 * highlights the current one. On creation it hands control to the injected presenter, which calls
 * back showOrHideAutoItem and then initUI. initUI paints the stored selection and wires the click
 * listeners. A click repaints the highlight at once and then asks the presenter to apply and save
 * that theme.
 */
package com.velnemex.ui.feature.profile.appearanceTheme.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.utils.widget.ImageFilterView

import com.velnemex.R
import com.velnemex.databinding.ActivityAppearanceThemeSelectionBinding
import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.ui.feature.profile.appearanceTheme.presenter.AppearanceThemeSelectionPresenterContract
import com.velnemex.ui.shared.base.BaseLocalizedActivity

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AppearanceThemeSelectionActivity : BaseLocalizedActivity(),
    AppearanceThemeSelectionViewContract {
    private val binding by ActivityViewBindingDelegate(this, ActivityAppearanceThemeSelectionBinding::inflate)
    /**
     * Koin resolves the presenter with this activity as the injection parameter, so the presenter
     * can call back into this view.
     */
    private val presenter: AppearanceThemeSelectionPresenterContract by inject { parametersOf(this) }

    /**
     * Each pair ties a choice's image to its title so setupModeUI can color both together; lazy
     * delays reading the binding until first use.
     */
    private val autoModePair: Pair<ImageFilterView, TextView> by lazy {
        binding.autoChoice to binding.autoChoiceTitle
    }
    private val darkModePair: Pair<ImageFilterView, TextView> by lazy {
        binding.darkChoice to binding.darkChoiceTitle
    }
    private val lightModePair: Pair<ImageFilterView, TextView> by lazy {
        binding.lightChoice to binding.lightChoiceTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's callbacks to showOrHideAutoItem and initUI start here, after the base
        // activity's own creation.
        presenter.setup()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden auto image takes no layout space.
     */
    override fun showOrHideAutoItem(isSystemSupportsAutoMode: Boolean) {
        if (isSystemSupportsAutoMode)
            binding.autoChoice.visibility = View.VISIBLE
        else
            binding.autoChoice.visibility = View.GONE
    }

    /**
     * Called from the presenter's setup with the stored theme. It paints the selection first, then
     * attaches the listeners.
     */
    override fun initUI(appearanceTheme: AppearanceThemeDomain) {
        setupUI(appearanceTheme)
        initClickListeners()
    }

    /**
     * One pair is marked selected and the other two are reset. For example, a move from DARK to
     * LIGHT turns the dark pair grey_20 and the light pair red.
     */
    private fun setupUI(appearanceTheme: AppearanceThemeDomain) {
        when (appearanceTheme) {
            AppearanceThemeDomain.AUTO -> {
                autoModePair?.let { setupModeUI(it, true) }
                darkModePair?.let { setupModeUI(it, false) }
                lightModePair?.let { setupModeUI(it, false) }
            }

            AppearanceThemeDomain.DARK -> {
                autoModePair?.let { setupModeUI(it, false) }
                darkModePair?.let { setupModeUI(it, true) }
                lightModePair?.let { setupModeUI(it, false) }
            }

            AppearanceThemeDomain.LIGHT -> {
                autoModePair?.let { setupModeUI(it, false) }
                darkModePair?.let { setupModeUI(it, false) }
                lightModePair?.let { setupModeUI(it, true) }
            }
        }
    }

    /**
     * Each listener repaints locally before calling the presenter, so the highlight changes
     * without waiting for the night-mode update or the save.
     */
    private fun initClickListeners() {
        binding.autoChoice.setOnClickListener {
            setupUI(AppearanceThemeDomain.AUTO)
            presenter.updateAppearanceTheme(AppearanceThemeDomain.AUTO)
        }

        binding.darkChoice.setOnClickListener {
            setupUI(AppearanceThemeDomain.DARK)
            presenter.updateAppearanceTheme(AppearanceThemeDomain.DARK)
        }

        binding.lightChoice.setOnClickListener {
            setupUI(AppearanceThemeDomain.LIGHT)
            presenter.updateAppearanceTheme(AppearanceThemeDomain.LIGHT)
        }
    }

    /**
     * A selected choice gets red for both its image background and its title text; an unselected
     * one gets grey_20 for both.
     */
    private fun setupModeUI(pair: Pair<ImageFilterView, TextView>, isSelected: Boolean) {
        if (isSelected) {
            pair.first.background =
                AppCompatResources.getDrawable(this, R.color.red);
            pair.second.setTextColor(getColor(R.color.red))
        } else {
            pair.first.background =
                AppCompatResources.getDrawable(this, R.color.grey_20);
            pair.second.setTextColor(getColor(R.color.grey_20))
        }
    }
}
