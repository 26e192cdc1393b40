/*
 * Receives one HttpCallSummary for each response the client sees.
 */
package net.wellavik.libraries.httpclient.client

fun interface SummaryListener {
    fun onSummary(summary: HttpCallSummary)
}
