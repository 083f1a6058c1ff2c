/*
 * A header bar that inflates its layout into itself and holds a back button, a share button and
 * two logo images. Callers set click callbacks and logo URLs through properties. They toggle parts
 * one at a time, or all at once with show and reset. Logo fades change only alpha, while showLogo,
 * hideLogo, show and reset change visibility, so the two work independently. Each click plays a
 * short scale pulse before its callback runs.
 */
package com.velnemex.ui.feature.node.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velnemex.databinding.ViewTopHeaderBinding
import com.velnemex.sparrow.extensions.withSafeEndAction

class TopHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr){

    private val binding = ViewTopHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    var headerLogos : Pair<String?, String?>? = null
        set(appLogos) {
            // Assigning an equal pair skips reloading. A null pair, or a null half, stores the
            // value but leaves the previously loaded image in place.
            if (appLogos != field) {
                field = appLogos
                if (appLogos != null){
                    appLogos.first?.let { Glide.with(this).load(it).into(binding.headerLogoMain) }
                    appLogos.second?.let { Glide.with(this).load(it).into(binding.headerLogoSub) }
                }
            }
        }
    var onBackClick : (() -> Unit)? = null
        set(parameter){
            // Assigning null is ignored, so the earlier listener stays attached and a callback
            // cannot be cleared this way.
            if(parameter == null){
                return
            }
            field = parameter
            binding.back.setOnClickListener { view -> scaleAnimation(view) { parameter.invoke() } }
        }
    var onShareClick : (() -> Unit)? = null
        set(parameter){
            if(parameter == null){
                return
            }
            field = parameter
            binding.share.setOnClickListener { view -> scaleAnimation(view) { parameter.invoke() } }
        }
    /**
     * hideShareButton and showShareButton change the same view without updating this field, so the
     * field can disagree with what is shown.
     */
    var shareVisible : Boolean = false
        set(parameter){
            field = parameter
            binding.share.visibility = if (parameter) View.VISIBLE else View.GONE
        }

    fun hideShareButton(){
        binding.share.visibility = View.GONE
    }

    fun showShareButton(){
        binding.share.visibility = View.VISIBLE
    }

    fun hideBackButton(){
        binding.back.visibility = View.GONE
    }

    /**
     * Only alpha is animated, over 300 ms. A logo made GONE by hideLogo or reset stays invisible
     * even at alpha 1.
     */
    fun showLogoWithAnimation(){
        binding.headerLogoMain.clearAnimation()
        binding.headerLogoSub.clearAnimation()
        binding.headerLogoMain.animate().alpha(1f).setDuration(300).start()
        binding.headerLogoSub.animate().alpha(1f).setDuration(300).start()
    }

    fun hideLogoWithAnimation(){
        binding.headerLogoMain.clearAnimation()
        binding.headerLogoSub.clearAnimation()
        binding.headerLogoMain.animate().alpha(0f).setDuration(300).start()
        binding.headerLogoSub.animate().alpha(0f).setDuration(300).start()
    }

    fun showLogo(){
        binding.headerLogoMain.visibility = View.VISIBLE
        binding.headerLogoSub.visibility = View.VISIBLE
    }

    fun hideLogo(){
        binding.headerLogoMain.visibility = View.GONE
        binding.headerLogoSub.visibility = View.GONE
    }

    fun showBackButton(){
        binding.back.visibility = View.VISIBLE
    }

    fun hideHeader(){
        visibility = View.GONE
    }

    fun showHeader(){
        visibility = View.VISIBLE
    }

    /**
     * Every flag defaults to false, so show(back = true) shows only the back button while making
     * the header visible. It returns this for chaining.
     */
    fun show(back: Boolean = false, logo: Boolean = false, share: Boolean = false) : TopHeaderView {
        binding.back.visibility = if(back) View.VISIBLE else View.GONE
        binding.headerLogoMain.visibility = if(logo) View.VISIBLE else View.GONE
        binding.headerLogoSub.visibility = if(logo) View.VISIBLE else View.GONE
        binding.share.visibility = if(share) View.VISIBLE else View.GONE

        this.visibility = View.VISIBLE
        return this
    }

    /**
     * Alpha, logos and click callbacks are left as they are.
     */
    fun reset() {
        binding.back.visibility = View.GONE
        binding.headerLogoMain.visibility = View.GONE
        binding.headerLogoSub.visibility = View.GONE
        binding.share.visibility = View.GONE

        this.visibility = View.GONE
    }

    /**
     * The view grows to 1.3x over 100 ms. The end action then snaps the scale back to 1 without
     * animating and calls onEnd, so the callback fires after the pulse rather than at the tap.
     */
    private fun scaleAnimation(v: View, onEnd: (() -> Unit)? = null) {
        v.animate()
                .setDuration(100L)
                .scaleX(1.3f).scaleY(1.3f)
                .withSafeEndAction(v.context) {
                    v.scaleX = 1f
                    v.scaleY = 1f
                    onEnd?.invoke()
                }
                .start()
    }

}
