/*
 * Generic contract for anything that yields one value of T asynchronously as a Single.
 */
package net.wellavik.domain

import io.reactivex.Single

interface DataSource<T> {

    fun fetch(): Single<T>
}
