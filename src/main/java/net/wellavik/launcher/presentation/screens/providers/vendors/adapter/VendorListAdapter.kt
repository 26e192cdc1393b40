/*
 * Shows the vendor list in a RecyclerView as one header row, one row per presenter vendor and a
 * pagination footer, so itemCount is the presenter's count plus two. A vendor row at adapter
 * position p maps to presenter index p − 1. Binding the last vendor calls refreshTabs on the
 * presenter. The footer's visibility depends on the banner, and notifyLastChanged rebinds only
 * that footer.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.databinding.VendorExpandedItemBinding
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsPresenter
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import uy.com.casamiento.launcher.R

class VendorListAdapter(
    private val vendorsPresenter: VendorsPresenter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), VendorAdapterContract {
    override val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        get() = this

    override fun notifyLastChanged(){
        // The last position is always the pagination footer, so this rebinds only the loader.
        notifyItemChanged(itemCount -1)
    }

    private fun getVendor(position: Int): Provider.Vendor? = vendorsPresenter.getVendor(position)

    override fun getItemCount(): Int {
        return vendorsPresenter.count + 2
    }

    // View types: 0 header, 1 vendor, 2 pagination loading
    override fun getItemViewType(position: Int): Int {
        // With 3 vendors itemCount is 5: position 0 is the header, 1 to 3 are vendors and 4 is the
        // footer. With 0 vendors, positions 0 and 1 are the header and the footer.
        return if (position == 0) {
            0
        } else if (position == itemCount - 1) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as HeaderHolder).bind()
            }
            2 -> {
                (holder as PaginationHolder).bind()
            }
            else -> {
                (holder as VendorHolder).bindVendor(position - 1)
            }
        }
    }

    private fun loadMoreIfLast(position: Int){
        // position is the zero-based vendor index. With 20 vendors, binding index 19 calls
        // refreshTabs.
        if(position == vendorsPresenter.count - 1){
            vendorsPresenter.refreshTabs()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list_vendor_header_expanded, viewGroup, false))

            2 -> PaginationHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.view_holder_pagination_loading, viewGroup, false))

            else -> VendorHolder(
                    VendorExpandedItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                )
        }
    }
    override fun refresh() {
        notifyDataSetChanged()
    }

    inner class VendorHolder(private val viewBinding: VendorExpandedItemBinding) : RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

        private val vendorHelper by lazy {
            VendorViewHolder(viewBinding)
        }

        override fun onClick(view: View) {
            vendorsPresenter.setFilterVisible(false)
            // adapterPosition includes the header offset, so tapping the first vendor passes 1,
            // not the zero-based index that bindVendor uses.
            vendorsPresenter.setTabIndex(adapterPosition)
        }

        init {
            itemView.setOnClickListener(this)
        }

        fun bindVendor(position: Int) {
            val vendor = getVendor(position)

            // The helper's click callback runs the same handler as tapping the row itself.
            vendorHelper.bindVendor(vendor, vendorsPresenter) {
                onClick(viewBinding.root)
            }
            loadMoreIfLast(position)
        }
    }


    inner class PaginationHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loader: PaginationLoader by lazy {
            PaginationLoader(
                itemView
            )
        }
        fun bind() {
            loader.updateLoading(vendorsPresenter)
        }
    }

    inner class HeaderHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerHelper: VendorsHeader by lazy { VendorsHeader(vendorsPresenter, itemView) }
        fun bind() {
            // Header render errors are printed and swallowed, so the rest of the list still binds.
            try {
                headerHelper.render(vendorsPresenter.totalCount)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
}
