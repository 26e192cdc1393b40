package net.wellavik.data.network.response

/**
 * Base of the responses that report failure in an "error" object; a null error means success.
 */
open class DefaultResponse {
    /**
     * Null by default, so a payload with no "error" object counts as a success.
     */
    val error: DefaultError? = null
}
