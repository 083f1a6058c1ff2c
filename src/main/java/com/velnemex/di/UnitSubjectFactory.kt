/*
 * Koin definition function that creates a new PublishSubject of Unit on each call. A
 * PublishSubject replays nothing, so subscribers only receive signals emitted after subscribing.
 */
package com.velnemex.di

import io.reactivex.subjects.PublishSubject
import kotlin.Unit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UsePropertyAccessSyntax")
internal object UnitSubjectFactory : Function2<Scope, ParametersHolder, PublishSubject<Unit>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PublishSubject<Unit> {
        return PublishSubject.create<Unit>()
    }
}
