/*
 * Builds a selectable payment-mode card that inflates view_payment_mode, applies XML attributes to
 * its child views and draws a bordered shadow background whose colours follow the selected state.
 * Clicks on the edit text, the edit image and the button go to the optional editListener and
 * selectListener. These listeners are read only at click time, so they can be set any time after
 * construction. Public setters toggle the recommended badge, the edit controls, the button and the
 * payment-info block, while most content setters are private and used only while reading
 * attributes.
 */
package com.velnemex.features.preferences.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.velnemex.R
import com.velnemex.sparrow.atoms.ShadowBackgroundDrawable

import kotlinx.android.synthetic.main.view_payment_mode.view.*

class PaymentModeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    init {
        // Inflation must come first, because the attribute setters and click wiring below reach
        // the child views inflated here.
        inflate(context, R.layout.view_payment_mode, this)
        attrs?.let { initWithAttributes(it) }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The text and the image both call onEditClicked, and with no listener set the click does
        // nothing.
        paymentModeEditTextView.setOnClickListener {
            editListener?.onEditClicked()
        }
        paymentModeEditImageView.setOnClickListener {
            editListener?.onEditClicked()
        }
        paymentModeButton.setOnClickListener {
            selectListener?.onButtonClicked()
        }
        // A ColorStateList picks the first spec that matches, and these two specs line up by index
        // with the colour arrays. When not selected, the border is second_lighter and the shadow
        // transparent; when selected, the border is main and the shadow main_20P.
        val statesUnselected = intArrayOf(-android.R.attr.state_selected)
        val statesSelected = intArrayOf(android.R.attr.state_selected)
        val colorsBorder = intArrayOf(
                ContextCompat.getColor(context, R.color.second_lighter),
                ContextCompat.getColor(context, R.color.main))
        val colorsShadow = intArrayOf(
                ContextCompat.getColor(context, android.R.color.transparent),
                ContextCompat.getColor(context, R.color.main_20P))
        val borderColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.second_lighter))
        val transparentStateList = ColorStateList(arrayOf(statesUnselected, statesSelected), colorsShadow)
        val borderStateList = ColorStateList(arrayOf(statesUnselected, statesSelected), colorsBorder)

        val borderWidth = resources.getDimension(R.dimen.payment_mode_border_width)
        val cornerRadius = resources.getDimension(R.dimen.payment_mode_corner_radius)
        val blurRadius = resources.getDimension(R.dimen.payment_mode_shadow_blur_width)
        val background = ShadowBackgroundDrawable(borderColor, borderWidth, borderStateList, cornerRadius, transparentStateList, blurRadius)
        setBackground(background)

        // Extend the bottom padding by spacing_small
        val bottomPadding = paddingBottom + resources.getDimensionPixelSize(R.dimen.spacing_small)
        // This runs after setBackground, so the extra spacing is added on top of whatever padding
        // the view holds once the background is set.
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
    }

    // Reads the PaymentModeView styleable attributes by index; zero values are ignored
    private fun initWithAttributes(attrs: AttributeSet) {
        // The default style attribute and default style resource are both 0, so values come only
        // from the XML and the theme. The numeric indices must match positions in the generated
        // PaymentModeView styleable array.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PaymentModeView, 0, 0).apply {
            try {
                getString(13)?.let { setTitle(it) }
                getString(12)?.let { setSubtitle(it) }
                // Zero is treated as unset. Resource id 0 names no resource, and colour 0 is fully
                // transparent, so an attribute set to a transparent colour is skipped as well.
                getResourceId(1, 0).takeIf { it != 0 }?.let { setButtonIcon(it) }
                getColor(2, 0).takeIf { it != 0 }?.let { setButtonIconTint(it) }
                getString(3)?.let { setButtonText(it) }
                getColor(5, 0).takeIf { it != 0 }?.let { setButtonTextColor(it) }
                getResourceId(0, 0).takeIf { it != 0 }?.let { setButtonBackground(it) }
                // This is always applied with a default of false, so a missing attribute still
                // turns all caps off on the button.
                setButtonTextAllCaps(getBoolean(4, false))
                getDimensionPixelSize(6, 0).takeIf { it != 0 }?.let { setButtonTextSize(it) }

                getString(10)?.let { setPaymentInfoTitle(it) }
                getString(9)?.let { setPaymentInfoSubtitle(it) }
                getResourceId(7, 0).takeIf { it != 0 }?.let { setPaymentInfoLogo(it) }
                getColor(8, 0).takeIf { it != 0 }?.let { setPaymentInfoLogoTint(it) }
                getColor(11, 0).takeIf { it != 0 }?.let { setPaymentInfoTitleColor(it) }
            } finally {
                // This sits in finally so the TypedArray is recycled even if a setter throws.
                recycle()
            }
        }
    }

    private fun setTitle(title: String) {
        paymentModeTitleTextView.text = title
    }

    private fun setSubtitle(subtitle: String) {
        paymentModeSubtitleTextView.text = subtitle
        // Visibility follows the resulting text: an empty subtitle hides the view, and so does
        // null text.
        paymentModeSubtitleTextView.isVisible = paymentModeSubtitleTextView.text?.isNotEmpty() ?: false
    }

    fun setRecommended(recommended: Boolean) {
        paymentModeRecommendedTextView.isVisible = recommended
        paymentModeRecommendedImageView.isVisible = recommended
    }

    fun setEditable(editable: Boolean) {
        paymentModeEditTextView.isVisible = editable
        paymentModeEditImageView.isVisible = editable
    }

    fun showButton(show: Boolean) {
        paymentModeButton.isVisible = show
    }

    private fun setButtonText(text: String) {
        paymentModeButton.text = text
    }

    private fun setButtonTextColor(color: Int) {
        paymentModeButton.setTextColor(color)
    }

    // The id is nullable here, but the only caller passes a non-zero resource id.
    private fun setButtonIcon(icon: Int?) {
        paymentModeButton.setIcon(icon)
    }

    private fun setButtonIconTint(color: Int) {
        paymentModeButton.setIconColor(color)
    }

    private fun setButtonBackground(backgroundId: Int) {
        paymentModeButton.setBackgroundResource(backgroundId)
    }

    private fun setButtonTextAllCaps(allCaps: Boolean) {
        paymentModeButton.setTextAllCaps(allCaps)
    }

    private fun setButtonTextSize(textSize: Int) {
        paymentModeButton.setTextSize(textSize)
    }

    fun showPaymentUserInfo(show: Boolean) {
        paymentModePaymentUserInfoView.isVisible = show
    }

    private fun setPaymentInfoTitle(title: String) {
        paymentModePaymentUserInfoView.setTitle(title)
    }

    private fun setPaymentInfoTitleColor(color: Int) {
        paymentModePaymentUserInfoView.setTitleColor(color)
    }

    private fun setPaymentInfoLogo(logoRes: Int) {
        paymentModePaymentUserInfoView.setImageRes(logoRes)
    }

    private fun setPaymentInfoLogoTint(logoTint: Int) {
        paymentModePaymentUserInfoView.setImageTint(logoTint)
    }

    // Unlike the other payment info setters this one is public, so the subtitle can change after
    // construction.
    fun setPaymentInfoSubtitle(subtitle: String) {
        paymentModePaymentUserInfoView.setSubtitle(subtitle)
    }

    interface EditListener {
        fun onEditClicked()
    }

    // This is set to null after the init block has run. The click lambdas read it only when
    // clicked, so listeners that callers assign later take effect, while any value set inside init
    // would be overwritten.
    var editListener: EditListener? = null

    interface SelectListener {
        fun onButtonClicked()
    }

    var selectListener: SelectListener? = null
}
