/*
 * Holds two nullable strings, original and retina, and either one may be missing.
 */
package net.wellavik.data.network.models.homescreen

public data class BackgroundData(val original: String?, val retina: String?)
