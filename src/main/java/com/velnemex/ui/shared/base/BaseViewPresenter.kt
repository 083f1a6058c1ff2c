/*
 * Presenter base that acts as its own inputs and outputs by casting itself to those types. It
 * turns each onViewCreated call into a Unit on a subject, so subclasses can react to view creation
 * as a stream.
 */
package com.velnemex.ui.shared.base

import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent

abstract class BaseViewPresenter<
    Inputs : BaseViewPresenterInputsContract,
    Outputs : BaseViewPresenterOutputsContract>
    : BaseViewPresenterContract<Inputs, Outputs>,
        BaseViewPresenterInputsContract,
        BaseViewPresenterOutputsContract,
        KoinComponent {

    /**
     * Works only when the subclass itself implements Inputs; otherwise the cast fails on first
     * use.
     */
    override val inputs: Inputs get() = this as Inputs
    override val outputs: Outputs get() = this as Outputs

    /**
     * A PublishSubject delivers only to current subscribers, so subclasses must subscribe before
     * onViewCreated runs.
     */
    protected val onViewCreatedSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun onViewCreated() {
        onViewCreatedSubject.onNext(Unit)
    }
}
