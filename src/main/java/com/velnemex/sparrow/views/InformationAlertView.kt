package com.velnemex.sparrow.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.velnemex.sparrow.databinding.ViewInformationAlertBinding
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.applyTextColor
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.toColor

/**
 * A one-line message with an icon, shown in place or as a snackbar.
 */
class InformationAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * backgroundColor tints the alert's background; messageColor, when given, colours the text.
     */
    data class Information(
        val message: StringSource,
        val icon: ImageSource,
        val backgroundColor: ColorSource? = null,
        val messageColor: ColorSource? = null
    )

    private val binding = ViewInformationAlertBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, information: Information) : this(context) {
        configure(information)
    }

    fun configure(information: Information) {
        binding.informationText.applyStringSource(information.message)
        information.messageColor?.let { binding.informationText.applyTextColor(it) }
        binding.informationIcon.apply(information.icon)
        information.backgroundColor?.let {
            binding.root.backgroundTintList = ColorStateList.valueOf(it.toColor(context))
        }
    }

    /**
     * Shows this alert as the content of a long snackbar attached to rootView, on the snackbar's dark
     * background so that its light text reads.
     */
    fun showAsInformationSnackBar(rootView: View) {
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG)
        (snackbar.view as ViewGroup).apply {
            setBackgroundColor(context.getColor(com.velnemex.R.color.background_snackbar_color))
            setPadding(0, 0, 0, 0)
            addView(this@InformationAlertView, 0)
        }
        snackbar.show()
    }
}
