/*
 * Shows a dialog listing links from a LinkLayerModel, with a title, an optional subtitle and a
 * close button, and reports show, close and link-tap events to callbacks as analytics strings. It
 * must be created through newInstance, which stores the model and the three callbacks that the
 * lifecycle methods read. onViewCreated binds the views and fires the show callback. onDismiss
 * fires the close callback unless a link tap cleared trackDismiss first.
 */
package net.wellavik.planner.ui.fragments.linkslayer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.ui.StyleRes
import net.wellavik.planner.ui.databinding.FragmentLinksLayerBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.fragments.linkslayer.adapter.LinksAdapter
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkDetail
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel.LinkMeta

public class LinksLayerFragment : DialogFragment() {
    private var viewBinding: FragmentLinksLayerBinding? = null

    /**
     * When true, a link's image prefers the retina URL and falls back to the original; when false,
     * only the original URL is used.
     */
    private var useLabelFallback = false
    private var linksLayer: LinkLayerModel? = null

    /**
     * Set only by newInstance, and reading one before that throws
     * UninitializedPropertyAccessException. onShowDialog runs only when the model has
     * showTracking, and onCloseDialog only when it has closeTracking.
     */
    private lateinit var onShowDialog: (layerFooter: String?, eventTracking: String?) -> Unit
    private lateinit var onCloseDialog: (eventTracking: String?) -> Unit
    private lateinit var onItemClick: (url: String, eventTracking: String) -> Unit

    // Cleared when a link is tapped, so that closing the dialog then reports no close event
    private var trackDismiss = true

    /**
     * Closing with this button reaches onDismiss with trackDismiss still true, so the close event
     * is reported.
     */
    private fun bindCloseButton(view: ImageView) = with(view) {
        setSafeOnClickListener {
            dismiss()
        }
    }

    private fun bindSubtitle(view: TextView) = with(view) {
        val textValue = linksLayer?.subtitle
        if (!textValue.isNullOrEmpty()) {
            show()
            text = textValue
        } else {
            hide()
        }
    }

    private fun bindLinks(view: RecyclerView) = with(view) {
        val localItems = linksLayer?.items

        // A null or empty item list hides the whole list. Null entries are dropped by
        // filterNotNull, so a list holding only nulls is still shown, but with no rows.
        if (!localItems.isNullOrEmpty()) {
            show()
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            adapter = LinksAdapter(
                localItems.filterNotNull().map { item ->
                    val imageUrl = if (useLabelFallback) {
                        item.image?.retina ?: item.image?.original
                    } else {
                        item.image?.original
                    }
                    LinkDetail(item.title, item.subtitle, item.url, imageUrl, item.clickTracking)
                }
            ) { linkUrl, linkMeta ->
                trackDismiss = false
                // trackDismiss is cleared just above, so the onDismiss that follows skips the
                // close event and a tap reports only the item event.
                dismiss()

                // A null meta, or one missing any field, gives an empty string, because
                // onItemClick takes a non-null event.
                val eventTracking = linkMeta?.buildTrackingEvent() ?: ""
                onItemClick.invoke(linkUrl, eventTracking)
            }
        } else {
            hide()
        }
    }

    // Analytics call for the web layer, or null when any of its three fields is missing. Quotes
    // and backslashes in the fields are escaped, so each stays inside its string literal.
    private fun LinkMeta.buildTrackingEvent(): String? {
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added before each quote would itself be doubled, which leaves the quote unescaped.
        // Example: category a'b, action x and label y give ga_trackEventAll('a\'b', 'x', 'y', 0,
        // 1);
        fun String?.js() = orEmpty().replace("\\", "\\\\").replace("'", "\\'")
        return if (
            !category.isNullOrEmpty() &&
            !action.isNullOrEmpty() &&
            !label.isNullOrEmpty()
        ) {
            "ga_trackEventAll('${category.js()}', '${action.js()}', '${label.js()}', 0, 1);"
        } else null
    }

    private fun bindViews(binding: FragmentLinksLayerBinding) = with(binding) {
        bindCloseButton(closeLayer)
        layerTitle.text = linksLayer?.title
        bindSubtitle(layerSubtitle)
        bindLinks(linksList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so that it applies.
        this.setStyle(DialogFragment.STYLE_NORMAL, StyleRes.linksLayerDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentLinksLayerBinding.inflate(inflater, container, false)

        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so that the fragment holds no binding between onDestroyView and a later
        // onCreateView.
        viewBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A null closeTracking also skips the callback. The event passed can still be null if that
        // meta lacks a field.
        linksLayer?.closeTracking
            ?.takeIf { trackDismiss }
            ?.let { onCloseDialog(it.buildTrackingEvent()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.also { bindViews(it) }
        linksLayer?.showTracking?.also {
            // The model's action is passed as the layerFooter argument. The event is null if
            // showTracking lacks a category, action or label.
            onShowDialog(linksLayer?.action, it.buildTrackingEvent())
        }
    }

    public companion object {
        public fun newInstance(
            useLabelFallback: Boolean,
            linksLayer: LinkLayerModel,
            onShowDialog: (layerFooter: String?, eventTracking: String?) -> Unit,
            onCloseDialog: (eventTracking: String?) -> Unit,
            onItemClick: (url: String, eventTracking: String) -> Unit
        ): LinksLayerFragment {
            return LinksLayerFragment().also { fragment ->
                fragment.useLabelFallback = useLabelFallback
                fragment.linksLayer = linksLayer
                fragment.onShowDialog = onShowDialog
                fragment.onCloseDialog = onCloseDialog
                fragment.onItemClick = onItemClick
            }
        }
    }
}
