/*
 * Lists the Lottie JSON animations attached to gamification goals in a vertical RecyclerView. The
 * goals come from ApplicationManager's gamification manager, each animation becomes a one-item
 * group, and a last group holds them all. The groups are then handed to
 * GamificationExcluAnimationsAdapter.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.itemdecoration.VerticalSpaceItemDecoration
import com.velnemex.features.explorer.gamification.GamificationExcluAnimationsAdapter
import com.velnemex.sparrow.extensions.fromDpToPx

class GamificationExcluAnimationFragment : BaseFragment() {

    override fun getLayout(): Int = R.layout.fragment_recycler_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null goals data gives an empty list, and mapNotNull drops goals that have no animation
        // JSON.
        val usabilityJsonList = ApplicationManager.getInstance().gamificationManager.getGamificationGoals()
            ?.goals?.mapNotNull { it.usabilityAnimationStatusLottieJson }.orEmpty()

        // Each animation becomes its own one-item group, for example [a, b, c] becomes [[a], [b],
        // [c]] and then gains [a, b, c] as the last entry.
        val list = usabilityJsonList.map { listOf(it) }.toMutableList()

        // Last entry plays every animation in sequence
        if (list.size > 0) {
            // With no animations the list stays empty, so no empty combined row is shown.
            list += listOf(list.flatten())
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(getAppContext())
        recyclerView.adapter = GamificationExcluAnimationsAdapter(list)
        // 20 dp, converted to pixels, is passed as the middle argument and the outer two are zero.
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(
            0,
            fromDpToPx(20),
            0
        ))
    }

    companion object {
        fun newInstance() = GamificationExcluAnimationFragment()
    }

}
