/*
 * Exposes a vendor list adapter along with hooks to refresh the whole list or only its last row.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import androidx.recyclerview.widget.RecyclerView

interface VendorAdapterContract {
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    fun notifyLastChanged()
    fun refresh()
}
