/*
 * Groups the tool list with the footer flag and the optional heading and subheading passed to the
 * concierge.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.entities

class ToolsContent(
    val items: List<PlanningTool>,
    val footerVisible: Boolean,
    val heading: String? = null,
    val subheading: String? = null
)
