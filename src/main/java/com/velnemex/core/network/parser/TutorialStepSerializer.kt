/*
 * Writes a TutorialStep as a flat JSON object with "key", header and footer text, and "image_url"
 * for custom steps, which is the layout TutorialStepDeserializer reads back. A null step yields a
 * null element.
 */
package com.velnemex.core.network.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.velnemex.core.models.entities.ui.TextContent
import com.velnemex.core.models.entities.ui.TutorialStep
import java.lang.reflect.Type

internal class TutorialStepSerializer : JsonSerializer<TutorialStep> {

    override fun serialize(src: TutorialStep?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            // Header and footer are written only when they are TextContent.StringText. Other
            // content kinds are left out, so those fields come back as null when read.
            JsonObject().apply {
                (it.getHeaderContent() as? TextContent.StringText)?.let { header ->
                    addProperty("header_content", header.text)
                }
                (it.getFooterContent() as? TextContent.StringText)?.let { footer ->
                    addProperty("footer_content", footer.text)
                }
                addProperty("key", it.key)
                if (it is TutorialStep.Custom) {
                    addProperty("image_url", it.imageUrl)
                } else if (it is TutorialStep.Refund || it is TutorialStep.Purchase || it is TutorialStep.TakePicture || it is TutorialStep.Scan || it is TutorialStep.NoScan || it is TutorialStep.SelectNoBarcodeOffer || it is TutorialStep.Survey) {
                }
            }
        }
    }
}
