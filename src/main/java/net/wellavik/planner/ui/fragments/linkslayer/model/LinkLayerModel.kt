/*
 * Immutable, all-nullable model of a link layer: header texts, an action, show and close tracking,
 * and a list of items that may itself contain null entries.
 */
package net.wellavik.planner.ui.fragments.linkslayer.model

class LinkLayerModel(
	val title: String? = null,
	val subtitle: String? = null,
	val action: String? = null,
	val showTracking: LinkMeta? = null,
	val closeTracking: LinkMeta? = null,
	val items: List<LinkItem?>? = null
) {
	class LinkItem(
		val title: String? = null,
		val subtitle: String? = null,
		val url: String? = null,
		val image: LinkText? = null,
		val clickTracking: LinkMeta? = null
	)

	class LinkText(
		val original: String?,
		val retina: String?
	)

	class LinkMeta(
		val category: String? = null,
		val action: String? = null,
		val label: String? = null
	)
}
