/*
 * Feeds a RecyclerView with one header row, one row per planning tool and, when footerVisible is
 * set, a trailing concierge footer. getItemViewType picks the row type from the position,
 * onCreateViewHolder inflates the matching binding, and only tool rows are bound per position.
 * Taps are passed to the openTool and openConcierge callbacks supplied by the caller.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.databinding.PlanningToolsFooterBinding
import net.wellavik.launcher.databinding.PlanningToolsHeaderBinding
import net.wellavik.launcher.databinding.PlanningToolsItemBinding
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent
import uy.com.casamiento.launcher.R

class PlanningToolsAdapter(
    private val toolsContent: ToolsContent,
    private var openTool: (toolName: Int, authTarget: String, unauthTarget: String) -> Unit,
    private var openConcierge: (heading: String?, subheading: String?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra row for the header, plus one for the footer when it is visible: 4 tools with the
     * footer visible gives 6 rows, and with it hidden gives 5.
     */
    override fun getItemCount(): Int = toolsContent.items.size + if (toolsContent.footerVisible) 2 else 1

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_HEADER
        // With the footer hidden, the last position is an ordinary tool; with no tools and no
        // footer, only the header row exists.
        toolsContent.footerVisible && position == itemCount - 1 -> TYPE_FOOTER
        else -> TYPE_ITEM
    }

    /**
     * Header and footer rows are not bound here; the footer sets its text and click handling once,
     * when it is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ToolViewHolder)?.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                PlanningToolsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_FOOTER -> FooterViewHolder(
                PlanningToolsFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ToolViewHolder(
                PlanningToolsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    //region [ViewHolder]
    inner class HeaderViewHolder(viewBinding: PlanningToolsHeaderBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class FooterViewHolder(viewBinding: PlanningToolsFooterBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.setOnClickListener {
                // The heading and subheading come from the content, not from the row, so every
                // footer tap sends the same pair.
                openConcierge.invoke(toolsContent.heading, toolsContent.subheading)
            }
            // The concierge subtitle string is formatted with the launcher app name as its
            // argument.
            viewBinding.subtitle.text =
                String.format(
                    MainApplication.context.getString(R.string.tools_dialog_concierge_subtitle),
                    MainApplication.context.getString(R.string.app_name_launcher)
                )
        }
    }

    inner class ToolViewHolder(val binding: PlanningToolsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // Position 0 is the header
            val tool = toolsContent.items[position - 1]

            binding.apply {
                icon.setImageResource(tool.iconRes)
                title.setText(tool.titleRes)
                root.setOnClickListener {
                    // The title resource id is what is sent as the tool name argument.
                    openTool.invoke(tool.titleRes, tool.authUrl, tool.unauthUrl)
                }
            }
        }
    }
    //endregion

    // region [Companion]
    private companion object {
        /**
         * These values link getItemViewType to onCreateViewHolder; any unknown type falls back to
         * a tool row.
         */
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val TYPE_FOOTER = 2
    }
    // endregion
}
