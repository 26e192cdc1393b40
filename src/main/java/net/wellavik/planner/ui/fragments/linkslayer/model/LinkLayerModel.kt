package net.wellavik.planner.ui.fragments.linkslayer.model

/**
 * Every field is nullable and defaults to null, so any subset may be absent. The items list may
 * also hold null entries.
 */
class LinkLayerModel(
	val title: String? = null,
	val subtitle: String? = null,
	val footer: String? = null,
	val primary: LinkMeta? = null,
	val secondary: LinkMeta? = null,
	val items: List<LinkItem?>? = null
) {
	class LinkItem(
		val label: String? = null,
		val url: String? = null,
		val iconUrl: String? = null,
		val text: LinkText? = null,
		val meta: LinkMeta? = null
	)

	class LinkText(
		val primary: String?,
		val secondary: String?
	)

	class LinkMeta(
		val kind: String? = null,
		val label: String? = null,
		val value: String? = null
	)
}
