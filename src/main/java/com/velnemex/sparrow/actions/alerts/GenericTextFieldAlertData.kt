/*
 * Describes a text-input alert: its texts, starting value, allowed input length range and Android
 * input type, with defaults for optional fields.
 */
package com.velnemex.sparrow.actions.alerts

import android.text.InputType
import com.velnemex.sparrow.utils.StringSource

data class GenericTextFieldAlertData(
    val title: StringSource,
    val message: StringSource? = null,
    val hint: StringSource,
    val value: String = "",
    val minInputLength: Int = 0,
    val maxInputLength: Int = 50,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val confirm: StringSource
)
