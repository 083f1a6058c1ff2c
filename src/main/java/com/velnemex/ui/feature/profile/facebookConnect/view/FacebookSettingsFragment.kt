/*
 * Renders the Facebook settings screen through a single service-connector widget and forwards its
 * clicks to the presenter. The presenter is injected by Koin with this fragment as its view and is
 * started once the fragment's view exists. In connected mode the edit listener triggers a
 * disconnect, and in not-connected mode the button triggers a connect. Facebook login is delegated
 * to the manager with the hosting activity.
 */
package com.velnemex.ui.feature.profile.facebookConnect.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.databinding.FragmentFacebookSettingsBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.actions.ServiceConnectorView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.facebookConnect.presenter.FacebookSettingsPresenter
import com.velnemex.ui.shared.base.BaseFragment
import io.reactivex.Single
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FacebookSettingsFragment : BaseFragment(R.layout.fragment_facebook_settings), FacebookSettingsViewContract {

    private val binding by viewBinding(FragmentFacebookSettingsBinding::bind)
    /**
     * Resolved lazily on first use, with parametersOf(this) handing this fragment to the presenter
     * as its view contract.
     */
    private val presenter: FacebookSettingsPresenter by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the binding's views exist before the presenter configures them.
        presenter.onViewCreated()
    }

    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(StringSource.Res(R.string.facebook_header_label))
        super.onResume()
    }

    override fun configureAsConnected(profilePhotoUrl: String, firstName: String, lastName: String) {
        binding
            .facebookSettingsServiceConnector
            .apply {
                editListener =
                    object : ServiceConnectorView.EditListener {
                        override fun onEditClicked() {
                            presenter.onDisconnectClicked()
                        }
                    }
                showServiceUserInfo(true)
                setServiceUserInfoIcon(profilePhotoUrl)
                // First and last name are joined with one space, e.g. "Ana" and "Lee" become "Ana
                // Lee".
                setServiceUserInfoSubtitle(StringSource.String("$firstName $lastName"))
                setSelected(true)
                setEditable(true)
                setSubtitle(null)
                showButton(false)
                setRecommended(false)
            }
    }

    override fun configureAsNotConnected() {
        binding
            .facebookSettingsServiceConnector
            .apply {
                selectListener =
                    object : ServiceConnectorView.SelectListener {
                        override fun onButtonClicked() {
                            presenter.onConnectClicked()
                        }
                    }
                showServiceUserInfo(false)
                setSelected(false)
                setEditable(false)
                showButton(true)
                setRecommended(true)
            }
    }

    override fun loginFacebook(facebookManager: FacebookManagerContract): Single<String> {
        // Login needs the hosting activity, and the returned Single emits the token the presenter
        // sends to the user manager.
        return facebookManager.login(requireActivity())
    }
}
