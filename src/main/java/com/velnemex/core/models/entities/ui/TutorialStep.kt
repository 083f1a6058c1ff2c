/*
 * Models the steps of an offer how-to tutorial as a closed set of parcelable step types, each
 * pairing a fixed key and image with optional caller-supplied header and footer text. Callers may
 * pass that text as string resource ids, plain strings or ready TextContent values. The secondary
 * constructors wrap ids into TextContent.Identifier and strings into TextContent.StringText, then
 * delegate to the primary one. At display time getHeaderContent and getFooterContent prefer the
 * custom text and otherwise fall back to the step's default resource. Only constructor properties
 * travel through the parcel; keys, defaults and images are rebuilt from the class itself.
 */
package com.velnemex.core.models.entities.ui

import android.os.Parcelable
import androidx.annotation.StringRes
import com.velnemex.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class TutorialStep : Parcelable {

    /**
     * Each subclass returns its companion KEY constant, so every instance of one step type has the
     * same key whatever text it carries.
     */
    abstract val key: String
    /**
     * Null means no custom text was given, which lets the getters fall back to the default
     * resource.
     */
    abstract val customHeader: TextContent?
    abstract val customFooter: TextContent?

    abstract val defaultHeader: Int?
    abstract val defaultFooter: Int?
    abstract val image: ImageContent

    // Custom text when set, otherwise the default string resource (if any)
    fun getHeaderContent(): TextContent? =
        customHeader ?: defaultHeader?.let { TextContent.Identifier(it) }

    /**
     * For example, Purchase() with no footer yields
     * Identifier(offer_detail_howto_classic_1b_label), while SelectNoBarcodeOffer() with no footer
     * yields null because its defaultFooter is null.
     */
    fun getFooterContent(): TextContent? =
        customFooter ?: defaultFooter?.let { TextContent.Identifier(it) }

    @Parcelize
    class SelectNoBarcodeOffer(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
    ) : TutorialStep() {
        /**
         * A null id leaves the custom slot null, so the default text still applies rather than
         * being blanked out.
         */
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null) : this(header?.let(
            TextContent::Identifier), footer?.let(TextContent::Identifier))

        constructor(header: String? = null, footer: String? = null) : this(
            header?.let(
            TextContent::StringText), footer?.let(TextContent::StringText))

        companion object {
            const val KEY = "select_offer"
        }

        /**
         * Declared in the class body rather than the constructor, so this default is not written
         * to the parcel and always comes from the resource constant.
         */
        override val defaultHeader = R.string.offer_detail_howto_select_offer_label
        override val defaultFooter: Int? = null
        override val key = KEY
        /**
         * A getter builds a new ImageContent on each read instead of storing one, so the image is
         * never parcelled.
         */
        override val image: ImageContent get() = ImageContent.Identifier(R.drawable.img_offer_tutorial_select_offer)
    }

    @Parcelize
    class Purchase(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
    ) : TutorialStep() {
        /**
         * Same wrapping as in the other steps: ids become Identifier content and plain strings
         * become StringText content.
         */
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null) : this(header?.let(TextContent::Identifier), footer?.let(TextContent::Identifier))

        constructor(header: String? = null, footer: String? = null) : this(header?.let(TextContent::StringText), footer?.let(TextContent::StringText))

        companion object {
            const val KEY = "purchase"
        }

        override val key = KEY
        /**
         * Purchase, TakePicture, Scan and Refund each carry both a default header and a default
         * footer, so their getters never return null.
         */
        override val defaultHeader = R.string.offer_detail_howto_classic_1a_label
        override val defaultFooter = R.string.offer_detail_howto_classic_1b_label
        override val image: ImageContent get() = ImageContent.Identifier(R.drawable.img_offer_tutorial_buy)
    }

    @Parcelize
    class TakePicture(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
    ) : TutorialStep() {
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null) : this(header?.let(TextContent::Identifier), footer?.let(TextContent::Identifier))

        constructor(header: String? = null, footer: String? = null) : this(header?.let(TextContent::StringText), footer?.let(TextContent::StringText))

        companion object {
            const val KEY = "receipt_capture"
        }

        override val key = KEY
        override val defaultHeader = R.string.offer_detail_howto_classic_2a_label
        override val defaultFooter = R.string.offer_detail_howto_classic_2b_label
        override val image: ImageContent get() = ImageContent.Identifier(R.drawable.img_offer_tutorial_picture)
    }

    @Parcelize
    class Scan(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
    ) : TutorialStep() {
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null) : this(header?.let(TextContent::Identifier), footer?.let(TextContent::Identifier))

        constructor(header: String? = null, footer: String? = null) : this(header?.let(TextContent::StringText), footer?.let(TextContent::StringText))

        companion object {
            const val KEY = "scan"
        }

        override val key = KEY
        override val defaultHeader = R.string.offer_detail_howto_classic_3a_label
        override val defaultFooter = R.string.offer_detail_howto_classic_3b_label
        override val image: ImageContent get() = ImageContent.Identifier(R.drawable.img_offer_tutorial_scan)
    }

    @Parcelize
    class NoScan(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
    ) : TutorialStep() {
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null) : this(header?.let(TextContent::Identifier), footer?.let(TextContent::Identifier))

        constructor(header: String? = null, footer: String? = null) : this(header?.let(TextContent::StringText), footer?.let(TextContent::StringText))

        companion object {
            const val KEY = "no_scan"
        }

        override val key = KEY
        override val defaultHeader = R.string.offer_detail_howto_nobarcode_label
        /**
         * NoScan has no default footer, so a footer appears only when the caller supplies one.
         */
        override val defaultFooter: Int? = null
        override val image: ImageContent get() = ImageContent.Identifier(R.drawable.img_offer_tutorial_nobarcode)
    }

    @Parcelize
    class Refund(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
    ) : TutorialStep() {
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null) : this(header?.let(TextContent::Identifier), footer?.let(TextContent::Identifier))

        constructor(header: String? = null, footer: String? = null) : this(header?.let(TextContent::StringText), footer?.let(TextContent::StringText))

        companion object {
            const val KEY = "refund"
        }

        override val key = KEY
        override val defaultHeader = R.string.offer_detail_howto_classic_4a_label
        override val defaultFooter = R.string.offer_detail_howto_classic_4b_label
        override val image: ImageContent get() = ImageContent.Identifier(R.drawable.img_offer_tutorial_refund)
    }

    @Parcelize
    class Survey(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
    ) : TutorialStep() {
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null) : this(header?.let(TextContent::Identifier), footer?.let(TextContent::Identifier))

        constructor(header: String? = null, footer: String? = null) : this(header?.let(TextContent::StringText), footer?.let(TextContent::StringText))

        companion object {
            const val KEY = "survey"
        }

        override val key = KEY
        /**
         * Survey also has both defaults, using a title and subtitle resource pair.
         */
        override val defaultHeader = R.string.offer_detail_howto_survey_title_label
        override val defaultFooter = R.string.offer_detail_howto_survey_subtitle_label
        override val image: ImageContent get() = ImageContent.Identifier(R.drawable.img_offer_tutorial_survey)
    }

    /**
     * Custom has no default text, so header and footer are null unless passed in. Its image comes
     * from imageUrl instead of a drawable.
     */
    @Parcelize
    class Custom(
        override val customHeader: TextContent? = null,
        override val customFooter: TextContent? = null,
        val imageUrl: String,
    ) : TutorialStep() {
        /**
         * imageUrl is required in every constructor because Custom has no fallback image.
         */
        constructor(@StringRes header: Int? = null, @StringRes footer: Int? = null, imageUrl: String) : this(header?.let(TextContent::Identifier), footer?.let(TextContent::Identifier), imageUrl)

        constructor(header: String? = null, footer: String? = null, imageUrl: String) : this(header?.let(TextContent::StringText), footer?.let(TextContent::StringText), imageUrl)

        companion object {
            const val KEY = "custom"
        }

        override val key = KEY
        override val defaultHeader: Int? = null
        override val defaultFooter: Int? = null
        /**
         * Unlike the other steps, this returns a Url image, which depends on the parcelled
         * imageUrl.
         */
        override val image get() = ImageContent.Url(imageUrl)

        /**
         * The casts select the primary TextContent? constructor, since a bare null would fit the
         * Int? and String? overloads as well and the call would be ambiguous.
         */
        constructor(imageUrl: String) : this(null as TextContent?, null as TextContent?, imageUrl)
    }
}
