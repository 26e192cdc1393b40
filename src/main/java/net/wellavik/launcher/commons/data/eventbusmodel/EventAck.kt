/*
 * An empty class with no fields, so its instances carry no data.
 */
package net.wellavik.launcher.commons.data.eventbusmodel

class EventAck
