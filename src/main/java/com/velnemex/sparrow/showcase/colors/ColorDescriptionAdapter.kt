/*
 * Shows a fixed list of ColorDescription items as rows, each with the color resource as an image,
 * its value in upper case after a '#', and its name. Rows are striped by position. The list is
 * never changed here, so the item count is always its size.
 */
package com.velnemex.sparrow.showcase.colors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ItemColorDescriptionBinding

internal class ColorDescriptionAdapter(
    private val colorDescriptions: List<ColorDescription>,
) : RecyclerView.Adapter<ColorDescriptionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemColorDescriptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemColorDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val description = colorDescriptions[position]
        holder.binding.colorView.setImageResource(description.res)
        // For example, "a1b2c3" is shown as "#A1B2C3".
        holder.binding.colorValueTextView.text = "#${description.formattedValue.uppercase()}"
        holder.binding.colorNameTextView.text = description.name

        // Change background based on index
        val backgroundColor = if (position % 2 == 0) R.color.grey200 else R.color.white
        // getColor turns the resource id into the color int that setBackgroundColor needs.
        holder.itemView.setBackgroundColor(holder.itemView.context.getColor(backgroundColor))
    }

    override fun getItemCount(): Int = colorDescriptions.size
}
