/*
 * Binds TypographyDescription items to RecyclerView rows. Each row shows the name in its own text
 * appearance, the weight label in a matching font and the size as a whole number. Holders are
 * inflated once and then rebound by position.
 */
package com.velnemex.sparrow.showcase.typography

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ItemTypographyDescriptionBinding

class TypographyDescriptionAdapter(
    private val typographyDescriptions: List<TypographyDescription>
) : RecyclerView.Adapter<TypographyDescriptionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTypographyDescriptionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val typographyDescriptionData = typographyDescriptions[position]
        with(holder.binding) {
            with(typographyName) {
                text = typographyDescriptionData.name
                TextViewCompat.setTextAppearance(this, typographyDescriptionData.style)
            }
            with(typographyWeight) {
                text = typographyDescriptionData.weight
                // The weight string picks the font by exact match. "Black" shares the bold font,
                // and "Regular" or any other label, including one with different casing, falls
                // back to roboto.
                typeface = when (typographyDescriptionData.weight) {
                    "Medium" -> ResourcesCompat.getFont(context, R.font.open_sauce_two_medium)
                    "Bold", "Black" -> ResourcesCompat.getFont(context, R.font.open_sauce_two_bold)
                    else -> ResourcesCompat.getFont(context, R.font.roboto)
                }
            }
            // toInt truncates, so 40F shows as "40" and a size like 10.5F would show as "10".
            typographySize.text = typographyDescriptionData.size.toInt().toString()
        }
        // Alternate row backgrounds
        val background = if (position % 2 == 0) R.color.grey200 else R.color.white
        holder.itemView.setBackgroundColor(holder.itemView.context.getColor(background))
    }

    override fun getItemCount(): Int = typographyDescriptions.size

    inner class ViewHolder(val binding: ItemTypographyDescriptionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
