/*
 * Wraps any given view as a ViewHolder that has no binding logic of its own.
 */
package net.wellavik.planner.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
