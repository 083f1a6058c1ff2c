package com.velnemex.core.models.inputs

/**
 * A form field: its current value and the validation state shown with it. A new field has no error.
 */
class InputModel<T> @JvmOverloads constructor(var value: T, var state: InputState = InputState.noError())
