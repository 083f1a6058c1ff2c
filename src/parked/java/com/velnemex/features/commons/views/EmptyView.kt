/*
 * A full-size placeholder with two states: a loading state that shows and plays a CustomLoader,
 * and a message state that shows a group holding an image, a label, a button and an optional joke
 * line. Assigning config fills those views and shows the view, or hides it when config is null.
 * showLoadingState hides the group and starts the loader. showMessageState and hide first stop and
 * fade the loader through a Completable, then either reveal the group or hide the whole view.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.extensions.getAppContext
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.extensions.fadeOut
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * A custom view used as a state to display something by itself on a screen
 *
 */

class EmptyView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each assignment reconfigures the views at once, and assigning null hides the whole view.
     */
    var config: EmptyViewConfig? = null
        set(value) {
            field = value
            configure()
        }

    init {
        layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        View.inflate(context, R.layout.view_empty_offer, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.nisxp_white_binary))
    }

    /**
     * Hide the loader (fading it out if it is animating), then hide the view
     */
    fun hide() {
        // The view is set to GONE only after the loader has finished hiding. Errors are only
        // printed.
        hideLoading()
                .doOnComplete { visibility = View.GONE }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = Throwable::printStackTrace)
    }

    /**
     * Stop the loading animation and hide it using a fade out animation
     */
    private fun hideLoading(): Completable {
        val oLoader = findViewById<CustomLoader>(R.id.emptyOfferLoader)

        // An animating loader is stopped, faded out over 400 and then set to GONE. An idle loader
        // is set to GONE at once.
        return if (oLoader.isAnimating) {
            oLoader.stop()
                    .andThen(oLoader.fadeOut(400))
                    .doOnComplete { oLoader.visibility = View.GONE }
        } else {
            Completable.fromAction { oLoader.visibility = View.GONE }
        }
    }

    fun showLoadingState() {
        visibility = View.VISIBLE
        this.findViewById<Group>(R.id.emptyOfferGroup).visibility = View.GONE
        this.findViewById<CustomLoader>(R.id.emptyOfferLoader).run {
            visibility = View.VISIBLE
            // Alpha is set to 1 before playing, so the loader starts fully opaque whatever its
            // earlier state.
            alpha = 1f
            play()
        }
    }

    fun showMessageState() {
        visibility = View.VISIBLE
        // The group is shown in doFinally, which runs whether hiding the loader completes or
        // fails.
        hideLoading().doFinally {
            this.findViewById<Group>(R.id.emptyOfferGroup).visibility = View.VISIBLE
        }.subscribeBy(onError = Throwable::printStackTrace)
    }

    private fun configure() {
        // Inside run, the field names refer to the config, while this@EmptyView reaches the view.
        config?.run {
            this@EmptyView.findViewById<ImageView>(R.id.emptyOfferImage).setImageResource(image)
            this@EmptyView.findViewById<TextView>(R.id.emptyOfferInformationLabel).setText(messageText)
            this@EmptyView.findViewById<SparrowButton>(R.id.emptyOfferButton).run {
                // buttonText is a string resource id, resolved to a String here.
                text = getAppContext().getString(buttonText)
                setOnClickListener(onClickListener)
            }
            // With no joke text, the label is hidden and cleared, so a joke from an earlier config
            // does not linger.
            jokeText?.run {
                this@EmptyView.findViewById<TextView>(R.id.emptyOfferJokeLabel).visibility = View.VISIBLE
                this@EmptyView.findViewById<TextView>(R.id.emptyOfferJokeLabel).setText(this)
            } ?: run {
                this@EmptyView.findViewById<TextView>(R.id.emptyOfferJokeLabel).visibility = View.GONE
                this@EmptyView.findViewById<TextView>(R.id.emptyOfferJokeLabel).text = ""
            }
            this@EmptyView.findViewById<CustomLoader>(R.id.emptyOfferLoader).setBackgroundColor(ContextCompat.getColor(context, loaderBackgroundColor))

            visibility = View.VISIBLE
        } ?: run { this@EmptyView.visibility = View.GONE }
    }

    fun updateButtonBottomMargin(bottomPX: Int) {
        // The value is in pixels, and the cast expects the button's layout params to be
        // ConstraintLayout's.
        this@EmptyView.findViewById<SparrowButton>(R.id.emptyOfferButton).run {
            (layoutParams as LayoutParams).bottomMargin = bottomPX
        }
    }
}
