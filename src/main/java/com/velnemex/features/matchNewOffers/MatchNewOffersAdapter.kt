/*
 * Gives a RecyclerView one item per image string, loading each with Glide into an image view that
 * uses the scale type given to the constructor. Every item also gets two stamp overlays with fixed
 * colors and labels.
 */
package com.velnemex.features.matchNewOffers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.R

class MatchNewOffersAdapter(
    private val offersImage: List<String>,
    private val scaleType: ImageView.ScaleType
) : RecyclerView.Adapter<MatchNewOffersAdapter.MatchNewOffersViewHolder>() {

    class MatchNewOffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchNewOffersViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_match_new_offers, parent, false)
        return MatchNewOffersViewHolder(view)
    }

    /**
     * The holder caches no views, so each bind looks them up again by id; the scale type is set
     * before Glide loads, so the image is shown with it.
     */
    override fun onBindViewHolder(holder: MatchNewOffersViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.itemMatchNewOffersImageView).apply {
            setScaleType(this@MatchNewOffersAdapter.scaleType);
        }
        Glide.with(holder.itemView.context)
            .load(offersImage[position])
            .into(holder.itemView.findViewById<ImageView>(R.id.itemMatchNewOffersImageView))

        // The same for every position: the right overlay gets red and the selection stamp label,
        // the left gets blue and the not-interested label.
        holder.itemView.findViewById<ViewMatchNewOfferOverlay>(R.id.right_overlay).configure(R.color.red, R.string.its_a_match_selection_stamp_label)
        holder.itemView.findViewById<ViewMatchNewOfferOverlay>(R.id.left_overlay).configure(R.color.blue, R.string.its_a_match_notinterested_stamp_label)
    }

    override fun getItemCount(): Int {
        return offersImage.size
    }

}
