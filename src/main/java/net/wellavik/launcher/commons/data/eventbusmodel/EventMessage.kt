/*
 * Pairs a text message with a nullable list of items of any type.
 */
package net.wellavik.launcher.commons.data.eventbusmodel

class EventMessage(val message: String, val items: List<Any>?)
