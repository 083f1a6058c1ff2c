/*
 * A showcase screen that shows one configured sample of each atom view as a row of a vertical
 * RecyclerView with dividers. Each sample is built by a factory lambda rather than held as a ready
 * view, and the list of factories is handed to ViewListAdapter. The factories and their click
 * handlers call requireContext, so they must run only while the fragment is attached, which holds
 * when the list is first used in onViewCreated.
 */
package com.velnemex.sparrow.showcase.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.AverageRatingView
import com.velnemex.sparrow.atoms.LoyaltyProgramView
import com.velnemex.sparrow.atoms.OnlineRetailConditionView
import com.velnemex.sparrow.atoms.PartiallyColoredTextView
import com.velnemex.sparrow.atoms.PaymentUserInfoView
import com.velnemex.sparrow.atoms.VelnemexButton

class AtomListFragment : Fragment() {

  /**
   * Lazy, so the list is built once per fragment instance on first access; building it runs no
   * factory and needs no context.
   */
  private val inflaterList by lazy {
    listOf<() -> View>(
      {
        PartiallyColoredTextView(requireContext()).apply {
          // The non-breaking space keeps the exclamation mark on the same line as the last word.
          configure("2 370 personnes ont ajouté cette offre à leur sélection\u00a0!", "2 370")
          gravity = Gravity.CENTER_HORIZONTAL
        }
      },
      {
        AverageRatingView(requireContext()).apply {
          configure("4,6 / 5", "12 000 avis")
        }
      },
      {
        LoyaltyProgramView(requireContext()).apply {
          configureForCustomProgram(
            "Autre carte",
            R.drawable.ic_star,
            onClickAction = {
              Toast.makeText(context, "'autre carte' clicked", Toast.LENGTH_SHORT).show()
            }
          )
        }
      },
      {
        LoyaltyProgramView(requireContext()).apply {
          // Same configuration as the entry above, with a different label, icon and toast text.
          configureForCustomProgram(
            "Créer AABB",
            R.drawable.ic_plus_custom_card,
            onClickAction = {
              Toast.makeText(context, "créer 'XXXX' clicked", Toast.LENGTH_SHORT).show()
            }
          )
        }
      },
      {
        OnlineRetailConditionView(requireContext()).apply {
          configure(
            "Conditions de Sparrow",
            SpannableStringBuilder("• 5,5% au lieu de 4% pour les nouveaux clients ASOS\n• 2,3% au lieu de 1.5% pour les anciens clients ASOS")
          )
        }
      },
      {
        VelnemexButton(requireContext()).apply {
          setIcon(android.R.drawable.ic_dialog_map)
          setText("Velnemex button")
          setOnClickListener {
            // Resolved at click time, so it relies on the fragment still being attached when the
            // button is tapped.
            Toast.makeText(requireContext(), "Click on VelnemexButton", Toast.LENGTH_SHORT).show()
          }
        }
      },
      {
        // The image tint and the title color use the same color resource.
        PaymentUserInfoView(requireContext()).apply {
          setImageRes(android.R.drawable.ic_lock_power_off)
          setImageTint(ContextCompat.getColor(context, R.color.facebook_main))
          setTitle("Banque des dev solidaires")
          setTitleColor(ContextCompat.getColor(context, R.color.facebook_main))
          setSubtitle("Ensemble tout devient compliqué")
        }
      }
    )
  }

  companion object {
    fun newInstance() = AtomListFragment()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_recycler_view, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The fragment's view is the one just returned by onCreateView, so the non-null assertion
    // holds at this point.
    with(this.view!!.findViewById<RecyclerView>(R.id.recyclerView)) {
      // false means rows are laid out top to bottom, not reversed.
      layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      adapter = ViewListAdapter(inflaterList)
      addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
  }
}
