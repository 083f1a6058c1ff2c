/*
 * A header bar holding close, torch and camera-switch buttons inflated from a layout. Construction
 * tints all three with the light style and anchors them to the start or end edge by the SDK-wide
 * header order. It also sets accessibility descriptions when spoken feedback is on. Setting a
 * listener makes its button visible, and the torch button keeps its own on/off flag, swapping
 * icon, description and announcement on each tap.
 */
package com.velnemex.sdk.features.scanner.view

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.extensions.isSpokenFeedbackEnabled
import com.velnemex.sdk.extensions.setAccessibilityClick
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import io.reactivex.disposables.Disposable

class SdkHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is public so callers can reach the switch button directly, while the other two are
     * reached only through their listener setters.
     */
    val switchButton: ImageView
    private val closeButton: ImageView
    private val torchButton: ImageView

    init {
        inflate(context, R.layout.view_sdk_header, this)
        switchButton = findViewById(R.id.switchButton)!!
        closeButton = findViewById(R.id.closeButton)!!
        torchButton = findViewById(R.id.torchButton)!!
        setButtonsStyle(Style.LIGHT)

        // This throws if getInstance() is not a VelnemexSdk or if headerItemsOrder is null.
        with((VelnemexSdk.getInstance() as VelnemexSdk).headerItemsOrder!!) { setHeaderOrder(this) }

        if (isSpokenFeedbackEnabled()) setAdaDescriptions()
    }

    /**
     * SRC_IN tints each drawable in one colour and keeps its shape; all three buttons get the same
     * colour.
     */
    fun setButtonsStyle(style: Style) {
        val color = context.getColor(style.color)
        closeButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        torchButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        switchButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The returned Disposable comes from the throttled click setup and is the caller's to keep.
     */
    fun setCloseButtonListener(onClickListener: View.OnClickListener): Disposable {
        closeButton.visibility = View.VISIBLE
        return closeButton.setOnClickListenerWithThrottle(onClickListener)
    }

    fun setCloseButtonListener(onClickListener: () -> Unit) : Disposable {
        closeButton.visibility = View.VISIBLE
        return closeButton.setOnClickListenerWithThrottle(onClickListener)
    }

    /**
     * This flag only counts taps: it starts false and is changed nowhere except the torch click
     * handler.
     */
    private var isTorchSwitchOn = false
    fun setTorchButtonListener(toggleAction: (Boolean) -> Unit) {
        // On devices without a flash the torch button is GONE, so it takes no layout space and
        // toggleAction is never attached.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            torchButton.visibility = View.VISIBLE
            torchButton.setOnClickListener {
                // Example: the first tap turns false into true, shows ic_bolt and passes true to
                // toggleAction; the next tap reverses all three.
                isTorchSwitchOn = !isTorchSwitchOn
                torchButton.setImageResource(if (isTorchSwitchOn) com.velnemex.sparrow.R.drawable.ic_bolt else com.velnemex.sparrow.R.drawable.ic_bolt_slash)

                if (isSpokenFeedbackEnabled()) updateTorchAdaDescription(isTorchSwitchOn)

                toggleAction(isTorchSwitchOn)
            }
        } else {
            torchButton.visibility = View.GONE
        }
    }

    fun setSwitchButtonListener(toggleAction: () -> Unit) {
        switchButton.visibility = View.VISIBLE
        switchButton.setOnClickListener {
            toggleAction()
        }
    }

    /**
     * Each branch clears the opposite parent constraint before setting the new one, since a button
     * tied to both parent edges would be centred. DEFAULT puts close at the start and torch and
     * switch at the end, and REVERSED mirrors that. Params are changed in place without
     * requestLayout, which takes effect because this runs from init before the first layout.
     */
    private fun setHeaderOrder(order: Order) {
        val closeButtonConstraintSet = closeButton?.layoutParams as LayoutParams
        val torchButtonConstraintSet = torchButton?.layoutParams as LayoutParams
        val switchButtonConstraintSet = switchButton?.layoutParams as LayoutParams

        when(order) {
            Order.DEFAULT -> {
                closeButtonConstraintSet.endToEnd = LayoutParams.UNSET
                closeButtonConstraintSet.startToStart = LayoutParams.PARENT_ID

                torchButtonConstraintSet.startToStart = LayoutParams.UNSET
                torchButtonConstraintSet.endToEnd = LayoutParams.PARENT_ID

                switchButtonConstraintSet.startToStart = LayoutParams.UNSET
                switchButtonConstraintSet.endToEnd = LayoutParams.PARENT_ID
            }
            Order.REVERSED -> {
                closeButtonConstraintSet.startToStart = LayoutParams.UNSET
                closeButtonConstraintSet.endToEnd = LayoutParams.PARENT_ID

                torchButtonConstraintSet.endToEnd = LayoutParams.UNSET
                torchButtonConstraintSet.startToStart = LayoutParams.PARENT_ID

                switchButtonConstraintSet.endToEnd = LayoutParams.UNSET
                switchButtonConstraintSet.startToStart = LayoutParams.PARENT_ID
            }
        }
    }

    private fun setAdaDescriptions() {
        closeButton.contentDescription = context.getString(R.string.shm_common_header_view_close_button)
        updateTorchAdaDescription(isTorchSwitchOn)
    }

    /**
     * The description names what the next tap will do (flash off while active), while the
     * announcement reports the state just reached. setAdaDescriptions also calls this during
     * construction, so an announcement is issued then too.
     */
    private fun updateTorchAdaDescription(isActive: Boolean) {
        if (isActive) {
            torchButton.contentDescription = context.getString(R.string.sdk_button_flash_off_accessibility)
            torchButton.setAccessibilityClick(R.string.sdk_button_flash_off_accessibility)
            this.announceForAccessibility(context.getString(R.string.sdk_button_flash_on_activated_accessibility))
        } else {
            torchButton.contentDescription = context.getString(R.string.sdk_button_flash_on_accessibility)
            torchButton.setAccessibilityClick(R.string.sdk_button_flash_on_accessibility)
            this.announceForAccessibility(context.getString(R.string.sdk_button_flash_off_activated_accessibility))
        }
    }

    /**
     * color is a colour resource id, which setButtonsStyle resolves with context.getColor.
     */
    enum class Style(@ColorRes val color: Int) {
        LIGHT(com.velnemex.sparrow.R.color.contentLighted),
        DARK(com.velnemex.sparrow.R.color.accent)
    }

    enum class Order {
        DEFAULT,
        REVERSED
    }
}
