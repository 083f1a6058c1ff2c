package com.velnemex.ui.feature.profile.personalInformation.home.presenter

import com.velnemex.data.model.api.GenderType
import com.velnemex.ui.shared.base.BasePresenterContract

import java.util.Date

/**
 * The view reports each field edit through the on...Updated methods, which store the value and
 * refresh the submit button state. onSubmitClicked validates every field and saves only when all
 * pass. setup chooses whether a successful save leads to payment settings or back.
 * onDeleteAccountClicked only navigates, and onAccountDeletion performs the deactivation and then
 * the logout.
 */
interface PersonalInformationPresenterContract : BasePresenterContract {
    /**
     * Setup method used to configure the presenter when creating it.
     *
     * @param [continueToPaymentMode] the flag [Boolean] used to know if the form data submission
     * will be done to redirect to payment settings screen through the checkout process or to go back
     * to the previous screen.
     */
    fun setup(continueToPaymentMode: Boolean)

    /**
     * This function is invoked when we update the first name of user
     * while he is editing his personal information.
     */
    fun onFirstNameUpdated(firstName: String)

    /**
     * This function is invoked when we update the last name of user
     * while he is editing his personal information.
     */
    fun onLastNameUpdated(lastName: String)

    /**
     * This function is invoked when we update the gender of user
     * while he is editing his personal information.
     */
    fun onGenderUpdated(gender: GenderType)

    /**
     * This function is invoked when we update the birth date of user
     * while he is editing his personal information.
     */
    fun onBirthDateUpdated(birthDate: Date)

    /**
     * This function is invoked when we update the postal code of user
     * while he is editing his personal information.
     */
    fun onPostalCodeUpdated(postalCode: String)

    /**
     * This function is invoked when the user clicks on the birth date view.
     * This action shows the modal to edit the birth date of user.
     */
    fun onBirthDateSelectionRequested()

    /**
     * This function is invoked when the user clicks on the gender view.
     * This action show the list to choose gender of user.
     */
    fun onGenderSelectionRequested()

    /**
     * This function is invoked when user clicks on the email component.
     * This action shows the email settings screen.
     */
    fun onEmailClicked()

    /**
     * This function is invoked when user clicks on the password component.
     * This action shows the password settings screen.
     */
    fun onPasswordClicked()

    /**
     * This function is invoked when user clicks on the delete account button.
     * This action shows the delete account screen.
     */
    fun onDeleteAccountClicked()

    /**
     * This function is invoked when user want to delete his account.
     */
    fun onAccountDeletion()

    /**
     * This function is invoked when we submit the data as user has been updated his profile.
     */
    fun onSubmitClicked()
}
