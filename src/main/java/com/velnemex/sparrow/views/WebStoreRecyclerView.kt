/*
 * Shows a vertical list of web stores, each row with a Glide-loaded icon, a title, a subtitle and
 * a clickable container. Callers pass the list and an optional click callback to configure. The
 * private adapter stores both and rebinds its rows. When a row is clicked, it starts a short scale
 * animation on its arrow and passes its store to the callback. The WebStore url field is not read
 * in this code.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.sparrow.databinding.ItemDriveStoreBinding
import com.velnemex.sparrow.extensions.withSafeEndAction

class WebStoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val webStoreAdapter = WebStoreAdapter()

    init {
        // Declares the list's own size fixed, so notifyDataSetChanged refreshes the rows without
        // re-measuring the list itself.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(SpaceItemDecoration(bottomDP = 2))
        adapter = webStoreAdapter
    }

    fun configure(webStores: List<WebStore>, webStoreClickAction: ((WebStore) -> Unit)? = null) {
        // The callback is set before the list, so the rebind that follows hands every row the
        // current callback.
        webStoreAdapter.clickAction = webStoreClickAction
        webStoreAdapter.updateWebStores(webStores)
    }

    private class WebStoreAdapter : RecyclerView.Adapter<WebStoreAdapter.WebStoreViewHolder>() {

        /**
         * The constructor is private, so holders are only built through from, which inflates the
         * row layout.
         */
        class WebStoreViewHolder private constructor(private val binding: ItemDriveStoreBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(webStore: WebStore, clickAction: ((WebStore) -> Unit)?) {
                Glide.with(binding.webStoreIcon)
                    .load(webStore.icon)
                    .into(binding.webStoreIcon)
                binding.webStoreName.text = webStore.title
                binding.webStoreUrl.text = webStore.subtitle
                binding.container.setOnClickListener {
                    binding.arrowNext.animateItem()
                    clickAction?.invoke(webStore)
                }
            }

            /**
             * Scales the view up to 1.3 times over 100 ms; the end action sets the scale back to
             * 1, so each click starts from normal size.
             */
            private fun View.animateItem() {
                animate()
                    .setDuration(100).scaleX(1.3f).scaleY(1.3f)
                    .withSafeEndAction(context) {
                        this.scaleX = 1f
                        this.scaleY = 1f
                    }
                    .start()
            }

            companion object {
                fun from(parent: ViewGroup): WebStoreViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    // attachToRoot is false because the RecyclerView adds the row view to itself.
                    val binding = ItemDriveStoreBinding.inflate(layoutInflater, parent, false)

                    return WebStoreViewHolder(binding)
                }
            }
        }

        var clickAction: ((WebStore) -> Unit)? = null
            set(value) {
                // Rows are rebound only when the callback changes, so setting an equal lambda
                // again does not refresh them.
                if (field != value) {
                    field = value
                    notifyDataSetChanged()
                }
            }

        private var webStores = listOf<WebStore>()

        fun updateWebStores(webStores: List<WebStore>) {
            this.webStores = webStores
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebStoreViewHolder {
            return WebStoreViewHolder.from(parent)
        }

        override fun onBindViewHolder(holder: WebStoreViewHolder, position: Int) {
            holder.bind(webStores[position], clickAction)
        }

        override fun getItemCount(): Int = webStores.size

    }

    data class WebStore(val icon: String, val title: String, val subtitle: String, val url: String)
}
