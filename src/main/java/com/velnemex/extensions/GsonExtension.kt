/*
 * Builds the app's Gson instances from one shared builder setup that maps camelCase fields to
 * snake_case JSON and registers custom adapters for dates, colors, steps, survey questions,
 * identifiers and two enums. The three top-level instances are created once, when this file's
 * class loads, and hand CrashlyticsExceptionLogger to the deserializers that take a logger. They
 * differ only in options: plain, limited to @Expose fields, or pretty-printed. getCustomGson
 * builds a fresh instance around a logger the caller supplies.
 */
package com.velnemex.extensions

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velnemex.core.loggers.CrashlyticsExceptionLogger
import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.offers.submission.AdditionalStep
import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.data.model.api.SelfPromo
import com.velnemex.core.network.parser.AdditionalStepDeserializer
import com.velnemex.core.network.parser.AdditionalStepSerializer
import com.velnemex.core.network.parser.ColorDeserializer
import com.velnemex.core.network.parser.ColorSerializer
import com.velnemex.core.network.parser.DateDeserializer
import com.velnemex.core.network.parser.DateSerializer
import com.velnemex.core.network.parser.DefaultEnumDeserializer
import com.velnemex.core.network.parser.LocalDateSerializer
import com.velnemex.core.network.parser.OnlineCashbackActivityDeserializer
import com.velnemex.core.network.parser.OnlineCashbackActivitySerializer
import com.velnemex.core.network.parser.TutorialStepDeserializer
import com.velnemex.core.network.parser.TutorialStepSerializer
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.parser.QuestionDeserializer
import com.velnemex.sdk.core.parser.QuestionSerializer
import com.velnemex.sdk.core.parser.ShmIdentifierDeserializer
import com.velnemex.sdk.core.parser.ShmIdentifierSerializer
import com.velnemex.sdk.features.survey.model.Survey
import java.util.Date
import org.joda.time.LocalDate

/**
 * JvmName stops this getter clashing on the JVM with the getDefaultGson function below; Java reads
 * it as defaultGson(). The same holds for annotatedGson and getAnnotatedGson.
 */
@get:JvmName("defaultGson")
val defaultGson: Gson = getGsonBuilder(CrashlyticsExceptionLogger).create()
@get:JvmName("annotatedGson")
val annotatedGson: Gson =
    getGsonBuilder(CrashlyticsExceptionLogger).excludeFieldsWithoutExposeAnnotation().create()
fun getDefaultGson(): Gson = defaultGson

fun getAnnotatedGson(): Gson = annotatedGson

/**
 * Writes indented, multi-line JSON.
 */
val printableGson: Gson =
    getGsonBuilder(CrashlyticsExceptionLogger).setPrettyPrinting().create()

/**
 * Each call starts a new builder, so instances share no state. Names are converted in both
 * directions, for example field barcodeType maps to JSON key barcode_type. For most types the
 * serializer and the deserializer are registered separately, one for each direction.
 */
private fun getGsonBuilder(exceptionLogger: IExceptionLogger): GsonBuilder =
    GsonBuilder()
        .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(AdditionalStep::class.java, AdditionalStepSerializer())
        .registerTypeAdapter(AdditionalStep::class.java, AdditionalStepDeserializer(exceptionLogger))
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .registerTypeAdapter(Date::class.java, DateSerializer())
        .registerTypeAdapter(Survey.Question::class.java, QuestionDeserializer())
        .registerTypeAdapter(Survey.Question::class.java, QuestionSerializer())
        .registerTypeAdapter(LocalDate::class.java, LocalDateSerializer())
        .registerTypeAdapter(ColorInt::class.java, ColorDeserializer())
        .registerTypeAdapter(ColorInt::class.java, ColorSerializer())
        .registerTypeAdapter(TutorialStep::class.java, TutorialStepDeserializer(exceptionLogger))
        .registerTypeAdapter(TutorialStep::class.java, TutorialStepSerializer())
        .registerTypeAdapter(BarcodeType::class.java, DefaultEnumDeserializer(BarcodeType::class.java, BarcodeType.UNKNOWN))
        .registerTypeAdapter(SelfPromo.TYPE::class.java, DefaultEnumDeserializer(SelfPromo.TYPE::class.java, SelfPromo.TYPE.UNKNOWN))
        .registerTypeAdapter(OnlineCashbackHistory.Activity::class.java, OnlineCashbackActivitySerializer())
        .registerTypeAdapter(OnlineCashbackHistory.Activity::class.java, OnlineCashbackActivityDeserializer(exceptionLogger))
        .registerTypeAdapter(ShmIdentifier::class.java, ShmIdentifierSerializer())
        .registerTypeAdapter(ShmIdentifier::class.java, ShmIdentifierDeserializer())

/**
 * Unlike the shared instances, each call creates a new Gson.
 */
fun getCustomGson(exceptionLogger: IExceptionLogger): Gson {
    return getGsonBuilder(exceptionLogger).create()
}
