/*
 * Builds a labelled text input from an inflated view binding: a title above an edit text, with
 * optional action and info icons and a rounded background drawn in code. Most public properties
 * store the value and push it at once into a bound child view, so the binding must exist before
 * any setter runs. The constructor inflates the layout, applies XML attributes through those same
 * setters, and then decides whether the title stays visible or fades in and out with the text.
 * isOnError, backgroundTint and backgroundStrokeTint all rebuild the background through one
 * helper, and only the typed text is carried through state save and restore.
 */
package com.velnemex.sparrow.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.CornerRadiusDrawable
import com.velnemex.sparrow.databinding.ViewSparrowTextFieldBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.extensions.fadeIn
import com.velnemex.sparrow.extensions.fadeOut
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.apply
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toColor
import com.velnemex.sparrow.utils.toString

open class SparrowTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Protected and lateinit so subclasses can reach the child views; any access before
     * initViewBinding runs throws, which is why the init block inflates first.
     */
    protected lateinit var binding: ViewSparrowTextFieldBinding

    var title: String? = null
        set(value) {
            field = value
            binding.textFieldTitle.text = value
        }

    var titleStringSource: StringSource? = null
        set(value) {
            field = value
            // Writes to the same title view as title, so whichever of the two is assigned last
            // decides the shown text.
            binding.textFieldTitle.applyStringSource(value)
        }

    var hint: String? = null
        set(value) {
            field = value
            binding.textFieldEditText.hint = value
        }

    var hintStringSource: StringSource? = null
        set(value) {
            field = value
            // Writes the same hint as hint, resolved to a plain string once, at assignment time;
            // the last of the two assigned wins.
            binding.textFieldEditText.hint = value?.toString(context)
        }

    var fieldValue: String? = null
        get() = binding.textFieldEditText.text.toString()
        set(value) {
            // The getter reads the live edit text, so the stored field is never returned;
            // assigning null clears the text, which then reads back as an empty string.
            field = value
            binding.textFieldEditText.apply {
                visibility = View.VISIBLE
                setText(value)
            }
        }

    var isOnError: Boolean = false
        set(value) {
            field = value
            // While true, the stroke uses errorPrimary instead of backgroundStrokeTint; setting
            // false brings the configured stroke back.
            updateBackground()
        }

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            binding.textFieldEditText.inputType = value
        }

    var actionIcon: ImageSource? = null
        set(value) {
            field = value
            binding.textFieldActionIcon.apply {
                // Null hides the icon with GONE and drops its drawable, so it takes no layout
                // space; any non-null source makes it visible.
                visibility = if (value != null) View.VISIBLE else View.GONE
                value?.let { imageSource -> apply(imageSource) } ?: run { setImageDrawable(null) }
            }
        }

    var actionIconTint: ColorSource? = null
        set(value) {
            field = value
            value?.let {
                // SRC_IN paints the tint over every non-transparent pixel, keeping only the icon's
                // shape; null removes the filter so the drawable's own colors show.
                binding.textFieldActionIcon.setColorFilter(it.toColor(context), PorterDuff.Mode.SRC_IN)
            } ?: run { binding.textFieldActionIcon.clearColorFilter() }
        }

    var onActionIconClick: ((SparrowTextField) -> Unit)? = null
        set(value) {
            field = value
            // A listener is installed even for null, where a tap does nothing; the callback
            // receives this field, so one handler can serve several fields.
            binding.textFieldActionIcon.setOnClickListener { value?.invoke(this) }
        }

    var infoIcon: ImageSource? = null
        set(value) {
            field = value
            binding.textFieldInfoIcon.apply {
                visibility = if (value != null) View.VISIBLE else View.GONE
                value?.let { imageSource -> apply(imageSource) } ?: run { setImageDrawable(null) }
            }
        }

    var infoIconTint: ColorSource? = null
        set(value) {
            field = value
            value?.let {
                binding.textFieldInfoIcon.setColorFilter(it.toColor(context), PorterDuff.Mode.SRC_IN)
            } ?: run { binding.textFieldInfoIcon.clearColorFilter() }
        }

    /**
     * Background related variables
     */
    var backgroundTint: ColorSource = ColorSource.Res(R.color.bgTertiary)
        set(value) {
            field = value
            // Default values do not run these setters, so the background is first drawn when
            // initAttributes assigns these tints.
            updateBackground()
        }
    var backgroundStrokeTint: ColorSource = ColorSource.Res(R.color.transparent)
        set(value) {
            field = value
            updateBackground()
        }

    private var textColorHint: Int = R.color.contentTertiary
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
     * Set from XML in initAttributes; the init block reads it once to choose between a fixed title
     * and a fading one.
     */
    private var alwaysDisplayTitle = false

    init {
        // Must come before initAttributes, because every setter that runs there writes into
        // binding.
        initViewBinding()
        initAttributes(context, attrs)
        if (alwaysDisplayTitle) {
            // The title is pinned fully opaque and no watcher is added, so it never fades.
            binding.textFieldTitle.alpha = 1F
        } else {
            // The watcher sits on the inner edit text and also fires on programmatic setText; for
            // example typing "a" into an empty field fades the title in over 100 ms, and deleting
            // back to empty fades it out.
            addTextChangedListener(
                createTextWatcher { editableText ->
                    if (editableText.isEmpty()) {
                        binding.textFieldTitle.fadeOut(TITLE_FADE_DURATION).subscribe()
                    } else {
                        binding.textFieldTitle.fadeIn(TITLE_FADE_DURATION).subscribe()
                    }
                }
            )
        }
    }

    private fun initViewBinding() {
        // Passing this as parent attaches the layout's views directly to this ConstraintLayout.
        binding = ViewSparrowTextFieldBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        // Zero default style attribute and style resource, so only the XML attributes and the
        // theme supply values.
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.SparrowTextField, 0, 0)
        try {
            title = typedArray.getString(R.styleable.SparrowTextField_android_title)
            hint = typedArray.getString(R.styleable.SparrowTextField_android_hint)
            inputType =
                typedArray.getInt(R.styleable.SparrowTextField_android_inputType, InputType.TYPE_CLASS_TEXT)

            // -1 marks an absent attribute, in which case the icon setter is skipped.
            var actionIconRes = typedArray.getResourceId(R.styleable.SparrowTextField_actionIcon, -1)
            if (actionIconRes != -1) {
                actionIcon = ImageSource.Drawable(actionIconRes)
            }
            // Tints are always assigned, falling back to contentTertiary, so both icons get a
            // color filter even without a tint attribute.
            val actionIconColor = typedArray.getColor(
                R.styleable.SparrowTextField_actionIconTint,
                context.getColor(R.color.contentTertiary)
            )
            actionIconTint = ColorSource.Int(actionIconColor)

            var infoIconRes = typedArray.getResourceId(R.styleable.SparrowTextField_infoIcon, -1)
            if (infoIconRes != -1) {
                infoIcon = ImageSource.Drawable(infoIconRes)
            }
            val infoIconColor = typedArray.getColor(
                R.styleable.SparrowTextField_infoIconTint,
                context.getColor(R.color.contentTertiary)
            )
            infoIconTint = ColorSource.Int(infoIconColor)

            titleTextColor = typedArray.getColor(
                R.styleable.SparrowTextField_titleTextColor,
                context.getColor(R.color.contentSecondary)
            )

            textFieldColor = typedArray.getColor(
                R.styleable.SparrowTextField_textFieldColor,
                context.getColor(R.color.contentPrimary)
            )

            textColorHint = typedArray.getColor(
                R.styleable.SparrowTextField_android_textColorHint,
                context.getColor(R.color.contentTertiary)
            )

            // This assignment and the stroke one below each rebuild the background, so inflation
            // draws it twice; the second build carries both final colors.
            val backgroundColor = typedArray.getColor(
                R.styleable.SparrowTextField_android_backgroundTint,
                context.getColor(R.color.bgTertiary)
            )
            backgroundTint = ColorSource.Int(backgroundColor)

            val backgroundStrokeColor = typedArray.getColor(
                R.styleable.SparrowTextField_backgroundStrokeTint,
                context.getColor(R.color.transparent)
            )
            backgroundStrokeTint = ColorSource.Int(backgroundStrokeColor)

            imeOptions =
                typedArray.getInt(R.styleable.SparrowTextField_android_imeOptions, EditorInfo.IME_ACTION_DONE)

            // Falls back to the current value, false.
            alwaysDisplayTitle = typedArray.getBoolean(
                R.styleable.SparrowTextField_alwaysDisplayTitle,
                alwaysDisplayTitle
            )
        } finally {
            // Returns the typed array to the system; runs even if a lookup above throws.
            typedArray.recycle()
        }
    }

    /**
     * Listeners go to the inner edit text, so they see the real text changes rather than this
     * container.
     */
    fun addTextChangedListener(textWatcher: TextWatcher) {
        binding.textFieldEditText.addTextChangedListener(textWatcher)
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        binding.textFieldEditText.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Returns false when the edit text cannot take focus, for example after disableEdition.
     */
    fun requestFocusOnField(): Boolean {
        return binding.textFieldEditText.requestFocus()
    }

    fun disableEdition() {
        binding.textFieldEditText.apply {
            // TYPE_NULL stops soft keyboard input and the focus flags keep the edit text from
            // gaining focus, while taps on it are forwarded to this layout's own click listener.
            inputType = InputType.TYPE_NULL
            isFocusable = false
            isFocusableInTouchMode = false
            setOnClickListener {
                this@SparrowTextField.callOnClick()
            }
        }
    }

    override fun setOnTouchListener(onTouchListener: View.OnTouchListener?) {
        // The same listener goes on both views, because touches landing on the edit text are
        // handled there and would not reach the container.
        super.setOnTouchListener(onTouchListener)
        binding.textFieldEditText.setOnTouchListener(onTouchListener)
    }

    fun setKeyListener(keyListener: KeyListener) {
        binding.textFieldEditText.keyListener = keyListener
    }

    fun updateActionIconDescription(description: StringSource) {
        binding.textFieldActionIcon.setContentDescription(
            ContentDescription(Label.Text(description))
        )
    }

    fun updateInfoIconDescription(description: StringSource) {
        binding.textFieldInfoIcon.setContentDescription(
            ContentDescription(Label.Text(description))
        )
    }

    override fun onSaveInstanceState(): Parcelable = Bundle().apply {
        // Wraps the parent state and the current text in one Bundle under the two private keys.
        putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
        putString(FIELD_VALUE_KEY, fieldValue)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val restoredBundle = state as Bundle
        // Expects the Bundle built by onSaveInstanceState; the text is restored first, which also
        // makes the edit text visible, then the unwrapped parent state is passed on.
        fieldValue = restoredBundle.getString(FIELD_VALUE_KEY)
        super.onRestoreInstanceState(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the class-typed getParcelable; older versions use the
                // untyped form.
                restoredBundle.getParcelable(SUPER_STATE_KEY, Parcelable::class.java)
            } else {
                restoredBundle.getParcelable<Parcelable>(SUPER_STATE_KEY)
            }
        )
    }

    private fun updateBackground() {
        // A new drawable is built on each call, with corner radius from radius_sm.
        binding.textFieldBackground.background = CornerRadiusDrawable(resources.getDimension(R.dimen.radius_sm)).apply {
            setColor(ColorStateList.valueOf(backgroundTint.toColor(context)))
            // A 1 dp stroke converted to pixels; the error color overrides the stroke tint while
            // isOnError is true.
            setStroke(
                BACKGROUND_STROKE_WIDTH.fromDpToPx(),
                if (isOnError) context.getColor(R.color.errorPrimary) else backgroundStrokeTint.toColor(context)
            )
        }
    }

    companion object {
        private const val SUPER_STATE_KEY = "SUPER_STATE"
        private const val FIELD_VALUE_KEY = "FIELD_VALUE"
        private const val BACKGROUND_STROKE_WIDTH = 1
        private const val TITLE_FADE_DURATION = 100L
    }
}
