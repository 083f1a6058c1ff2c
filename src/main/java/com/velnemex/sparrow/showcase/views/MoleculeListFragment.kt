/*
 * Shows a vertical, divider-separated RecyclerView of sample molecule views, each filled with
 * fixed demo content. onCreateView inflates the shared recycler layout. onViewCreated then finds
 * the list in it and gives a ViewListAdapter the lazily built list of view factories. Each factory
 * is a lambda that builds and configures a fresh view only when it is invoked, so requireContext
 * runs at that point and not when the fragment object is constructed.
 */
package com.velnemex.sparrow.showcase.views

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.molecules.SearchBar
import com.velnemex.sparrow.molecules.UserReviewView
import com.velnemex.sparrow.molecules.WarningView

class MoleculeListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the view inflated in onCreateView and throws if there is none. The
        // recyclerView id must exist in that layout, or the assignments in the with block fail on
        // a null view.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Reading inflaterList here is its first access, so the lazy list is created now,
            // while the fragment is attached.
            adapter = ViewListAdapter(inflaterList)
            // Only this list adds vertical dividers; the organism list uses the same layout
            // without them.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    // Factories building each sample molecule shown in the list
    private val inflaterList by lazy {
        // The explicit () -> View type lets factories returning WarningView, SearchBar and
        // UserReviewView share one list, and each call yields a newly constructed view.
        listOf<() -> View>(
            {
                // This variant has no icon and uses the longer sample text.
                WarningView(requireContext()).apply {
                    configure(
                        heading = "Attention !",
                        imageUrl = null,
                        content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat."
                    )
                }
            },
            {
                // Same sample with an icon URL, so both the null and non-null imageUrl cases
                // appear.
                WarningView(requireContext()).apply {
                    configure(
                        heading = "Attention !",
                        imageUrl = "https://encrypted-tbn0.gstatic.com/images?q=tbn%3AANd9GcRSgCtW0OBWugAK0bLVyHcHWQeu2mH1LJbMTaLMKQyTEWvphNCy&usqp=CAU",
                        content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt."
                    )
                }
            },
            {
                // The search field sample is configured only with its hint and cancel label text.
                SearchBar(requireContext()).apply {
                    configure(
                        hint = "Search",
                        cancelLabel = "Cancel"
                    )
                }
            },
            {
                UserReviewView(requireContext()).also {
                    it.setUsername("Camille Exemple")
                    it.setRating(3)
                    it.setTimestamp("il y 3 mois")
                    it.setVerbatim("On ne peut pas dire que c'est du grand produit de qualité, mais bon ça se mange avec du nutella donc ça me va aaaaaaaaa")
                    it.setUserPhoto(
                        "https://photos.example/profile_picture.png")
                    it.setMaxLines(2)
                    // Resolves the theme's selectableItemBackground with resolveRefs set to true,
                    // so outValue.resourceId names a drawable that the next line can use as the
                    // background. Together with isClickable, this gives the review the theme's
                    // touch feedback, even though no click listener is set.
                    val outValue = TypedValue()
                    it.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    it.setBackgroundResource(outValue.resourceId)
                    it.isClickable = true
                }
            },
            {
                // Same reviewer text as the last entry but without setMaxLines(2), so the two
                // entries show the review with and without that call. This one also has no photo
                // and is not made clickable.
                UserReviewView(requireContext()).also {
                    it.setUsername("Louis Modèle")
                    it.setRating(4)
                    it.setTimestamp("il y 4 minutes")
                    it.setVerbatim("Toujours aussi bon, jamais deçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust")
                }
            },
            {
                UserReviewView(requireContext()).also {
                    it.setUsername("Louis Modèle")
                    it.setRating(4)
                    it.setTimestamp("il y 4 minutes")
                    it.setVerbatim("Toujours aussi bon, jamais deçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust")
                    it.setMaxLines(2)
                }
            }
        )
    }

    companion object {
        /**
         * Returns a plain instance with no arguments bundle, since all sample content is built in
         * code.
         */
        fun newInstance(): MoleculeListFragment {
            return MoleculeListFragment()
        }
    }
}
