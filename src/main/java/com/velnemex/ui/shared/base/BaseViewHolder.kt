/*
 * Open ViewHolder base that only passes the item view on.
 */
package com.velnemex.ui.shared.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
