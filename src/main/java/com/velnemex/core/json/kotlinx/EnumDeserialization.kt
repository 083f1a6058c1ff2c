package com.velnemex.core.json.kotlinx

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Customizes the deserialization of an [Enum] class handled by [EnumSerializer].
 *
 * [EnumSerializer] allows
 * 1. optionally specifying a *default element* (deserialization of unknown entry results in this element, instead of throwing an exception), and
 * 2. ignoring case in deserialization
 *
 * [EnumSerializer] overrides default behaviour of [kotlinx.serialization.internal.EnumSerializer].
 *
 * ```kotlin
 * @Serializable(with = ColorSerializer::class)
 * enum class Color {
 *   @DefaultElement RED, GREEN, BLUE
 * }
 *
 * @EnumDeserialization(ignoreCase = false)
 * enum class ObjectA {
 *   // This entry will be serialized to SN_A
 *   @SerialName("SN_A") A,
 *   // SN_B is an alternative representation for this entry.
 *   // This entry will be still serialized to B, but can be deserialized from SN_B too
 *   @JsonNames("B", "SN_B", "SNB") B
 * }
 * ```
 *
 * @param ignoreCase	[ignoreCase] is `true` by default. If you wish `false`, you must use [EnumDeserialization] annotation.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EnumDeserialization(val ignoreCase: Boolean = true)
