/*
 * Wraps a single MainResponse, which is required and non-null.
 */
package net.wellavik.data.network.models.homescreen

data class MainData(
	val response: MainResponse
)
