/*
 * Shows the event summary header: the event icon plus total, attending and declined guest counts,
 * on a card whose bottom edge is notched around a round arrow button. The card shape is built once
 * in init, while bindHeader runs on each bind and wires both the card and the arrow to the same
 * callback. The notch comes from the inner ArrowEdgeTreatment, which reads the outer holder's
 * binding to size itself.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderDetailHeaderBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailHeader
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class EventDetailHeaderViewHolder(
    private val viewBinding: ViewHolderDetailHeaderBinding,
    adapter: FlexibleAdapter<*>?,
) : FlexibleViewHolder(viewBinding.root, adapter) {

    init {
        viewBinding.mcvDetailHeaderCard.apply {
            // With outline clipping off, content reaching past the notched edge is not cut off.
            // Compat padding leaves room for the card shadow.
            clipToOutline = false
            useCompatPadding = true
            shapeAppearanceModel =
                viewBinding.mcvDetailHeaderCard.shapeAppearanceModel.toBuilder().apply { setBottomEdge(ArrowEdgeTreatment()) }.build()
        }
    }

    fun bindHeader(data: EventDetailHeader, onClick: (() -> Unit)?) {
        viewBinding.mcvDetailHeaderCard setSafeOnClickListener { onClick?.invoke() }
        viewBinding.fabArrow setSafeOnClickListener { onClick?.invoke() }
        viewBinding.ivEventIcon.loadUrl(data.iconUrl)
        viewBinding.tvGuestCount.text = data.guestCount.toString()
        viewBinding.tvAttendingGuestCount.text = data.attendingGuestCount.toString()
        viewBinding.tvDeclinedGuestCount.text = data.declinedGuestCount.toString()
    }

    // Cuts a half-circle notch into the card edge around the arrow button
    inner class ArrowEdgeTreatment : EdgeTreatment() {
        override fun getEdgePath(
            length: Float,
            center: Float,
            interpolation: Float,
            shapePath: ShapePath
        ) {
            // Half the arrow button's width is the notch radius, read each time the path is built.
            // Before the button is laid out its width is 0, so the edge comes out flat. Example: a
            // 56px button gives a 28px radius, spanning center-28 to center+28.
            val offset = viewBinding.fabArrow.width / 2f
            shapePath.lineTo(center - offset, 0f)
            // The arc starts at the left point of its bounding box (180°) and sweeps -178°,
            // stopping just short of the right point; the line after it then runs on to the end of
            // the edge.
            shapePath.addArc(
                center - offset,
                -offset,
                center + offset,
                offset,
                180f,
                -178f
            )
            shapePath.lineTo(length, 0f)
        }
    }

    companion object {
        val viewType = LayoutRes.eventDetailHeaderItem
    }
}
