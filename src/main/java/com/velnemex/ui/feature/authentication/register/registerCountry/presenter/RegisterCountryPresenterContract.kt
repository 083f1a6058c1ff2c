/*
 * Binds the base presenter contract to the register-country input and output interfaces.
 */
package com.velnemex.ui.feature.authentication.register.registerCountry.presenter

import com.velnemex.ui.shared.base.BaseViewPresenterContract

internal interface RegisterCountryPresenterContract : BaseViewPresenterContract<RegisterCountryPresenterInputsContract, RegisterCountryPresenterOutputsContract>
