/*
 * Models each step of an offer's how-to sequence as a sealed family of data classes. Each subclass
 * passes a fixed key, default header and footer string resource ids and an image to the private
 * base constructor, and takes optional custom header and footer text. Callers read text through
 * getHeaderContent and getFooterContent. Every type is serialized by TutorialStepSerializer.
 */
package com.velnemex.data.model.api

import com.velnemex.R
import com.velnemex.data.mapper.TutorialStepSerializer
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import kotlinx.serialization.Serializable

/**
 * The same serializer is also set on every subclass, so a concrete step serialized on its own goes
 * through it too.
 */
@Serializable(with = TutorialStepSerializer::class)
sealed class TutorialStep private constructor(
    val key: String,
    val defaultHeader: Int?,
    val defaultFooter: Int?,
    val image: ImageSource,
) {

    /**
     * Each subclass overrides these as constructor parameters defaulting to null. A data class's
     * equals and copy cover only those parameters, not the base key, default ids or image.
     */
    abstract val customHeader: StringSource?
    abstract val customFooter: StringSource?

    // Custom texts take precedence over the default string resources
    fun getHeaderContent(): StringSource? {
        // With a custom header, Purchase returns it as is. Purchase() returns
        // StringSource.Res(offer_detail_howto_classic_1a_label).
        return customHeader
            ?: defaultHeader?.let { StringSource.Res(it) }
    }

    fun getFooterContent(): StringSource? {
        // The result is null only when both are absent. For Custom, SelectNoBarcodeOffer and
        // NoScan, that happens when no custom footer is given.
        return customFooter
            ?: defaultFooter?.let { StringSource.Res(it) }
    }

    // Steps

    @Serializable(with = TutorialStepSerializer::class)
    data class Purchase(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_classic_1a_label,
        R.string.offer_detail_howto_classic_1b_label,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_purchase)
    ) {
        companion object {
            /**
             * The same constant is passed as the base key. It can be read without an instance, as
             * TutorialStep.Purchase.KEY.
             */
            const val KEY = "purchase"
        }
    }

    @Serializable(with = TutorialStepSerializer::class)
    data class TakePicture(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_classic_2a_label,
        R.string.offer_detail_howto_classic_2b_label,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_receipt_capture)
    ) {
        companion object {
            /**
             * The key string differs from the class name, so anything matching steps by key must
             * use "receipt_capture".
             */
            const val KEY = "receipt_capture"
        }
    }

    @Serializable(with = TutorialStepSerializer::class)
    data class Scan(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_classic_3a_label,
        R.string.offer_detail_howto_classic_3b_label,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_fdj_receipt)
    ) {
        companion object {
            const val KEY = "scan"
        }
    }

    @Serializable(with = TutorialStepSerializer::class)
    data class Refund(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_classic_4a_label,
        R.string.offer_detail_howto_classic_4b_label,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_refund)
    ) {
        companion object {
            const val KEY = "refund"
        }
    }

    /**
     * Like NoScan, this step has a default header but no default footer.
     */
    @Serializable(with = TutorialStepSerializer::class)
    data class SelectNoBarcodeOffer(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_select_offer_label,
        null,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_select_offer)
    ) {
        companion object {
            /**
             * All ten KEY values in this hierarchy are distinct strings.
             */
            const val KEY = "select_offer"
        }
    }

    @Serializable(with = TutorialStepSerializer::class)
    data class NoScan(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_nobarcode_label,
        null,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_no_scan)
    ) {
        /**
         * Passing null as the default footer leaves the footer text wholly up to customFooter.
         */
        companion object {
            const val KEY = "no_scan"
        }
    }

    @Serializable(with = TutorialStepSerializer::class)
    data class Survey(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_survey_title_label,
        R.string.offer_detail_howto_survey_subtitle_label,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_survey)
    ) {
        companion object {
            const val KEY = "survey"
        }
    }

    /**
     * Uses the "1bis" resources, which are separate from Purchase's "1a"/"1b" labels.
     */
    @Serializable(with = TutorialStepSerializer::class)
    data class Activation(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.offer_detail_howto_classic_1bis_label,
        R.string.offer_detail_howto_classic_1bis_subtitle,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_activate_offer)
    ) {
        companion object {
            const val KEY = "offer_activation"
        }
    }

    @Serializable(with = TutorialStepSerializer::class)
    data class AddToSelection(
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        R.string.tutorial_step_selection_title,
        R.string.tutorial_step_selection_subtitle,
        ImageSource.Drawable(com.velnemex.sparrow.R.drawable.img_add_to_selection)
    ) {
        companion object {
            /**
             * The key carries an "offer_" prefix that the class name lacks.
             */
            const val KEY = "offer_add_to_selection"
        }
    }

    /**
     * The only step with no default texts and a URL image. Header and footer come only from the
     * custom values.
     */
    @Serializable(with = TutorialStepSerializer::class)
    data class Custom(
        val imageUrl: String,
        override val customHeader: StringSource? = null,
        override val customFooter: StringSource? = null
    ) : TutorialStep(
        KEY,
        null,
        null,
        ImageSource.Url(imageUrl)
    ) {
        companion object {
            /**
             * Every Custom instance shares this one key, whatever its imageUrl.
             */
            const val KEY = "custom"
        }
    }
}
