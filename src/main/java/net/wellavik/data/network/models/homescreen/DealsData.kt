/*
 * Wraps a single DealsResponse in a nullable response field, in the same shape as ContestData.
 */
package net.wellavik.data.network.models.homescreen

public data class DealsData(
    val response: DealsResponse?
)
