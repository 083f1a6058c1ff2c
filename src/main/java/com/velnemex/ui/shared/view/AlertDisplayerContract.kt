/*
 * Declares the deprecated set of alerts a screen can show: choices, info messages, update and
 * version prompts, age checks, login prompts, errors, and gender and date pickers. Results come as
 * Rx types. Single carries a yes/no answer, Maybe can complete without a value, and Completable
 * only signals completion. Three calls have suspend counterparts that return plain values instead.
 */
package com.velnemex.ui.shared.view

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
     * Title and message can each be given as text or as a string resource id. The Single emits the
     * user's choice between the two buttons.
     */
    fun showChoice(title: String? = null, @StringRes titleRes: Int? = null, message: String = "", @StringRes messageRes: Int? = null, positiveButtonText: String, negativeButtonText: String): Single<Boolean>

    /**
     * This is the suspend counterpart of showChoice and takes the same parameters. It returns the
     * Boolean directly instead of through a Single.
     */
    @Suppress("KotlinRedundantDiagnosticSuppress")
    suspend fun showChoiceSuspended(title: String? = null, @StringRes titleRes: Int? = null, message: String = "", @StringRes messageRes: Int? = null, positiveButtonText: String, negativeButtonText: String): Boolean

    fun showInfo(title: String? = null, @StringRes titleRes: Int? = null, message: String = "", @StringRes messageRes: Int? = null, buttonText: String? = null, cancelable: Boolean = true): Completable

    fun showMustUpdateApp(): Completable

    @Suppress("KotlinRedundantDiagnosticSuppress")
    suspend fun showMustUpdateAppSuspended()

    fun showBlockedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable

    fun showDeprecatedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable

    fun showAgeRestriction(minimumAgeRequirement: Int): Single<Boolean>

    fun showAgeRestrictionDatePicker(minimumAgeRequirement: Int): Maybe<Boolean>

    fun showMustLogIn(deeplinkToForward: Deeplink? = null): Completable

    @Suppress("KotlinRedundantDiagnosticSuppress")
    suspend fun showMustLogInSuspended(deeplinkToForward: Deeplink? = null)

    /**
     * The button text and its action are both optional and default to null.
     */
    fun showError(throwable: Throwable, buttonText: String? = null, buttonAction: (() -> Unit)? = null): Completable

    fun showGenderPicker(defaultGender: GenderType): Maybe<GenderType>

    fun showDatePicker(title: String? = null, message: String? = null, defaultDate: Date? = null): Maybe<Date>
}
