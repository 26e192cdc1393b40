/*
 * Open base type that BodyMessage, ConciergeMessage and JsonMessage extend.
 */
package net.wellavik.libs.lib_pusher.model

open class PusherMessage
