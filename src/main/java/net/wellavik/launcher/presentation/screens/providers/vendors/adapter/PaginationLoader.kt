/*
 * Controls the spinner in the pagination footer row. updateLoading tints the ProgressBar with the
 * primary color, then sets the row's visibility from whether the presenter's banner is hidden.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.view.View
import android.widget.ProgressBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import net.wellavik.launcher.presentation.screens.providers.ProvidersScreen
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.showIf
import uy.com.casamiento.launcher.R

class PaginationLoader(val itemView: View) {
    private var paginationLoading: ProgressBar = itemView.findViewById(R.id.paginationLoading)

    fun updateLoading(presenter: ProvidersScreen) {
        try {
            // Any error from tinting or from the presenter is printed and swallowed. Because
            // tinting comes first, a failure there leaves the visibility as it was instead of
            // crashing the bind.
            paginationLoading.indeterminateDrawable.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    itemView.context.getColorCompat(R.color.color_primary),
                    BlendModeCompat.SRC_IN
                )
            )

            itemView.showIf(!presenter.isBannerVisible())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
