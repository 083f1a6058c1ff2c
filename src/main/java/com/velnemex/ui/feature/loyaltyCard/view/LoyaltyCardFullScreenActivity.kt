/*
 * Shows one loyalty card full screen as a one- or two-dimensional code image with the program's
 * logo or name, and lets the user delete the card. onCreate reads the card from the launching
 * intent, then hands it to the injected presenter with setup followed by onViewCreated. The
 * presenter reaches back through the view contract: showContent fills the layout, and
 * onCardDeleted closes the screen. Deletion runs only after the user confirms in a popup.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.databinding.ActivityLoyaltyCardFullScreenNisxpBinding
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.loyaltyCard.model.CodeData
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardFullScreenPresenter
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoyaltyCardFullScreenActivity : BaseLocalizedActivity(), LoyaltyCardFullScreenViewContract {

    private val binding: ActivityLoyaltyCardFullScreenNisxpBinding by ActivityViewBindingDelegate(this, ActivityLoyaltyCardFullScreenNisxpBinding::inflate)

    /**
     * The presenter receives this activity as a parameter, so it can call the view contract
     * methods back on it.
     */
    private val presenter: LoyaltyCardFullScreenPresenter by inject { parametersOf(this) }

    /**
     * Holds the throttled delete-click subscription until onDestroy disposes it.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding
        // API 33 and above use the typed getParcelableExtra, and older versions use the reified
        // overload. With no card extra, onCreate returns early, leaving the header, listener and
        // presenter unset.
        val card = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(LOYALTY_CARD_KEY, LoyaltyCard::class.java)
        } else {
            intent.getParcelableExtra<LoyaltyCard>(LOYALTY_CARD_KEY)
        } ?: return

        // setup must come before onViewCreated so the presenter already holds the card when it
        // starts.
        presenter.setup(card)
        presenter.onViewCreated()

        binding.headerView.setTitle(card.program.name)

        binding.loyaltyCardFullScreenDeleteCardTextView.setOnClickListenerWithThrottle {
            // The popup is awaited inside lifecycleScope, so a pending confirmation is cancelled
            // if the activity is destroyed.
            lifecycleScope.launch {
                when (AlertPopUp.displayDeprecated(
                    supportFragmentManager,
                    null,
                    null,
                    StringSource.Res(R.string.loyalty_cards_delete_instructions_label),
                    StringSource.Res(R.string.loyalty_cards_delete_yes_button),
                    StringSource.Res(R.string.loyalty_cards_delete_no_button)
                )) {
                    // Only YES triggers deletion by card id. Any other popup result leaves the
                    // card untouched.
                    AlertPopUpResult.YES -> presenter.onCardDeletionConfirmedClicked(card.id)
                    else -> {}
                }
            }
        }.addTo(mCompositeDisposable)

        // Sets this window's brightness to full (1.0f on the 0 to 1 scale) while the card is
        // shown.
        window.attributes.screenBrightness = 1.0f
    }

    override fun onDestroy() {
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    override fun showContent(data: LoyaltyCardFullScreenViewContract.Data) {
        binding.imageBackground.setBackgroundColor(data.headerData.mainColor)
        // Each branch shows its own container and hides the other, so only one code layout is
        // visible. The text under the code is set only for one-dimensional codes.
        when (val codeData = data.code) {
            is CodeData.OneDimensional -> {
                binding.code1D.setImageBitmap(codeData.codeBitmap)
                binding.card1DContainer.isVisible = true
                binding.text1D.text = codeData.codeText
                binding.card2DContainer.isGone = true
                set1DLogo(data.headerData.programData)
            }

            is CodeData.TwoDimensional -> {
                binding.card2DContainer.isVisible = true
                binding.code2D.setImageBitmap(codeData.codeBitmap)
                binding.card1DContainer.isGone = true
                set2DLogo(data.headerData.programData)
            }
        }
    }

    /**
     * A Logo is loaded into the image view by Glide and the text fallback is hidden. A Name hides
     * the image and shows the name as text.
     */
    private fun set1DLogo(programData: LoyaltyCardFullScreenViewContract.ProgramData) {
        when (programData)  {
            is LoyaltyCardFullScreenViewContract.ProgramData.Logo -> {
                Glide.with(this).load(programData.url).into(binding.logo1D)
                binding.logo1D.isVisible = true
                binding.logo1DText.isGone = true
            }
            is LoyaltyCardFullScreenViewContract.ProgramData.Name -> {
                binding.logo1D.isGone = true
                binding.logo1DText.text = programData.name
                binding.logo1DText.isVisible = true
            }
        }
    }

    private fun set2DLogo(programData: LoyaltyCardFullScreenViewContract.ProgramData) {
        when (programData) {
            is LoyaltyCardFullScreenViewContract.ProgramData.Logo -> {
                Glide.with(this).load(programData.url).into(binding.logo2D)
                binding.logo2D.isVisible = true
            }
            is LoyaltyCardFullScreenViewContract.ProgramData.Name -> {
                binding.logo2D.isGone = true
                binding.logo2DText.text = programData.name
                binding.logo2DText.isVisible = true
            }
        }
    }

    /**
     * Closing the screen is the only response to a completed deletion.
     */
    override fun onCardDeleted() {
        finish()
    }

    companion object {
        private const val LOYALTY_CARD_KEY = "loyalty_card_key"

        /**
         * Stores the card under the same key that onCreate reads back.
         */
        fun newIntent(activity: Activity, loyaltyCard: LoyaltyCard): Intent {
            return Intent(activity, LoyaltyCardFullScreenActivity::class.java)
                .putExtra(LOYALTY_CARD_KEY, loyaltyCard)
        }
    }
}
