/*
 * PusherMessage variant carrying its payload as a raw JSON string.
 */
package net.wellavik.libs.lib_pusher.model

class JsonMessage(val json: String) : PusherMessage()
