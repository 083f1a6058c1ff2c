/*
 * Describes a validation result for an input as a message plus a level. Because the constructor is
 * private, callers create it only through the companion factories; noError uses an empty message.
 */
package com.velnemex.core.models.inputs

class InputState private constructor(val message: String, private val level: InputErrorLevel) {
    /**
     * Warnings also count as errors here; only the NONE level returns false.
     */
    fun isError(): Boolean {
        return level !== InputErrorLevel.NONE
    }

    fun isNotError(): Boolean {
        return level === InputErrorLevel.NONE
    }

    companion object {
        @JvmStatic
        fun noError(): InputState {
            return InputState("", InputErrorLevel.NONE)
        }

        @JvmStatic
        fun warning(message: String): InputState {
            return InputState(message, InputErrorLevel.WARNING)
        }

        @JvmStatic
        fun error(message: String): InputState {
            return InputState(message, InputErrorLevel.ERROR)
        }
    }
}
