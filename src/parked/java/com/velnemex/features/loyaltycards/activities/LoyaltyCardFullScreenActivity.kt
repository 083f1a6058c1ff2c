/*
 * Shows one loyalty card's code full screen at maximum brightness and lets the user close it or
 * delete the card. The card arrives in the intent as a Parceler-wrapped extra built by newIntent.
 * onCreate unwraps it and hands it to a presenter, which reports back through showContent and
 * onCardDeleted. The cancel icon, a downward fling and a confirmed deletion all end in finish,
 * which adds the slide-out transition. The presenter is created in onCreate and released in
 * onDestroy.
 */
package com.velnemex.features.loyaltycards.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.velnemex.R
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.sdk.features.commons.views.VerticalTextView
import com.velnemex.features.loyaltycards.presenters.LoyaltyCardFullScreenPresenter
import com.velnemex.features.loyaltycards.presenters.views.CodeData
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardFullScreenView
import com.velnemex.nisxp.alert.AlertPopUp
import com.velnemex.nisxp.alert.utils.AlertPopUpResult
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.parceler.Parcels

class LoyaltyCardFullScreenActivity : BaseActivity(), ILoyaltyCardFullScreenView {

    private lateinit var presenter: LoyaltyCardFullScreenPresenter
    /**
     * Built at the end of onCreate and fed every touch from onTouchEvent so that mGestureListener
     * can detect the swipe-down.
     */
    private lateinit var mDetector: GestureDetectorCompat

    companion object {

        private const val LOYALTY_CARD_KEY = "loyalty_card_key"

        /**
         * Wraps the card with Parcels.wrap so it can travel as a Parcelable extra; onCreate reads
         * it back under the same key.
         */
        fun newIntent(activity: Activity, loyaltyCard: LoyaltyCard): Intent {
            val intent = Intent(activity, LoyaltyCardFullScreenActivity::class.java)
            intent.putExtra(LOYALTY_CARD_KEY, Parcels.wrap(loyaltyCard))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The slide-in on entry pairs with the slide-out that finish applies on every exit.
        overridePendingTransition(R.anim.slide_in_bottom, 0)

        setContentView(R.layout.activity_loyalty_card_full_screen_nisxp)

        val loyaltyCard: LoyaltyCard =
            Parcels.unwrap(intent?.extras?.get(LOYALTY_CARD_KEY) as? Parcelable)
        presenter = LoyaltyCardFullScreenPresenter(this, loyaltyCard)
        // The presenter gets the card before it starts; results come back through the
        // ILoyaltyCardFullScreenView callbacks below.
        presenter.onViewCreated()

        findViewById<ImageView>(R.id.loyaltyCardFullScreenCancel).setOnClickListener {
            // The icon's pulse plays first, and the activity closes only once that animation ends.
            it.scaleAnimation { finish() }
        }

        // The throttled listener's subscription is added to mCompositeDisposable. The popup runs
        // inside lifecycleScope, so the coroutine handling its answer is cancelled if the activity
        // is destroyed.
        findViewById<TextView>(R.id.loyaltyCardFullScreenDeleteCardTextView)
            .setOnClickListenerWithThrottle {
                lifecycleScope.launch {
                    val message =
                        appContext.getString(R.string.loyalty_cards_delete_instructions_label)
                    val positiveButtonText = appContext.getString(R.string.loyalty_cards_delete_yes_button)
                    val negativeButtonText = appContext.getString(R.string.loyalty_cards_delete_no_button)
                    when (AlertPopUp.display(
                        supportFragmentManager,
                        null,
                        null,
                        message,
                        positiveButtonText,
                        negativeButtonText
                    )) {
                        // Only YES deletes the card; any other result leaves it untouched.
                        AlertPopUpResult.YES -> {
                            presenter.onCardDeletionConfirmedClicked(loyaltyCard.id)
                        }
                        else -> {}
                    }
                }
        }.addTo(mCompositeDisposable)

        mDetector = GestureDetectorCompat(this, mGestureListener)

        // Full brightness applies to this window only and helps the printed code be read.
        window.attributes.screenBrightness = 1f
    }

    // Briefly enlarges the view, then restores its scale and runs the optional end action
    private fun View.scaleAnimation(endAction: (() -> Unit)? = null) {
        // Grows to 1.3x over 100 ms, then snaps back to 1x without animating before running
        // endAction.
        animate().setDuration(100L).scaleX(1.3f).scaleY(1.3f).withEndAction {
            scaleX = 1f
            scaleY = 1f
            endAction?.invoke()
        }.start()
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down.
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun showContent(data: ILoyaltyCardFullScreenView.Data) {
        findViewById<ImageFilterView>(R.id.imageBackground).setBackgroundColor(data.headerData.mainColor)

        // Exactly one card container stays visible: the 1D branch shows the code bitmap plus its
        // text and hides the 2D card, and the 2D branch does the reverse with no code text. A code
        // of any other kind changes nothing.
        if (data.code is CodeData.OneDimensional) {
            findViewById<ImageView>(R.id.code1D).setImageBitmap(data.code.codeBitmap)
            findViewById<MaterialCardView>(R.id.card1DContainer).visibility = View.VISIBLE
            findViewById<VerticalTextView>(R.id.text1D).text = data.code.codeText
            findViewById<MaterialCardView>(R.id.card2DContainer).visibility = View.GONE
            set1DLogo(data.headerData.programData)
        } else if (data.code is CodeData.TwoDimensional) {
            findViewById<MaterialCardView>(R.id.card2DContainer).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.code2D).setImageBitmap(data.code.codeBitmap)
            findViewById<MaterialCardView>(R.id.card1DContainer).visibility = View.GONE
            set2DLogo(data.headerData.programData)
        }
    }

    /**
     * A Logo is loaded from its URL by Glide and the text label is hidden. A Name hides the image
     * and shows the name as text instead.
     */
    private fun set1DLogo(programData: ILoyaltyCardFullScreenView.ProgramData) {
        when (programData) {
            is ILoyaltyCardFullScreenView.ProgramData.Logo -> {
                Glide.with(this)
                    .load(programData.url)
                    .into(findViewById<ImageView>(R.id.logo1D))
                findViewById<ImageView>(R.id.logo1D).visibility = View.VISIBLE
                findViewById<TextView>(R.id.logo1DText).visibility = View.GONE
            }
            is ILoyaltyCardFullScreenView.ProgramData.Name -> {
                findViewById<ImageView>(R.id.logo1D).visibility = View.GONE
                findViewById<TextView>(R.id.logo1DText).let {
                    it.text = programData.name
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills the 2D card's logo slot. A Logo is loaded into logo2D, and a Name hides logo2D and
     * shows the name in logo2DText.
     */
    private fun set2DLogo(programData: ILoyaltyCardFullScreenView.ProgramData) {
        when (programData) {
            is ILoyaltyCardFullScreenView.ProgramData.Logo -> {
                Glide.with(this)
                    .load(programData.url)
                    .into(findViewById<ImageView>(R.id.logo2D))
                findViewById<ImageView>(R.id.logo2D).visibility = View.VISIBLE
            }
            is ILoyaltyCardFullScreenView.ProgramData.Name -> {
                findViewById<ImageView>(R.id.logo2D).visibility = View.GONE
                findViewById<TextView>(R.id.logo2DText).let {
                    it.text = programData.name
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCardDeleted() {
        finish()
    }

    /**
     * Overridden so that every exit path, including onCardDeleted, gets the slide-out animation.
     * The transition is set after super.finish.
     */
    override fun finish() {
        super.finish()

        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is ignored, so normal touch handling still runs after the fling
        // check.
        mDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    private val mGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(motionEvent1: MotionEvent, motionEvent2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

            val DISTANCE = 50

            // Screen y grows downward, so only a downward swipe longer than DISTANCE closes the
            // screen, whatever its speed. For example, y 200 to 260 gives 60 > 50, which closes;
            // 200 to 230 or any upward swipe returns false.
            return if (motionEvent2.y - motionEvent1.y > DISTANCE) {
                finish()
                true
            } else {
                false
            }
        }
    }
}
