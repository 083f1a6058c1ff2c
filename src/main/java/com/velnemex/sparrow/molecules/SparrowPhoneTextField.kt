/*
 * Wraps a titled phone-number input in a reusable layout that adds optional start and end icons,
 * an error message and a rounded, tinted background. Each public property setter immediately
 * pushes its value into the inflated binding, so callers configure the view just by assigning
 * properties. XML attributes are read once during construction and routed through those same
 * setters. Typed text is saved in a Bundle with the parent state and restored on recreation, and
 * listeners are forwarded to the inner EditText.
 */
package com.velnemex.sparrow.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.CornerRadiusDrawable
import com.velnemex.sparrow.databinding.ViewSparrowPhoneNumberTextFieldBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource

class SparrowPhoneTextField(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val SUPER_STATE_KEY = "SUPER_STATE"
        private const val FIELD_VALUE_KEY = "FIELD_VALUE"
        private const val BACKGROUND_STROKE_WIDTH = 1
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this
     * ConstraintLayout; every setter below relies on binding already existing.
     */
    private val binding: ViewSparrowPhoneNumberTextFieldBinding =
        ViewSparrowPhoneNumberTextFieldBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The getter always reads the live EditText text, so it returns an empty string rather than
     * null, and the stored backing value is never read back.
     */
    var fieldValue: String? = null
        get() = binding.textFieldEditText.text.toString()
        set(value) {
            field = value
            with(binding.textFieldEditText) {
                visibility = View.VISIBLE
                setText(value)
            }
        }

    var title: StringSource? = null
        set(value) {
            field = value
            binding.textFieldTitle.applyStringSource(value)
        }

    var hint: String? = null
        set(value) {
            field = value
            binding.textFieldEditText.hint = value
        }

    /**
     * Whether the field is validated or not.
     * It shows the check icon at the end of the field when valid and hides it otherwise.
     */
    var isValid: Boolean = true
        set(value) {
            field = value
            iconEndRes = if (value) R.drawable.ic_check else null
        }

    /**
     * Switching this rebuilds the whole background so the stroke becomes errorPrimary (true) or
     * transparent (false).
     */
    var isError: Boolean = false
        set(value) {
            field = value
            updateBackground()
        }

    var inputType: Int = InputType.TYPE_CLASS_PHONE
        set(value) {
            field = value
            binding.textFieldEditText.inputType = value
        }

    /**
     * Null hides the icon but leaves the previous drawable on the ImageView, so setting the icon
     * again with a new id both shows it and replaces the image.
     */
    var iconEndRes: Int? = null
        set(value) {
            field = value
            with(binding.textFieldIconEnd) {
                isVisible = value != null
                value?.let { setImageResource(it) }
            }
        }

    var iconStartRes: Int? = null
        set(value) {
            field = value
            with(binding.textFieldIconStart) {
                isVisible = value != null
                value?.let { setImageResource(it) }
            }
        }

    /**
     * initAttributes overwrites this with a resolved color int through the setter, which also
     * draws the first background.
     */
    private var backgroundTint: Int = R.color.grey20
        set(value) {
            field = value
            updateBackground()
        }

    private var textColorHint: Int = R.color.blue575
        set(value) {
            field = value
            binding.textFieldEditText.setHintTextColor(value)
        }

    private var titleTextColor: Int = R.color.contentSecondary
        set(value) {
            field = value
            binding.textFieldTitle.setTextColor(value)
        }

    private var textFieldColor: Int = R.color.contentPrimary
        set(value) {
            field = value
            binding.textFieldEditText.setTextColor(value)
        }

    private var imeOptions: Int = EditorInfo.IME_ACTION_DONE
        set(value) {
            field = value
            binding.textFieldEditText.imeOptions = value
        }

    /**
     * A null message hides the error label; any non-null source makes it visible and is then
     * rendered into the label.
     */
    var errorMessage: StringSource? = null
        set(value) {
            field = value

            binding.textFieldError.isVisible = value != null
            binding.textFieldError.applyStringSource(value)
        }


    /**
     * Init blocks run in declaration order, so placing this after binding and all property
     * initializers makes the setters it triggers safe to call.
     */
    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.SparrowTextField,
            0,
            0
        ).apply {
            try {
                // The title is assigned only when the attribute is present, while hint is assigned
                // even when getString returns null, which clears it.
                getString(R.styleable.SparrowTextField_android_title)?.let {
                    title = StringSource.String(it)
                }
                hint = getString(R.styleable.SparrowTextField_android_hint)
                inputType = getInt(
                    R.styleable.SparrowTextField_android_inputType,
                    InputType.TYPE_CLASS_PHONE
                )
                // Color fallbacks are resolved with context.getColor so the setters receive actual
                // color values, not resource ids.
                titleTextColor = getColor(
                    R.styleable.SparrowTextField_titleTextColor,
                    context.getColor(R.color.contentSecondary)
                )
                textFieldColor = getColor(
                    R.styleable.SparrowTextField_textFieldColor,
                    context.getColor(R.color.contentPrimary)
                )
                textColorHint = getColor(
                    R.styleable.SparrowTextField_android_textColorHint,
                    context.getColor(R.color.blue500)
                )
                backgroundTint = getColor(
                    R.styleable.SparrowTextField_android_backgroundTint,
                    context.getColor(R.color.grey20)
                )
                imeOptions = getInt(
                    R.styleable.SparrowTextField_android_imeOptions,
                    EditorInfo.IME_ACTION_DONE
                )
            } finally {
                // Recycling in finally returns the TypedArray to the pool even when reading an
                // attribute throws.
                recycle()
            }
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.textFieldEditText.addTextChangedListener(textWatcher)
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        binding.textFieldEditText.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Setting the listener on the EditText too makes touches that land on the input, and not only
     * on the container, reach the same listener.
     */
    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
        binding.textFieldEditText.setOnTouchListener(l)
    }

    /**
     * The parent's state is nested under its own key so it can be unwrapped and passed back to
     * super on restore.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putString(FIELD_VALUE_KEY, fieldValue)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as Bundle).apply {
            // Text is restored through the fieldValue setter, which also makes the EditText
            // visible again.
            fieldValue = getString(FIELD_VALUE_KEY)
            // On API 33 and newer the typed getParcelable overload is used; older versions fall
            // back to the deprecated untyped call, hence the suppression.
            super.onRestoreInstanceState(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable(SUPER_STATE_KEY, Parcelable::class.java)
                } else {
                    getParcelable(SUPER_STATE_KEY)
                }
            )
        }
    }


    private fun updateBackground() {
        // A fresh drawable is built on every call, so tint and stroke always reflect the current
        // backgroundTint and isError together.
        val backgroundDrawable =
            CornerRadiusDrawable(resources.getDimension(R.dimen.radius_sm)).apply {
                setColor(ColorStateList.valueOf(backgroundTint))
                // The stroke stays 1dp in both states and only its color changes, so toggling the
                // error keeps the outline width the same.
                setStroke(
                    BACKGROUND_STROKE_WIDTH.fromDpToPx(),
                    if (isError) context.getColor(R.color.errorPrimary) else Color.TRANSPARENT
                )
            }
        binding.textFieldBackground.background = backgroundDrawable
    }
}
