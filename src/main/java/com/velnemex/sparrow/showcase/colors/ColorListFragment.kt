/*
 * Shows each color resource in a fixed list as rows of a vertical RecyclerView. The lazy list of
 * color ids is built on first use and kept for the fragment's life. Once the view exists,
 * onViewCreated maps each id to a ColorDescription holding its resource entry name, the id and a
 * hex string of the resolved color. It then hands that list to a ColorDescriptionAdapter.
 */
package com.velnemex.sparrow.showcase.colors

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.FragmentRecyclerViewBinding

/**
 * The layout id passed to Fragment is inflated as the fragment's view, and binding binds that same
 * view, so binding is only read from onViewCreated onward.
 */
class ColorListFragment : Fragment(R.layout.fragment_recycler_view) {

    companion object {

        fun newInstance(): ColorListFragment {
            return ColorListFragment()
        }
    }

    private val binding by viewBinding(FragmentRecyclerViewBinding::bind)

    /**
     * Row order follows this list exactly. Names and hex values are read from resources at bind
     * time, so adding an id here is enough for a new color to appear.
     */
    private val colorList by lazy {
        listOf(
            R.color.black,
            R.color.blackInverse,
            R.color.blue10,
            R.color.blue100,
            R.color.blue200,
            R.color.blue300,
            R.color.blue400,
            R.color.blue450,
            R.color.blue50,
            R.color.blue500,
            R.color.blue550,
            R.color.blue575,
            R.color.blue600,
            R.color.deepPurple450,
            R.color.deepPurple500,
            R.color.green200,
            R.color.green50,
            R.color.green500,
            R.color.green800,
            R.color.grey100,
            R.color.grey20,
            R.color.grey200,
            R.color.grey300,
            R.color.grey400,
            R.color.grey50,
            R.color.grey500,
            R.color.grey600,
            R.color.grey700,
            R.color.grey800,
            R.color.grey900,
            R.color.orange400,
            R.color.orange50,
            R.color.orange500,
            R.color.orange800,
            R.color.pink100,
            R.color.pink200,
            R.color.pink50,
            R.color.pink500,
            R.color.pink600,
            R.color.purple100,
            R.color.purple200,
            R.color.purple300,
            R.color.purple400,
            R.color.purple500,
            R.color.purple600,
            R.color.red400,
            R.color.red50,
            R.color.red500,
            R.color.red600,
            R.color.red800,
            R.color.teal450,
            R.color.teal500,
            R.color.transparent,
            R.color.trueBlue400,
            R.color.trueBlue50,
            R.color.trueBlue500,
            R.color.trueBlue800,
            R.color.turquoise300,
            R.color.turquoise500,
            R.color.white,
            R.color.whiteInverse,
            R.color.yellow500
        )
    }

    /**
     * This is a getter, not a stored value. Each read maps the whole list again and needs the
     * fragment attached, because resources and requireContext throw when it is not.
     */
    private val colorDescriptionList: List<ColorDescription>
        get() = colorList.map {
            ColorDescription(
                name = resources.getResourceEntryName(it),
                res = it,
                formattedValue = Integer.toHexString(requireContext().getColor(it))
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The adapter gets a list built at this moment, after the fragment is attached.
            adapter = ColorDescriptionAdapter(colorDescriptionList)
        }
    }
}
