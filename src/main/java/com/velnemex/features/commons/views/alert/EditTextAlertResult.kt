/*
 * The outcomes of EditTextAlert: Positive carries the entered text, while Negative and Cancel
 * carry no value.
 */
package com.velnemex.features.commons.views.alert

sealed class EditTextAlertResult {

    class Positive(val value: String) : EditTextAlertResult()

    object Negative : EditTextAlertResult()

    object Cancel : EditTextAlertResult()
}
