/*
 * Shows the planning tools in a bottom sheet as a three-column grid with full-width header and
 * footer rows. newInstance stores the content and callbacks in fields, and once the view exists
 * onViewCreated wires up the adapter and the span lookup. Picking a tool or the concierge footer
 * runs its callback, marks toolOpened and dismisses the sheet, and onDismiss then reports that
 * flag to the listener.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.launcher.databinding.BottomSheetPlanningToolsBinding
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import uy.com.casamiento.launcher.R

class PlanningToolsBottomSheet : BottomSheetDialogFragment() {

    // region [Variables]
    private var viewBinding: BottomSheetPlanningToolsBinding? = null
    /**
     * These are set only by newInstance and are not put into the fragment arguments.
     */
    private var toolsContent: ToolsContent? = null
    private var openTool: ((Int, String, String) -> Unit)? = null
    private var openConcierge: ((String?, String?) -> Unit)? = null
    private var onDismissListener: ((toolOpened: Boolean) -> Unit)? = null
    /**
     * Records whether the sheet is closing because the user chose a tool or the concierge.
     */
    private var toolOpened: Boolean = false
    // endregion

    // region [Private]
    private fun bindTools(binding: BottomSheetPlanningToolsBinding) = with(binding) {
        // With no content, the list is left without an adapter.
        toolsContent?.let { content ->
            val adapter = PlanningToolsAdapter(content, { tool, auth, unauth ->
                openTool?.invoke(tool, auth, unauth)
                // The flag is set before dismissing so that onDismiss reports true for this close.
                toolOpened = true
                dismissAllowingStateLoss()
            }, { heading, subheading ->
                openConcierge?.invoke(heading, subheading)
                toolOpened = true
                dismissAllowingStateLoss()
            })

            // Three spans per row; ordinary tool cells take one span each, so three tools fit in a
            // row.
            val layoutManager = GridLayoutManager(context, MAX_SPAN_COUNT).apply {
                spanSizeLookup = ToolSpanSizeLookup(content, adapter)
            }

            rvTools.apply {
                // The list is sized by its layout and not by its content.
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
        }
    }

    private fun setupView(binding: BottomSheetPlanningToolsBinding) {
        bindTools(binding)

        // Collapsing or hiding the sheet dismisses it, and in that case toolOpened stays false.
        prepareBottomSheet(
            binding.root,
            onCollapsed = this::dismissAllowingStateLoss,
            onHidden = this::dismissAllowingStateLoss
        )
    }
    // endregion

    // region [Lifecycle]
    @Suppress("MemberVisibilityCanBePrivate")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = BottomSheetPlanningToolsBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        // Drops the binding so that it does not outlive the destroyed view.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports the flag, then resets it so that a later dismissal without a choice reports
        // false.
        onDismissListener?.invoke(toolOpened)
        toolOpened = false
        super.onDismiss(dialog)
    }
    //endregion

    // region [Overridden]
    /**
     * Triggers afterInflation
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipped if onCreateView produced no binding.
        viewBinding?.let { setupView(it) }
    }
    // endregion

    //region [Inner]
    class ToolSpanSizeLookup(
        private val toolsContent: ToolsContent,
        private val adapter: PlanningToolsAdapter
    ) : GridLayoutManager.SpanSizeLookup() {

        // Header and footer take the full row
        override fun getSpanSize(position: Int): Int =
            when {
                // The && binds tighter than ||. With 5 tools and the footer visible, itemCount is
                // 7, so positions 0 and 6 take all 3 spans and positions 1 to 5 take 1 each.
                position == 0 || toolsContent.footerVisible && position == adapter.itemCount - 1 -> MAX_SPAN_COUNT
                else -> 1
            }
    }
    //endregion

    //region [Companion]
    companion object {
        private const val MAX_SPAN_COUNT = 3

        /**
         * Uses the simple class name, for example as a fragment tag.
         */
        val TAG: String = PlanningToolsBottomSheet::class.java.simpleName

        /**
         * Builds the sheet and stores the content and the three callbacks, which must be in place
         * before the view is created for the list to be filled.
         */
        fun newInstance(
            toolsContent: ToolsContent,
            openTool: ((Int, String, String) -> Unit),
            openConcierge: ((String?, String?) -> Unit),
            onDismiss: ((toolOpened: Boolean) -> Unit)
        ) = PlanningToolsBottomSheet().apply {
            this.toolsContent = toolsContent
            this.openTool = openTool
            this.openConcierge = openConcierge
            this.onDismissListener = onDismiss
        }
    }
    //endregion
}
