/*
 * Shows a titled list of address choices, each with a title and subtitle, and reports every tap
 * through a callback. configure stores the list and the callback in lateinit fields and installs a
 * new adapter, which reads both fields on each bind and click. configure must run before the list
 * binds, otherwise reading the lateinit fields throws.
 */
package com.velnemex.nisxp.alert.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.core.models.entities.shops.AddressChoice
import com.velnemex.databinding.ViewListAlertBinding
import com.velnemex.databinding.ViewListAlertItemBinding

class ViewAddressAlert @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewListAlertBinding = ViewListAlertBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept by reference. Later changes to the passed ArrayList reach the adapter only when it
     * rebinds, because nothing here calls notify.
     */
    private lateinit var addressChoices: ArrayList<AddressChoice>
    private lateinit var onAddressClick: (AddressChoice) -> Unit

    init {
        binding.rvListChoices.setHasFixedSize(true)
        binding.rvListChoices.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    fun configure(title: String, addressChoices: ArrayList<AddressChoice>, onAddressClick: (AddressChoice) -> Unit): ViewAddressAlert {

        binding.tvTitle.text = title

        this.addressChoices = addressChoices
        this.onAddressClick = onAddressClick
        // A new adapter is installed so its item count and bindings follow the list that was just
        // stored.
        binding.rvListChoices.adapter = AddressAlertAdapter()

        return this
    }

    inner class AddressAlertAdapter : RecyclerView.Adapter<AddressAlertAdapter.AddressAlertViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressAlertViewHolder {
            return AddressAlertViewHolder(parent)
        }

        override fun onBindViewHolder(holder: AddressAlertViewHolder, position: Int) {
            val address = addressChoices[position]
            holder.bind(address)
            // The listener is replaced on every bind, so a recycled holder reports the address it
            // currently shows.
            holder.itemView.setOnClickListener { onAddressClick(address) }
        }

        override fun getItemCount() = addressChoices.size

        inner class AddressAlertViewHolder private constructor(private val binding: ViewListAlertItemBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * attachToParent is false because RecyclerView adds the item view itself.
             */
            constructor(parent: ViewGroup): this(ViewListAlertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            fun bind(address: AddressChoice) {
                binding.addressAlertItemTextViewTitle.text = address.title
                binding.addressAlertItemSubTitle.text = address.subTitle
            }
        }
    }
}
