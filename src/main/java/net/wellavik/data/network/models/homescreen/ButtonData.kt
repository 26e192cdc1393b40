/*
 * Pairs a button's display text with its url, both required non-null strings.
 */
package net.wellavik.data.network.models.homescreen

public data class ButtonData(val text: String, val url: String)
