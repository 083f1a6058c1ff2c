/*
 * Shows whether Facebook is connected on a settings screen and sends connect and disconnect taps
 * to a presenter. onCreate takes the dependencies from the Koin scope and builds the presenter,
 * which must exist before onViewCreated hands control to it. The presenter then calls back into
 * configureAsConnected or configureAsNotConnected. Each of these sets up the same
 * ServiceConnectorView and attaches the listener that sends the next tap back to the presenter.
 */
package com.velnemex.features.preferences.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.IFacebookManager
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.iviews.IFacebookSettingsView
import com.velnemex.features.preferences.presenters.FacebookSettingsPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.sparrow.actions.ServiceConnectorView
import org.koin.android.ext.android.getKoinScope

class FacebookSettingsFragment: BaseFragment(), IFacebookSettingsView
{
    // Set in onCreate, which runs before onViewCreated and the view callbacks, so those can use it
    // without an initialization check.
    private lateinit var presenter: FacebookSettingsPresenter

    override fun getLayout(): Int = R.layout.fragment_facebook_settings

    // LifeCycle

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val facebookManager: IFacebookManager = getKoinScope().get()
        val schedulerProvider: ISchedulerProvider = getKoinScope().get()
        val userManager: IUserManager = getKoinScope().get()
        val userRepository: IUserRepository = getKoinScope().get()
        val userStore: IUserStore = getKoinScope().get()
        presenter = FacebookSettingsPresenter(
            this,
            facebookManager,
            userStore,
            schedulerProvider,
            userManager,
            userRepository
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        presenter.onViewCreated()
    }

    override fun onResume()
    {
        // The header title is only set when the host is GlobalSettingsNavigatorActivity; under any
        // other activity the title is left unchanged.
        if (requireActivity() is GlobalSettingsNavigatorActivity) {
            (requireActivity() as GlobalSettingsNavigatorActivity).setHeaderTitle(resources.getString(R.string.facebook_header_label))
        }

        super.onResume()
    }

    // IFacebookSettingsView

    override fun configureAsConnected(profilePhotoUrl: String, firstName: String, lastName: String)
    {
        requireView().findViewById<ServiceConnectorView>(R.id.facebookSettingsServiceConnector)
            .apply {
                // In the connected state a tap on edit counts as a request to disconnect.
                setEditListener(object: ServiceConnectorView.EditListener {
                    override fun onEditClicked()
                    {
                        presenter.onDisconnectClicked()
                    }
                })
                showServiceUserInfo(true)
                setServiceUserInfoIcon(profilePhotoUrl)
                // First and last name are joined by one space, so "Jane" and "Doe" give "Jane
                // Doe".
                setServiceUserInfoSubtitle("$firstName $lastName")
                isSelected = true
                setEditable(true)
                // Clearing the subtitle leaves the user name and photo as the only text describing
                // the connection.
                setSubtitle(null)
            }
    }

    override fun configureAsNotConnected()
    {
        requireView().findViewById<ServiceConnectorView>(R.id.facebookSettingsServiceConnector)
            .apply {
                // In the not-connected state the button tap starts the connect flow, and the
                // connector shows its button marked as recommended.
                setSelectListener(object: ServiceConnectorView.SelectListener {
                    override fun onButtonClicked()
                    {
                        presenter.onConnectClicked()
                    }
                })
                showButton(true)
                setRecommended(true)
            }
    }
}
