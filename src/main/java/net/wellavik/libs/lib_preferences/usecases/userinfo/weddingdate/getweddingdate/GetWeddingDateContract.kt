/*
 * Marker interface with no members, only an empty companion object.
 */
package net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.getweddingdate

interface GetWeddingDateContract {

    companion object
}
