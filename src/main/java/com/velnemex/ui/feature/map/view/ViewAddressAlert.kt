/*
 * A view that lists geocoded addresses under a title and delivers the user's pick either to a
 * callback or by resuming a suspended caller. Both configure variants store the choices and
 * install a new adapter whose rows read addressChoices when they bind, so configure must run
 * before the list is laid out. Row clicks first go through resultContinuation, which one instance
 * serves across all configure calls, and then to the callback if one was set.
 */
package com.velnemex.ui.feature.map.view

import android.content.Context
import android.location.Address
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.databinding.ViewListAlertBinding
import com.velnemex.databinding.ViewListAlertItemBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.extension.subtitle
import com.velnemex.extension.title
import com.velnemex.nisxp.tools.SafeCancellableContinuation
import com.velnemex.nisxp.tools.SafeCancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewAddressAlert @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewListAlertBinding.inflate(LayoutInflater.from(context), this)

    /**
     * lateinit, so reading it before configure throws, including from getItemCount.
     */
    private lateinit var addressChoices: List<Address>

    /**
     * Only the callback variant sets this. The suspending variant leaves any earlier callback in
     * place.
     */
    private var onAddressClick: ((Address) -> Unit)? = null

    /**
     * One instance for the view's lifetime. getResult attaches each new waiting coroutine to it.
     */
    private var resultContinuation: SafeCancellableContinuation<Address> = SafeCancellableContinuationImpl()

    init {
        with(binding.rvListChoices) {
            setHasFixedSize(true)
            addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }
    }

    /**
     * Standard configure method with a callback
     * @param title Main title
     * @param addressChoices List of possible addresses matching user entry
     * @param onAddressClick Callback that would be called
     * @return `this` for chaining
     */
    fun configure(
            title: String,
            addressChoices: ArrayList<Address>,
            onAddressClick: (Address) -> Unit
    ) = apply {
        binding.tvTitle.text = title
        this.addressChoices = addressChoices
        this.onAddressClick = onAddressClick
        binding.rvListChoices.adapter = AddressAlertAdapter()
    }

    /**
     * Configure method that suspend a coroutine to get the user choice
     * @param title Main title
     * @param addressChoices List of possible addresses matching user entry
     */
    suspend fun configure(
            title: String,
            addressChoices: List<Address>
    ): Address {
        binding.tvTitle.text = title
        // Only this variant marks the title as a heading for accessibility services.
        binding.tvTitle.accessibilityCompat { _, info -> info.isHeading = true }
        this.addressChoices = addressChoices
        binding.rvListChoices.adapter = AddressAlertAdapter()
        // Suspends until a row is clicked and returns that row's address.
        return getResult()
    }

    /**
     * Hands the coroutine to resultContinuation. How resumes and cancellation are handled is
     * decided by that object.
     */
    private suspend fun getResult(): Address = suspendCancellableCoroutine { continuation ->
        resultContinuation.attach(continuation)
    }

    inner class AddressAlertAdapter : RecyclerView.Adapter<AddressAlertAdapter.AddressAlertViewHolder>() {
        override fun onBindViewHolder(holder: AddressAlertViewHolder, position: Int) {
            val address = addressChoices[position]

            (holder).bind(address)
            // Each click first resumes the waiting caller through resultContinuation and then
            // invokes the callback, if any.
            holder.itemView.setOnClickListener {
                resultContinuation.safeResume(address)
                onAddressClick?.invoke(address)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressAlertViewHolder {
            return AddressAlertViewHolder(parent)
        }

        /**
         * Follows the current addressChoices, so the row count matches whatever list the last
         * configure stored.
         */
        override fun getItemCount() = addressChoices.size

        inner class AddressAlertViewHolder private constructor(
                private val binding: ViewListAlertItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Inflated without attaching to the parent, because RecyclerView attaches row views
             * itself.
             */
            constructor(parent: ViewGroup) : this(
                    ViewListAlertItemBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            /**
             * Title and subtitle come from the title and subtitle extension properties on Address.
             */
            fun bind(address: Address) {
                binding.addressAlertItemTextViewTitle.text = address.title
                binding.addressAlertItemSubTitle.text = address.subtitle
            }
        }
    }
}
