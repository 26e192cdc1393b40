/*
 * Wraps a single ContestResponse in a response field that may be null.
 */
package net.wellavik.data.network.models.homescreen

public data class ContestData(val response: ContestResponse?)
