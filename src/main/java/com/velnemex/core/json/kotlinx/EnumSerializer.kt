/*
 * Base serializer for enums that writes each constant under its @SerialName, or its name, and
 * reads a string back by matching serial names, then @JsonNames alternatives, then the
 * @DefaultElement constant, with case sensitivity taken from @EnumDeserialization. Per-class
 * reflection results are kept in companion caches shared by all subclasses, so the annotation
 * lookups run once per enum class.
 */
package com.velnemex.core.json.kotlinx

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNames

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
abstract class EnumSerializer<E : Enum<E>>(private val enumClass: KClass<E>) : KSerializer<E> {
    /**
     * enumConstants is null when the class isn't an enum, which stops construction here.
     */
    private val elements = enumClass.java.enumConstants
        ?: throw IllegalStateException("${enumClass.qualifiedName} has no elements")
    /**
     * Found by reflecting on each constant's field; null when none is annotated, which makes
     * deserialize throw for unknown strings.
     */
    private val defaultElement by lazy {
        defaultElementCache.get(enumClass) {
            elements.firstOrNull { element ->
                enumClass.java.getField(element.name).getAnnotation(DefaultElement::class.java) != null
            }
        } as? E
    }
    private val ignoreCase by lazy {
        ignoreCaseCache.get(enumClass) {
            enumClass.annotations.filterIsInstance<EnumDeserialization>().firstOrNull()?.ignoreCase
                ?: true
        }
    }
    /**
     * Eager rather than lazy because the descriptor below is built during construction and reads
     * it.
     */
    private val serialNames: Map<E, String> =
        serialNamesCache.get(enumClass) {
            elements.associateWith { element ->
                enumClass.java.getField(element.name).getAnnotation(SerialName::class.java)?.value
                    ?: element.name
            }
        } as Map<E, String>
    private val alternateNames: Map<E, List<String>?> by lazy {
        alternateNamesCache.get(enumClass) {
            elements.associateWith { element ->
                enumClass.java.getField(element.name).getAnnotation(JsonNames::class.java)?.names?.toList()
            }
        } as Map<E, List<String>?>
    }
    private val stringSerializer = String.serializer()
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "velnemex.serialization.EnumSerializer<${enumClass.qualifiedName}>",
        SerialKind.ENUM,
    ) {
        elements.forEach { element(serialNames.getValue(it), stringSerializer.descriptor) }
    }

    override fun deserialize(decoder: Decoder): E {
        val string = decoder.decodeString()
        // Matching order is serial names, then alternates, then the default; with ignoreCase true,
        // "sn_a" resolves to the constant named "SN_A".
        return serialNames.entries.firstOrNull { string.equals(it.value, ignoreCase) }?.key
            ?: alternateNames.entries.firstOrNull { it.value?.any { it.equals(string, ignoreCase) } == true }?.key
            ?: defaultElement
            ?: throw SerializationException("${enumClass.qualifiedName} doesn't contain element '$string'")
    }

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(serialNames.getValue(value))

    companion object {
        private val defaultElementCache = ValueCache<KClass<*>, Enum<*>?>()
        private val ignoreCaseCache = ValueCache<KClass<*>, Boolean>()
        private val serialNamesCache = ValueCache<KClass<*>, Map<Enum<*>, String>>()
        private val alternateNamesCache = ValueCache<KClass<*>, Map<Enum<*>, List<String>?>>()

        private class ValueCache<K, V> {
            private val value = mutableMapOf<K, V>()

            // A stored null counts as missing, so a class without a default element reruns its
            // initializer on each lookup.
            fun get(key: K, initializer: () -> V) = value[key] ?: initializer().also {
                value[key] = it
            }
        }
    }
}
