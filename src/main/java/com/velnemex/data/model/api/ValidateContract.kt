/*
 * Contract for self-validating objects, with a runtime-retained annotation for marking fields.
 */
package com.velnemex.data.model.api

interface ValidateContract {

    fun isValid() : Boolean

    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RequiredField
}
