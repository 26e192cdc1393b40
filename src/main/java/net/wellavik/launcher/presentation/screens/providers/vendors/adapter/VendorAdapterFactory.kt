package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import net.wellavik.launcher.presentation.screens.providers.ProvidersScreen

class VendorAdapterFactory {
    companion object {
        /**
         * Always returns a VendorListAdapter; callers see it only through the contract.
         */
        fun create(presenter: ProvidersScreen): VendorAdapterContract {
            return VendorListAdapter(presenter)
        }
    }
}
