/*
 * Checks that a SelectionBottomSheetDialog shown on a screen is gone after Robolectric recreates
 * that screen. HelpCenterNavigatorActivity only provides the fragment manager the sheet is shown
 * in, and the sheet gets one relevance option that is also its selected key.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view

import com.velnemex.R
import com.velnemex.stubserver.StandInServer
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class SelectionBottomSheetDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheApp() = StandInServer.pointTheAppAtIt()
    }

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun `an open sort sheet closes when the system recreates its screen`() {
        val screen = Robolectric.buildActivity(HelpCenterNavigatorActivity::class.java).setup()
        // The DEFAULT key matches the selected key passed to show, and the option's click action
        // does nothing.
        val relevance = SelectionItemData("DEFAULT", com.velnemex.sparrow.R.drawable.ic_stars, R.string.sort_button_option_relevance) {}
        SelectionBottomSheetDialog.show(screen.get().supportFragmentManager, SelectionBottomSheetDialogData(R.string.sort_button_label_drawer, listOf(relevance), "DEFAULT"))
        // Runs the pending work of show so the sheet is attached before recreate.
        ShadowLooper.idleMainLooper()

        screen.recreate()
        ShadowLooper.idleMainLooper()

        assertTrue(screen.get().supportFragmentManager.fragments.none { it is SelectionBottomSheetDialog })
    }
}
