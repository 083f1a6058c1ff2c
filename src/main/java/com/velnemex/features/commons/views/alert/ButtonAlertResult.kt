/*
 * The three outcomes of ButtonAlert: primary button, secondary button or cancel.
 */
package com.velnemex.features.commons.views.alert

enum class ButtonAlertResult { POSITIVE, NEGATIVE, CANCEL }
