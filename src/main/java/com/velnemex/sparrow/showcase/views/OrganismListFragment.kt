/*
 * Shows a vertical RecyclerView whose only item is a sample OfferReviewsSampleView, filled with a
 * header, two reviews and a button. The wiring mirrors the molecule list, minus dividers:
 * onCreateView inflates the shared layout, and onViewCreated gives ViewListAdapter the lazy list
 * of factories. The single factory builds the view and passes all of its content through one
 * configure call with a Data value.
 */
package com.velnemex.sparrow.showcase.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.organisms.OfferReviewsSampleView
import com.velnemex.sparrow.organisms.OfferReviewsSampleView.Data

class OrganismListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() throws if onCreateView returned no view, and the recyclerView id must be
        // present in the inflated layout.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = ViewListAdapter(inflaterList)
        }
    }

    // Factories building each sample organism shown in the list
    private val inflaterList by lazy {
        // The list is typed as () -> OfferReviewsSampleView because every entry builds that one
        // type. The lambdas call requireContext only when they are invoked.
        listOf<() -> OfferReviewsSampleView>(
            {
                OfferReviewsSampleView(requireContext()).apply {
                    // The two reviews cover both cases of the nullable fields: the first has a
                    // photo URL and a click listener that shows a toast, and the second passes
                    // null for both. Inside apply, context resolves to the view's own context,
                    // which came from requireContext(), so the toast lambdas read it from the view
                    // rather than the fragment.
                    configure(
                        Data(
                            header = "Avis des utilisateurs",
                            reviews = listOf(
                                Data.Review(
                                    userName = "Camille Exemple",
                                    rating = 3,
                                    timestamp = "il y 3 mois",
                                    verbatim = "Toujours aussi bon, jamais deçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust",
                                    userPhoto = "https://photos.example/profile_picture.png",
                                    onClickListener = { Toast.makeText(context, "review clicked", Toast.LENGTH_SHORT).show() }
                                ),
                                Data.Review(
                                    userName = "Louis Modèle",
                                    rating = 4,
                                    timestamp = "il y 4 minutes",
                                    verbatim = "Toujours aussi bon, jamais deçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust",
                                    userPhoto = null,
                                    onClickListener = null
                                )
                            ),
                            buttonDescription = "Voir tous les avis",
                            buttonAction = { Toast.makeText(context, "button clicked", Toast.LENGTH_SHORT).show() }
                        )
                    )
                }
            }
        )
    }

    companion object {
        /**
         * Returns a plain instance with no arguments bundle, because the organism sample is
         * assembled entirely in code.
         */
        fun newInstance(): OrganismListFragment {
            return OrganismListFragment()
        }
    }
}
