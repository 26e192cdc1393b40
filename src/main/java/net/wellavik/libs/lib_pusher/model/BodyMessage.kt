/*
 * PusherMessage variant wrapping a parsed PusherBody payload.
 */
package net.wellavik.libs.lib_pusher.model

class BodyMessage(val body: PusherBody) : PusherMessage()
