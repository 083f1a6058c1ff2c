/*
 * Declares the user-facing dialogs: update, login, error, info and choice alerts, plus age, gender
 * and date pickers. Most calls return RxJava types, so each dialog runs as part of a stream. Plain
 * alerts return Completable, yes-or-no answers return Single, and pickers return Maybe, which may
 * end without a value. A few calls have suspend twins that return the same result directly for
 * coroutine callers.
 */
package com.velnemex.core.displayers.interfaces

import androidx.annotation.StringRes
import com.velnemex.core.models.entities.errors.OutdatedVersionPopupData
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.user.GenderType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

/**
 * Marked deprecated, so new callers are pointed to the alert type named in the annotation.
 */
@Deprecated("use com.velnemex.nisxp.alert.DefaultAlert")
interface IAlertDisplayer {

    suspend fun showMustUpdateAppSuspended()
    fun showMustUpdateApp(): Completable

    fun showBlockedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable

    fun showDeprecatedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable

    fun showError(throwable: Throwable, buttonText: String? = null, buttonAction: (() -> Unit)? = null): Completable

    suspend fun showMustLogInSuspended(deeplinkToForward: Deeplink? = null)
    fun showMustLogIn(deeplinkToForward: Deeplink? = null): Completable

    fun showInfo(
        title: String? = null,
        @StringRes titleRes: Int? = null,
        message: String = "",
        @StringRes messageRes: Int? = null,
        buttonText: String? = null,
        cancelable: Boolean = true
    ): Completable

    fun showChoice(
        title: String? = null,
        @StringRes titleRes: Int? = null,
        message: String = "",
        @StringRes messageRes: Int? = null,
        positiveButtonText: String,
        negativeButtonText: String
    ): Single<Boolean>

    suspend fun showChoiceSuspended(
        title: String? = null,
        @StringRes titleRes: Int? = null,
        message: String = "",
        @StringRes messageRes: Int? = null,
        positiveButtonText: String,
        negativeButtonText: String
    ): Boolean

    fun showAgeRestriction(minimumAgeRequirement: Int): Single<Boolean>
    fun showAgeRestrictionDatePicker(minimumAgeRequirement: Int): Maybe<Boolean>
    fun showGenderPicker(defaultGender: GenderType? = null): Maybe<GenderType>
    fun showDatePicker(title: String? = null, message: String? = null, defaultDate: Date? = null): Maybe<Date>

}
