/*
 * Holds the text the user must type to confirm deletion and the message shown when it doesn't
 * match.
 */
package com.velnemex.ui.feature.profile.personalInformation.accountDeletion.view

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

data class Validation(val validContent: String, @StringSourceData val failMessage: StringSource)
