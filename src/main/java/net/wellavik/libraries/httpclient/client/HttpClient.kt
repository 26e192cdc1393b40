/*
 * Configures shared headers, a summary listener and logging, and creates Retrofit services for a
 * base URL.
 */
package net.wellavik.libraries.httpclient.client

interface HttpClient {
    fun setListener(listener: SummaryListener)
    fun setLoggingEnabled(loggingEnabled: Boolean)
    fun <T> createService(service: Class<T>, baseUrl: String): T
    fun addHeader(header: HttpHeader)
    fun setDynamicHeaders(headers: List<() -> HttpHeader?>)
}
