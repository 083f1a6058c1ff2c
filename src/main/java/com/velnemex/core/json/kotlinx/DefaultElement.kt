/*
 * Marks the enum constant EnumSerializer returns for unmatched strings; runtime retention lets its
 * reflection find it.
 */
package com.velnemex.core.json.kotlinx

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class DefaultElement
