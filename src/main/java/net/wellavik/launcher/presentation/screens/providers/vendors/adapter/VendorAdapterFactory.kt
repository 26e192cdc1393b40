/*
 * create always returns a new VendorListAdapter bound to the given presenter, typed as
 * VendorAdapterContract.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsPresenter

class VendorAdapterFactory {
    companion object {
        fun create(presenter: VendorsPresenter): VendorAdapterContract {
            return VendorListAdapter(presenter)
        }
    }
}
