/*
 * A vertical LinearLayout that inflates a title and a RecyclerView into itself and binds them with
 * RecyclerTextBinding. The adapter, layoutManager and title properties have no backing fields and
 * forward straight to the bound views. Reads therefore return whatever those views currently hold.
 */
package net.wellavik.planner.multi.guestlist.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.RecyclerTextBinding

class AnalyticsSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    fun getLayoutId(): Int = LayoutRes.analyticsSectionLayout

    private var binding: RecyclerTextBinding? = null

    init {
        // The tag holds the layout id, which makes this view identifiable by its layout resource.
        tag = getLayoutId()
        orientation = VERTICAL
        inflate(context, getLayoutId(), this).run {
            binding = RecyclerTextBinding.bind(this)
        }
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = binding?.recyclerView?.adapter
        set(value) {
            // Setting the adapter here hands it to the inner RecyclerView. That RecyclerView also
            // needs a layoutManager before it can display items.
            binding?.recyclerView?.adapter = value
        }

    var layoutManager: RecyclerView.LayoutManager?
        get() = binding?.recyclerView?.layoutManager
        set(value) {
            binding?.recyclerView?.layoutManager = value
        }

    var title: String?
        get() = binding?.titleText?.text.toString()
        set(value) {
            binding?.titleText?.text = value
        }
}
