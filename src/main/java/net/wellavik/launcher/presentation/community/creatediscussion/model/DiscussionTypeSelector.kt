/*
 * Pairs a selector title with the ordered list of discussion types it offers.
 */
package net.wellavik.launcher.presentation.community.creatediscussion.model

data class DiscussionTypeSelector(
    val title: String,
    val items: List<DiscussionType>)
