/*
 * A full-size ConstraintLayout for empty and error screens that shows either a loader animation or
 * a message group (image, message, optional joke line, button). Assigning config fills the message
 * widgets through configure(), and a null config hides the whole view. showLoadingState switches
 * to the loader at once. showMessageState and hide return deferred Completables that take the
 * loader down through hideLoading first, so nothing changes until the caller subscribes.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ViewEmptyOfferBinding
import com.velnemex.extension.subscribeOnMain
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.sparrow.extensions.fadeOut
import com.velnemex.sparrow.utils.StringSource
import io.reactivex.Completable

class EmptyView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The setter calls configure() on every assignment, even when the same config is assigned
    // again.
    var config: EmptyViewConfig? = null
        set(value) {
            field = value
            configure()
        }

    // The two-argument inflate attaches the layout's children directly to this view.
    private val binding: ViewEmptyOfferBinding = ViewEmptyOfferBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Set in init so that a view created in code fills its parent by default.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setBackgroundColor(context.getColor(R.color.common_text_on_primary))
    }

    // Visibility becomes GONE at subscription time, before the loader teardown, so any loader
    // fade-out runs while the whole view is already hidden.
    fun hide(): Completable {
        return Completable.defer {
            visibility = View.GONE
            hideLoading()
        }.subscribeOnMain()
    }

    // Deferred, so the loader state is read at subscribe time. If the loader is visible and
    // animating, it is stopped, faded out, then set to GONE. If it is visible but idle, it is only
    // set to GONE. If it is not visible, the Completable finishes at once.
    private fun hideLoading(): Completable {
        return Completable.defer {
            if (binding.emptyOfferLoader.visibility == View.VISIBLE) {
                if (binding.emptyOfferLoader.isAnimating()) {
                    binding.emptyOfferLoader.stop().andThen(binding.emptyOfferLoader.fadeOut(400)).doOnComplete {
                        binding.emptyOfferLoader.visibility = View.GONE
                    }
                } else {
                    Completable.fromAction {
                        binding.emptyOfferLoader.visibility = View.GONE
                    }
                }
            } else {
                Completable.complete()
            }
        }
    }

    // Runs synchronously, unlike hide and showMessageState. Alpha is reset to 1 in case an earlier
    // fadeOut in hideLoading changed it.
    fun showLoadingState(): AppCompatLottieAnimationView {
        visibility = View.VISIBLE
        binding.emptyOfferGroup.visibility = View.GONE
        binding.emptyOfferLoader.visibility = View.VISIBLE
        binding.emptyOfferLoader.alpha = 1f
        return binding.emptyOfferLoader.play()
    }

    // The message group becomes visible only in doOnComplete, after the loader teardown finishes;
    // if hideLoading fails, the group stays hidden.
    fun showMessageState(): Completable {
        return Completable.defer {
            visibility = View.VISIBLE
            hideLoading()
        }.doOnComplete {
            binding.emptyOfferGroup.visibility = View.VISIBLE
        }.subscribeOnMain()
    }

    // The button text is resolved with context.getString and wrapped in StringSource.String,
    // because the button takes a StringSource and the config holds only a resource ID.
    private fun configure() {
        config?.also { config ->
            binding.emptyOfferImage.setImageResource(config.image)
            binding.emptyOfferInformationLabel.setText(config.messageText)
            binding.emptyOfferButton.run {
                setButtonText(StringSource.String(context.getString(config.buttonText)))
                setOnClickListener(config.onClickListener)
            }

            // A missing joke hides the label and also clears its text, so a joke from an earlier
            // config cannot show again.
            config.jokeText?.let { jokeText ->
                binding.emptyOfferJokeLabel.visibility = View.VISIBLE
                binding.emptyOfferJokeLabel.setText(jokeText)
            } ?: run {
                binding.emptyOfferJokeLabel.visibility = View.GONE
                binding.emptyOfferJokeLabel.setText("")
            }
            binding.emptyOfferLoader.setBackgroundColor(context.getColor(config.loaderBackgroundColor))
        } ?: also {
            // Reached only when config is null; the message widgets keep whatever content the
            // previous config gave them.
            visibility = View.GONE
        }
    }

    // Works only when the button's params are ConstraintLayout.LayoutParams and does nothing
    // otherwise; the params object is changed in place.
    fun updateButtonBottomMargin(@Px bottomPX: Int) {
        (binding.emptyOfferButton.layoutParams as? LayoutParams)?.also {
            it.bottomMargin = bottomPX
        }
    }
}
