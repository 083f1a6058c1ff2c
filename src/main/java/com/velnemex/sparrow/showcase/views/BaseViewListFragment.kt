/*
 * Hosts a vertical RecyclerView whose rows come from a subclass-supplied list of view factories,
 * passed to ViewListAdapter, with a divider between rows. The view binding exists only between
 * onCreateView and onDestroyView, so binding must not be read outside that window.
 */
package com.velnemex.sparrow.showcase.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.databinding.FragmentRecyclerViewBinding

abstract class BaseViewListFragment : Fragment() {

    /**
     * Set to null in onDestroyView so the fragment stops holding the destroyed view hierarchy;
     * reading binding after that throws.
     */
    private var _binding: FragmentRecyclerViewBinding? = null
    private val binding get() = _binding!!
    /**
     * Each entry builds one row, and list order is row order; the list is read when the adapter is
     * created in onViewCreated.
     */
    protected abstract val inflaterList: List<() -> View>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = ViewListAdapter(inflaterList)
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        }
    }

    // Not protected: the inflater classes in this package call it on the fragment
    fun onClickToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
