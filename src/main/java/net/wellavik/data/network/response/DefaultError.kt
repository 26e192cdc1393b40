/*
 * Holds an error reply as a numeric code paired with a message.
 */
package net.wellavik.data.network.response

data class DefaultError(
    val code: Int,
    val message: String
)
