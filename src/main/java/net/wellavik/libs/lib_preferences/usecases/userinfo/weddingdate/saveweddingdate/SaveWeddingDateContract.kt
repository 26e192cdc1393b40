/*
 * Declares the single operation that stores a wedding date as a Long.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.saveweddingdate

interface SaveWeddingDateContract {

    fun save(weddingDate: Long)
}
