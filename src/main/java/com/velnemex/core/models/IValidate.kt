/*
 * Lets objects report their own validity, and offers a field annotation kept at runtime.
 */
package com.velnemex.core.models

interface IValidate {
    fun isValid(): Boolean


    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequiredField
}
