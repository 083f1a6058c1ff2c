/*
 * Inflates a layout of four service connectors and puts each in a different state: recommended
 * with a button, plain with a button, and two editable, selected ones showing user info, one
 * without an icon and one with a remote icon. The binding's root is returned, so the caller gets
 * all four in one view.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.databinding.ServiceConnectorListBinding

internal class ServiceConnectorListProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val binding = ServiceConnectorListBinding.inflate(fragment.layoutInflater)

        binding.serviceConnector1.apply {
            setRecommended(true)
            showButton(true)
            // Only this first connector gets a selectListener; the second shows a button with no
            // listener set here.
            selectListener = ConnectionSelectListener(fragment)
        }

        binding.serviceConnector2.apply {
            showButton(true)
        }

        binding.serviceConnector3.apply {
            setEditable(true)
            editListener = ServiceConnectorEditListenerNoIcon(fragment)
            showServiceUserInfo(true)
            setSelected(true)
        }

        binding.serviceConnector4.apply {
            setEditable(true)
            editListener = ServiceConnectorEditListenerWithIcon(fragment)
            showServiceUserInfo(true)
            setServiceUserInfoIcon("https://encrypted-tbn0.gstatic.com/images?q=tbn%3AANd9GcTWdUFcviJr_Al4MM007m6XSpZV0aYiU9z_jw&usqp=CAU")
            setSelected(true)
        }

        return binding.root
    }
}
