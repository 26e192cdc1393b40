/*
 * Exception with an optional message passed straight to Exception.
 */
package net.wellavik.libs.lib_pusher.exception

class PusherException(message: String?) : Exception(message)
