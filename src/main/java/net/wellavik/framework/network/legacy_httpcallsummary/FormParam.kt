/*
 * Holds one form field name and its value as a key/value pair.
 */
package net.wellavik.framework.network.legacy_httpcallsummary

data class FormParam(val key: String, val value: String)
