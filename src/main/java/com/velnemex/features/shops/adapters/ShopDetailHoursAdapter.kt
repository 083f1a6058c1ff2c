package com.velnemex.features.shops.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The opening hours of a shop, one row a day: the day's name over its hours. [days] and [hours]
 * are read at the same index.
 */
class ShopDetailHoursAdapter(
    private val days: List<String>,
    private val hours: List<String>
) : BaseAdapter() {

    override fun getCount(): Int = minOf(days.size, hours.size)

    override fun getItem(position: Int): Pair<String, String> = days[position] to hours[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView
            ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = days[position]
        view.findViewById<TextView>(android.R.id.text2).text = hours[position]
        return view
    }
}
