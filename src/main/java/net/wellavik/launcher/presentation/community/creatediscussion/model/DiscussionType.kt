/*
 * Immutable value holding one discussion type's text, url, color and tracking string.
 */
package net.wellavik.launcher.presentation.community.creatediscussion.model

data class DiscussionType(
    val text: String,
    val url: String,
    val color: String,
    val tracking: String)
