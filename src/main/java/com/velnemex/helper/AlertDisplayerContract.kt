/*
 * Declares, as a deprecated contract, the app's dialogs: info and error messages, update and login
 * prompts, outdated-version notices, yes/no choices, date and gender pickers and age checks.
 * Results come back as Rx types. Completable is used when the dialog simply finishes,
 * Single<Boolean> for a required answer, and Maybe for pickers that can finish without a value.
 * Some prompts also have suspend counterparts for coroutine callers.
 */
package com.velnemex.helper

import androidx.annotation.StringRes
import com.velnemex.data.model.api.GenderType
import com.velnemex.data.model.api.OutdatedVersionPopupData
import com.velnemex.deeplinklogic.Deeplink
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

@Deprecated(message = "use com.velnemex.ui.popUp.alert.view.DefaultAlert")
interface AlertDisplayerContract {
    /**
     * Title and message each accept either a literal string or a string resource id; titles
     * default to absent and the message to an empty string.
     */
    fun showInfo(
        title: String? = null,
        @StringRes titleRes: Int? = null,
        message: String = "",
        @StringRes messageRes: Int? = null,
        buttonText: String? = null,
        cancelable: Boolean = true
    ): Completable

    fun showError(
        throwable: Throwable,
        buttonText: String? = null,
        buttonAction: (() -> Unit)? = null
    ): Completable

    fun showMustUpdateApp(): Completable
    suspend fun showMustUpdateAppSuspended()

    fun showMustLogIn(deeplinkToForward: Deeplink? = null): Completable
    suspend fun showMustLogInSuspended(deeplinkToForward: Deeplink? = null)

    fun showDeprecatedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable

    fun showBlockedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable

    fun showChoice(
        title: String? = null,
        @StringRes titleRes: Int? = null,
        message: String = "",
        @StringRes messageRes: Int? = null,
        positiveButtonText: String,
        negativeButtonText: String
    ): Single<Boolean>

    fun showDatePicker(
        title: String? = null,
        message: String? = null,
        defaultDate: Date? = null
    ): Maybe<Date>

    fun showGenderPicker(defaultGender: GenderType?): Maybe<GenderType>

    fun showAgeRestriction(minimumAgeRequirement: Int): Single<Boolean>

    fun showAgeRestrictionDatePicker(minimumAgeRequirement: Int): Maybe<Boolean>

    /**
     * Suspending counterpart of showChoice that returns the chosen answer directly.
     */
    suspend fun showChoiceSuspended(
        title: String? = null,
        @StringRes titleRes: Int? = null,
        message: String = "",
        @StringRes messageRes: Int? = null,
        positiveButtonText: String,
        negativeButtonText: String
    ): Boolean
}
