/*
 * Binds the submission detail presenter's input and output contracts into a single presenter type.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.ui.shared.base.BaseViewPresenterContract

interface SubmissionDetailPresenterContract :
    BaseViewPresenterContract<SubmissionDetailPresenterInputsContract, SubmissionDetailPresenterOutputsContract>
