package com.velnemex.ui.shared.base

/**
 * Contract for a view presenter that incorporates inputs and outputs.
 *
 * @param Inputs recipient of inputs from the view
 * @param Outputs passes outputs to the view
 */
interface BaseViewPresenterContract<out Inputs : BaseViewPresenterInputsContract, out Outputs : BaseViewPresenterOutputsContract> {
    /** Used by view to emit inputs from the view to the inputs. */
    val inputs: Inputs

    /** Used by view to access stream of outputs from view presenter. */
    val outputs: Outputs
}
