/*
 * Shows the help screen as a vertical list and sends the user's menu choices to other screens. The
 * fragment and HelpPresenter talk both ways: the fragment creates the presenter and reports view
 * creation and destruction to it. The presenter calls back through IHelpView to fill the list,
 * open a destination, show an alert or start an email. The RecyclerView is configured before the
 * presenter is told the view exists, so a list built in response has a ready view to attach to.
 */
package com.velnemex.features.help

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.HelpMenuItem
import com.velnemex.extensions.safeNavigate
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.VersionFooterBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.presenters.IImageView
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.home.binders.HelpButtonBinder
import com.velnemex.features.home.binders.ImageBinder
import com.velnemex.helper.ActivityHelper
import com.velnemex.helpers.AlertHelper

class HelpFragment : BaseFragment(), IHelpView {

    /**
     * Returns the same profile help-home screen event every time this fragment is tracked.
     */
    override fun getTrackingScreenViewEvent(): Event.Screen.Profile.HelpHome = Event.Screen.Profile.HelpHome

    /**
     * Set only in onViewCreated, so navigating through onItemSelected before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    private lateinit var presenter: HelpPresenter

    override fun getLayout(): Int = R.layout.fragment_recycler_view

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)

        // Created after the base class inflates the view but before onViewCreated, so the
        // presenter exists by the time it is notified.
        presenter = HelpPresenter(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)
        requireView().findViewById<VelnemexTextView>(R.id.headline_textview).setText(R.string.help_header_label)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = DefaultItemAnimator()

        // Called last so any callback into createMenuList finds the RecyclerView already set up
        // with a layout manager and animator.
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // Tells the presenter before the base class tears the view down.
        presenter.onViewDestroyed()

        super.onDestroyView()
    }

    /**
     * Builds a new adapter on each call, replacing whatever list was shown before.
     */
    override fun createMenuList(helpItemDataList: List<IHelpView.HelpItemData>) {
        val binders =
            mapOf(
                CellType.MENU_BUTTON to HelpButtonBinder(),
                CellType.MENU_IMAGE to ImageBinder(),
                CellType.FOOTER to VersionFooterBinder(),
            )

        // Twice the input size is only a starting capacity; the list still grows if it needs more
        // room.
        val dataList = ArrayList<Pair<CellType, Any>>(helpItemDataList.size * 2)
        val imageData = IImageView.Data(
            R.drawable.background_default_border_bottom,
            R.drawable.ic_help,
            resources.getDimension(R.dimen.my_profile_header_image_width).toInt(),
            resources.getDimension(R.dimen.my_profile_header_image_margin).toInt(),
            resources.getDimension(R.dimen.my_profile_header_image_margin).toInt(),
        )

        // The help image header always comes first, ahead of every presenter item.
        dataList.add(Pair(CellType.MENU_IMAGE, imageData))

        // Items of any other type are dropped. For example, three button items and one version
        // item give five rows: image, three buttons, footer.
        helpItemDataList.forEach {
            if(it is IHelpView.HelpItemButtonData) {
                dataList.add(Pair(CellType.MENU_BUTTON, it))
            } else if (it is IHelpView.HelpItemVersionData) {
                dataList.add(Pair(CellType.FOOTER, it))
            }
        }

        val adapter = MultiTypeRecyclerViewAdapter(
            binders,
            dataList,
            null
        )
        // The row types used in dataList must match keys in binders: MENU_IMAGE, MENU_BUTTON and
        // FOOTER.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun onItemSelected(helpMenuItem: HelpMenuItem) {
        // Each case passes the help fragment's destination id along with the directions. Menu
        // items not listed here do nothing in this method.
        when (helpMenuItem) {
            HelpMenuItem.HOW_IT_WORKS -> navController.safeNavigate(
                R.id.helpFragment,
                NavMainDirections.actionTutorialSlideshow()
            )
            // The help center, CGU and privacy items all open the web view and differ only in the
            // configuration passed.
            HelpMenuItem.HELP_CENTER ->
                navController.safeNavigate(
                    R.id.helpFragment,
                    NavMainDirections.actionWebView(WebViewConfiguration.HELP_CENTER)
                )
            HelpMenuItem.CGU ->
                navController.safeNavigate(
                    R.id.helpFragment,
                    NavMainDirections.actionWebView(WebViewConfiguration.CGU)
                )
            HelpMenuItem.PRIVACY ->
                navController.safeNavigate(
                    R.id.helpFragment,
                    NavMainDirections.actionWebView(WebViewConfiguration.PRIVACY)
                )
            else -> {
            }
        }
    }

    override fun showAlert(message: String) {
        // Does nothing once the fragment is detached and has no activity.
        activity?.let { activity ->
            AlertHelper.showAlert(activity, message)
        }
    }

    override fun goToEmailActivity(email: String, subject: String, content: String) {
        // Like showAlert, this is skipped when no activity is attached, so no email screen opens.
        this.activity?.let { activity ->
            ActivityHelper.launchEmailActivity(activity, email, subject, content)
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers. The value is the class's simple name.
         */
        @JvmField
        val NAME: String = HelpFragment::class.java.simpleName
    }
}
