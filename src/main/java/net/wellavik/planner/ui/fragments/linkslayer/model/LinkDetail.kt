/*
 * Immutable holder for one link's title texts, URL and optional tracking metadata, all of them
 * nullable.
 */
package net.wellavik.planner.ui.fragments.linkslayer.model

class LinkDetail(
	val title: String? = null,
	val subtitle: String? = null,
	val caption: String? = null,
	val url: String? = null,
	val meta: LinkLayerModel.LinkMeta? = null
)
