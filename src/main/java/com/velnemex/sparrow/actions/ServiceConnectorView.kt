/*
 * A card view that inflates its layout binding into itself and then passes its settings on to the
 * child views the binding holds: title, subtitle, recommended badge, edit link, action button and
 * a service-user info block. The constructor reads the XML attributes once, through
 * initWithAttributes. After that, callers control visibility and content at runtime through the
 * public setters. Clicks on the edit text or edit icon go to editListener, and clicks on the
 * button go to selectListener. Both listeners are read when the click happens, so they can be
 * assigned after construction.
 */
package com.velnemex.sparrow.actions

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewServiceConnectorBinding
import com.velnemex.sparrow.utils.StringSource

class ServiceConnectorView : ConstraintLayout {
    interface EditListener {
        fun onEditClicked()
    }

    interface SelectListener {
        fun onButtonClicked()
    }

    /**
     * Each click lambda reads this property at click time, not at construction; while it is null,
     * the matching click does nothing.
     */
    var editListener: EditListener? = null
    var selectListener: SelectListener? = null

    private lateinit var binding: ViewServiceConnectorBinding

    /**
     * The binding must exist before initWithAttributes runs, because every XML setter writes
     * through it. The background and padding are set afterwards in code, so they apply whether or
     * not attrs were given.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding =
            ViewServiceConnectorBinding.inflate(LayoutInflater.from(context), this)
        // A view built from code has no attrs, so no attribute value is applied, including the
        // ic_pen default for the edit icon.
        attrs?.let {
            initWithAttributes(attrs)
        }

        binding.serviceConnectorEditTextView.setOnClickListener { editListener?.onEditClicked() }
        binding.serviceConnectorEditImageView.setOnClickListener { editListener?.onEditClicked() }
        binding.serviceConnectorButton.setOnClickListener { selectListener?.onButtonClicked() }

        background =
            AppCompatResources.getDrawable(getContext(), R.drawable.selector_service_connector)
        // The arguments are (left, top, right, bottom), so the left edge gets spacing_sm and the
        // other three edges get spacing_md.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_sm),
            resources.getDimensionPixelSize(R.dimen.spacing_md),
            resources.getDimensionPixelSize(R.dimen.spacing_md),
            resources.getDimensionPixelSize(R.dimen.spacing_md)
        )
    }

    /**
     * On API 28 (P) and later, the outline shadow colors switch to borderSecondary when selected
     * and to bgTertiary when not; older versions skip this because those properties are not
     * available there. super.setSelected runs last, so the selected state, and with it the
     * selector background's drawable state, updates after the colors are set.
     */
    override fun setSelected(selected: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (selected) {
                outlineAmbientShadowColor = resources.getColor(R.color.borderSecondary, null)
                outlineSpotShadowColor = resources.getColor(R.color.borderSecondary, null)
            } else {
                outlineAmbientShadowColor = resources.getColor(R.color.bgTertiary, null)
                outlineSpotShadowColor = resources.getColor(R.color.bgTertiary, null)
            }
        }
        super.setSelected(selected)
    }

    /**
     * Reads the ServiceConnectorView styleable from the theme with no default style attribute or
     * resource, and applies only the values that are present. The recycle in finally releases the
     * TypedArray even if a setter throws.
     */
    private fun initWithAttributes(attrs: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ServiceConnectorView,
            0,
            0
        )
        try {
            typedArray.getString(R.styleable.ServiceConnectorView_sc_title)
                ?.let {
                    setTitle(it)
                }

            typedArray.getString(R.styleable.ServiceConnectorView_sc_subtitle)
                ?.let {
                    setSubtitle(it)
                }

            typedArray.getString(R.styleable.ServiceConnectorView_sc_editable_text)
                ?.let {
                    setEditableText(it)
                }

            // Unlike the other attributes, the edit icon always gets a value: when
            // sc_editable_icon is absent, R.drawable.ic_pen is used.
            typedArray.getResourceId(
                R.styleable.ServiceConnectorView_sc_editable_icon,
                R.drawable.ic_pen
            ).let {
                setEditableIcon(it)
            }

            typedArray.getString(R.styleable.ServiceConnectorView_sc_recommended_text)
                ?.let {
                    setRecommendedText(it)
                }

            // For resource IDs and colors, 0 means "not set", so takeIf drops it and the setter is
            // skipped. A color that resolves to 0x00000000 (fully transparent) is skipped in the
            // same way.
            typedArray.getResourceId(R.styleable.ServiceConnectorView_sc_button_logo, 0)
                .takeIf { it != 0 }
                ?.let {
                    setButtonIcon(it)
                }

            typedArray.getColor(R.styleable.ServiceConnectorView_sc_button_logo_tint, 0)
                .takeIf { it != 0 }
                ?.let {
                    setButtonIconTint(it)
                }

            typedArray.getString(R.styleable.ServiceConnectorView_sc_button_text)
                ?.let {
                    setButtonText(it)
                }

            typedArray.getColor(R.styleable.ServiceConnectorView_sc_button_text_color, 0)
                .takeIf { it != 0 }
                ?.let {
                    setButtonTextColor(it)
                }

            typedArray.getColor(R.styleable.ServiceConnectorView_sc_button_background_color, 0)
                .takeIf { it != 0 }
                ?.let {
                    setButtonBackgroundColor(it)
                }

            typedArray.getString(R.styleable.ServiceConnectorView_sc_service_user_info_title)
                ?.let {
                    setServiceUserInfoTitle(it)
                }

            // The public subtitle setter takes a StringSource, so the raw XML string is wrapped in
            // StringSource.String first.
            typedArray.getString(R.styleable.ServiceConnectorView_sc_service_user_info_subtitle)
                ?.let {
                    StringSource.String(it).run(::setServiceUserInfoSubtitle)
                }

            typedArray.getResourceId(R.styleable.ServiceConnectorView_sc_service_user_info_logo, 0)
                .takeIf { it != 0 }
                ?.let {
                    setServiceUserInfoLogo(it)
                }

            typedArray.getColor(R.styleable.ServiceConnectorView_sc_service_user_info_logo_tint, 0)
                .takeIf { it != 0 }
                ?.let {
                    setServiceUserInfoLogoTint(it)
                }

            typedArray.getColor(R.styleable.ServiceConnectorView_sc_service_user_info_title_color, 0)
                .takeIf { it != 0 }
                ?.let {
                    setServiceUserInfoTitleColor(it)
                }
        } finally {
            typedArray.recycle()
        }
    }

    private fun setTitle(title: String) {
        binding.serviceConnectorTitleTextView.text = title
    }

    /**
     * Returns the TextView. Null or empty text makes it INVISIBLE rather than GONE, so it still
     * takes up its space in the layout.
     */
    fun setSubtitle(subtitle: String?) = binding.serviceConnectorSubtitleTextView.apply {
        text = subtitle
        visibility = if (subtitle.isNullOrEmpty()) INVISIBLE else VISIBLE
    }

    /**
     * The badge text and icon are always toggled together; hidden means GONE, so both give up
     * their space.
     */
    fun setRecommended(recommended: Boolean) {
        binding.serviceConnectorRecommendedTextView.apply {
            visibility = if (recommended) VISIBLE else GONE
        }

        binding.serviceConnectorRecommendedImageView.apply {
            visibility = if (recommended) VISIBLE else GONE
        }
    }

    private fun setRecommendedText(text: String) {
        binding.serviceConnectorRecommendedTextView.text = text
    }

    /**
     * The edit text and icon are shown or hidden as a pair; both send clicks to the same
     * editListener.
     */
    fun setEditable(editable: Boolean) {
        binding.serviceConnectorEditTextView.apply {
            visibility = if (editable) VISIBLE else GONE
        }

        binding.serviceConnectorEditImageView.apply {
            visibility = if (editable) VISIBLE else GONE
        }
    }

    private fun setEditableText(text: String) {
        binding.serviceConnectorEditTextView.text = text
    }

    private fun setEditableIcon(icon: Int) {
        binding.serviceConnectorEditImageView.setImageResource(icon)
    }

    fun showButton(show: Boolean) {
        binding.serviceConnectorButton.visibility = if (show) VISIBLE else GONE
    }

    private fun setButtonText(text: String) {
        // The plain string is wrapped as StringSource.String, the type the button's setButtonText
        // takes.
        binding.serviceConnectorButton.setButtonText(StringSource.String(text))
    }

    private fun setButtonTextColor(textColor: Int) {
        binding.serviceConnectorButton.setTextEnabledColor(textColor)
    }

    /**
     * The parameter is nullable, so null can be passed on to leftIconRes; the XML path only passes
     * non-zero IDs.
     */
    private fun setButtonIcon(logo: Int?) {
        binding.serviceConnectorButton.leftIconRes = logo
    }

    private fun setButtonIconTint(color: Int) {
        binding.serviceConnectorButton.setIconEnabledColor(color)
    }

    /**
     * Along with the fill color, on API 28 and later the button's shadow colors are set to the
     * same color so the shadow matches the background.
     */
    private fun setButtonBackgroundColor(color: Int) {
        binding.serviceConnectorButton.apply {
            setBackgroundEnabledColor(color)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                outlineAmbientShadowColor = color
                outlineSpotShadowColor = color
            }
        }
    }

    fun showServiceUserInfo(show: Boolean) {
        binding.serviceConnectorServiceUserInfoView.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Returns the info view; the URL is passed to setProfileImage unchanged.
     */
    fun setServiceUserInfoIcon(url: String) = binding.serviceConnectorServiceUserInfoView.apply {
        setProfileImage(url)
    }

    private fun setServiceUserInfoTitle(title: String) {
        binding.serviceConnectorServiceUserInfoView.setTitle(title)
    }

    private fun setServiceUserInfoTitleColor(color: Int) {
        binding.serviceConnectorServiceUserInfoView.setTitleColor(color)
    }

    private fun setServiceUserInfoLogo(logoRes: Int) = binding.serviceConnectorServiceUserInfoView.setImageRes(logoRes)

    private fun setServiceUserInfoLogoTint(logoTint: Int) {
        binding.serviceConnectorServiceUserInfoView.setImageTint(logoTint)
    }

    fun setServiceUserInfoSubtitle(subtitle: StringSource) {
        binding.serviceConnectorServiceUserInfoView.setSubtitle(subtitle)
    }
}
