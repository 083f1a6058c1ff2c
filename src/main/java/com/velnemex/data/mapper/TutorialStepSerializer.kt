/*
 * Converts tutorial step records to `TutorialStep` subtypes and back, using the flat
 * `TutorialStepData` class as the wire shape in both directions. On decoding, the `key` picks the
 * subtype, and header and footer text is wrapped as `StringSource.String`. Unknown keys give null,
 * and serialization errors are logged through the tracking helper and also turned into null. On
 * encoding, header and footer sources are turned into plain text with the injected `Context`. Both
 * dependencies are resolved lazily from Koin on first use.
 */
package com.velnemex.data.mapper

import android.content.Context
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.TutorialStep
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The [KSerializer] for [TutorialStep]
 */
@OptIn(InternalSerializationApi::class)
internal class TutorialStepSerializer : KSerializer<TutorialStep?>, KoinComponent {
  private val trackingHelper: TrackingHelperContract by inject()
  private val context: Context by inject()

  /**
   * A contextual descriptor with no elements; the real field layout comes from
   * `TutorialStepData.serializer()`.
   */
  override val descriptor: SerialDescriptor =
    buildSerialDescriptor("velnemex.serialization.TutorialStep", SerialKind.CONTEXTUAL)

  override fun deserialize(decoder: Decoder): TutorialStep? {
    return try {
      // Fails with a `SerializationException` if `key` is absent, since it has no default; that is
      // handled by the catch below.
      val tutorialStepData =
        decoder.decodeSerializableValue(TutorialStepData.serializer())
      // A missing header or footer stays null, so the step gets no custom text.
      val customHeaderStringSource = tutorialStepData.header?.let { StringSource.String(it) }
      val customFooterStringSource = tutorialStepData.footer?.let { StringSource.String(it) }
      // For example, key "scan" yields `Scan`, while "custom" without `image_url` throws inside
      // the try and ends as null. An unlisted key returns null without any logging.
      when (tutorialStepData.key) {
        "offer_activation" -> TutorialStep.Activation(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "scan" -> TutorialStep.Scan(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "no_scan" -> TutorialStep.NoScan(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "purchase" -> TutorialStep.Purchase(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "receipt_capture" -> TutorialStep.TakePicture(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "survey" -> TutorialStep.Survey(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "refund" -> TutorialStep.Refund(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "select_offer" -> TutorialStep.SelectNoBarcodeOffer(
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        "custom" -> TutorialStep.Custom(
          imageUrl = tutorialStepData.imageUrl ?: throw SerializationException("image_url is a required field"),
          customHeader = customHeaderStringSource,
          customFooter = customFooterStringSource
        )

        else -> null
      }
    } catch (e: SerializationException) {
      // Only `SerializationException` and its subclasses are caught here; any other exception
      // escapes to the caller.
      trackingHelper.logEvent(
        TrackingEventType.Action.Crashlytics.LogException(e)
      )
      null
    }
  }

  override fun serialize(encoder: Encoder, value: TutorialStep?) {
    // A null step is encoded as a JSON null.
    val tutorialStepData = value?.let {
      // The key comes from the subtype itself, and `imageUrl` is written only for `Custom`.
      TutorialStepData(
        key = it.key,
        header = it.customHeader?.let { stringSource ->
          stringSource.toString(context)
        },
        footer = it.customFooter?.let { stringSource ->
          stringSource.toString(context)
        },
        imageUrl = when (it) {
          is TutorialStep.Custom -> it.imageUrl
          else -> null
        }
      )
    }

    encoder.encodeNullableSerializableValue(
      TutorialStepData.serializer(),
      tutorialStepData
    )
  }

  @Serializable
  data class TutorialStepData(
    val key: String,
    @SerialName("header_content")
    val header: String? = null,
    @SerialName("footer_content")
    val footer: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null
  )
}
