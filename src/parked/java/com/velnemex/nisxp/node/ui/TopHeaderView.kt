/*
 * Header bar with a back button, a main logo, a sub logo and a share button, each shown or hidden
 * through its visibility either on its own or all at once. Logo URLs are loaded through Glide when
 * the logo pair changes. Click callbacks reach the back and share buttons through a short scale-up
 * animation that runs before the callback. show sets every part in one call, makes the header
 * visible and returns the view for chaining, while reset hides every part and the header itself.
 * The logo fades change only alpha, so they have a visible effect only while the logos are
 * visible.
 */
package com.velnemex.nisxp.node.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velnemex.databinding.ViewTopHeaderBinding

class TopHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ViewTopHeaderBinding =
        ViewTopHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * first is the main logo URL and second the sub logo URL; a null entry leaves that image
     * unchanged, and an equal pair is not reloaded.
     */
    var headerLogos: Pair<String?, String?>? = null
        set(value) {
            if (value != field) {
                field = value
                value?.let {
                    it.first?.let { logoMain ->
                        Glide.with(this)
                            .load(logoMain)
                            .into(binding.headerLogoMain)
                    }

                    it.second?.let { logoSub ->
                        Glide.with(this)
                            .load(logoSub)
                            .into(binding.headerLogoSub)
                    }
                }
            }
        }

    /**
     * Null is ignored and keeps the previous listener; the callback runs only after the button's
     * scale animation ends.
     */
    var onBackClick: (() -> Unit)? = null
        set(value) {
            value?.let {
                field = it
                binding.back.setOnClickListener { view -> scaleAnimation(view, it) }
            }
        }

    /**
     * Follows the same rules as onBackClick, for the share button.
     */
    var onShareClick: (() -> Unit)? = null
        set(value) {
            value?.let {
                field = it
                binding.share.setOnClickListener { view -> scaleAnimation(view, it) }
            }
        }

    /**
     * Unlike the other setters, this one applies even when the value is unchanged. hideShareButton
     * and showShareButton change the button without touching this field.
     */
    var shareVisible: Boolean = false
        set(value) {
            field = value
            binding.share.visibility = if (field) View.VISIBLE else View.GONE
        }

    fun hideShareButton() {
        binding.share.visibility = View.GONE
    }

    fun showShareButton() {
        binding.share.visibility = View.VISIBLE
    }

    fun hideBackButton() {
        binding.back.visibility = View.GONE
    }

    fun showLogoWithAnimation() {
        // Clearing first stops any view Animation on the logos, then both fade to full opacity
        // over 300 ms.
        binding.headerLogoMain.clearAnimation()
        binding.headerLogoSub.clearAnimation()
        binding.headerLogoMain.animate().alpha(1F).setDuration(300).start()
        binding.headerLogoSub.animate().alpha(1F).setDuration(300).start()
    }

    /**
     * Fades both logos to alpha 0 over 300 ms; their visibility is unchanged, so they still take
     * up their space in the layout.
     */
    fun hideLogoWithAnimation() {
        binding.headerLogoMain.clearAnimation()
        binding.headerLogoSub.clearAnimation()
        binding.headerLogoMain.animate().alpha(0f).setDuration(300).start()
        binding.headerLogoSub.animate().alpha(0F).setDuration(300).start()
    }

    fun showLogo() {
        binding.headerLogoMain.visibility = View.VISIBLE
        binding.headerLogoSub.visibility = View.VISIBLE
    }

    fun hideLogo() {
        binding.headerLogoMain.visibility = View.GONE
        binding.headerLogoSub.visibility = View.GONE
    }

    fun showBackButton() {
        binding.back.visibility = View.VISIBLE
    }

    fun hideHeader() {
        visibility = View.GONE
    }

    fun showHeader() {
        visibility = View.VISIBLE
    }

    /**
     * Every part not requested is set to GONE, so show(logo = true) leaves only the two logos
     * showing, and the header itself always becomes visible.
     */
    fun show(back: Boolean = false, logo: Boolean = false, share: Boolean = false): TopHeaderView {
        binding.back.visibility = if (back) View.VISIBLE else View.GONE
        binding.headerLogoMain.visibility = if (logo) View.VISIBLE else View.GONE
        binding.headerLogoSub.visibility = if (logo) View.VISIBLE else View.GONE
        binding.share.visibility = if (share) View.VISIBLE else View.GONE
        visibility = View.VISIBLE
        return this
    }

    /**
     * Leaves the same parts hidden as show() with all flags false, but also hides the header
     * itself.
     */
    fun reset() {
        binding.back.visibility = View.GONE
        binding.headerLogoMain.visibility = View.GONE
        binding.headerLogoSub.visibility = View.GONE
        binding.share.visibility = View.GONE
        visibility = View.GONE
    }

    /**
     * Grows the view to 1.3 times its size over 100 ms, then snaps the scale back to 1 and runs
     * endAction, so a tap reaches its callback about 100 ms later.
     */
    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        view.animate()
            .setDuration(100)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withEndAction {
                view.scaleX = 1f
                view.scaleY = 1f
                endAction?.invoke()
            }
            .start()
    }
}
