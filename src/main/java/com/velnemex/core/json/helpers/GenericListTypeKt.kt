package com.velnemex.core.json.helpers

import kotlin.reflect.KClass

inline fun <reified T> genericListType(): KClass<out List<T>> {
    // An anonymous subclass keeps the element type in its generic superclass signature
    val listType = object : ArrayList<T>() {}
    // This returns the anonymous subclass's class, not List::class, so the element type stays
    // readable from its Java superclass.
    return listType.javaClass.kotlin
}
