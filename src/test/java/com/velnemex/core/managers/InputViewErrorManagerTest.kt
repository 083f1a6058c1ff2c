/*
 * Runs InputViewErrorManager under Robolectric with two inputs and checks that the form counts as
 * valid only once every input has passed its validator.
 */
package com.velnemex.core.managers

import android.app.Application
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputViewErrorManagerTest {

    /**
     * Each input gets its own new subjects, a validator that accepts any non-empty text, and an
     * error message.
     */
    private fun input() = InputErrorData().apply {
        textChanged = BehaviorSubject.create()
        focusChanged = BehaviorSubject.create()
        validator = InputViewValidator { it.isNotEmpty() }
        errorMessage = "required"
    }

    @Test
    fun `a form stays invalid while a later input has no text, even when the first one is valid`() {
        val first = input()
        val second = input()
        val manager = InputViewErrorManager(listOf(first, second))

        first.textChanged.onNext("me@velnemex.test")
        // Only the first input has sent text, so the second still counts against the form.
        assertEquals(false, manager.mFormIsValid.value)

        second.textChanged.onNext("Secret1!")
        // Once the second input also sends non-empty text, the form becomes valid.
        assertEquals(true, manager.mFormIsValid.value)
    }
}
