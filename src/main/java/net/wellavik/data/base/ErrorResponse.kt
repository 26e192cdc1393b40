/*
 * Holds an error's code and message, both nullable, so either one may be absent.
 */
package net.wellavik.data.base

public data class ErrorResponse(val code: Int?, val message: String?)
