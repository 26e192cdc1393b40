/*
 * Stand-in for RxLocationManager's request builder (ru.solodovnikov.rx2locationmanager, not served by a
 * registry): the members the app calls, over Android's LocationManager. A request tries each step in turn
 * (a last known location not older than its age, then one fresh update within its timeout) and ends with the
 * default location when no step gives one.
 */
package ru.solodovnikov.rx2locationmanager

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/** A duration: the oldest age of a last known location, or the timeout of a request. */
class LocationTime(val time: Long, val timeUnit: TimeUnit) {
    fun toMillis(): Long = timeUnit.toMillis(time)
}

/** Turns a failed step into an empty one; with null every error is ignored, else only the listed ones. */
class IgnoreErrorTransformer(private val errorsToIgnore: List<Class<out Throwable>>?) {
    fun apply(step: Maybe<Location>): Maybe<Location> = step.onErrorResumeNext { error: Throwable ->
        if (errorsToIgnore == null || errorsToIgnore.any { it.isInstance(error) }) Maybe.empty() else Maybe.error(error)
    }
}

class LocationRequestBuilder(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val steps = mutableListOf<Maybe<Location>>()
    private var defaultLocation: Location? = null

    @SuppressLint("MissingPermission")
    fun addLastLocation(provider: String, howOld: LocationTime?, vararg transformers: IgnoreErrorTransformer): LocationRequestBuilder {
        val step = Maybe.defer {
            val last = locationManager.getLastKnownLocation(provider)
            if (last == null || (howOld != null && System.currentTimeMillis() - last.time > howOld.toMillis())) Maybe.empty()
            else Maybe.just(last)
        }
        steps.add(transformers.fold(step) { acc, t -> t.apply(acc) })
        return this
    }

    @SuppressLint("MissingPermission")
    fun addRequestLocation(provider: String, timeout: LocationTime, vararg transformers: IgnoreErrorTransformer): LocationRequestBuilder {
        val step = Maybe.create<Location> { emitter ->
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) = emitter.onSuccess(location)
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
                override fun onProviderEnabled(provider: String) = Unit
                override fun onProviderDisabled(provider: String) = Unit
            }
            emitter.setCancellable { locationManager.removeUpdates(listener) }
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
        }.timeout(timeout.time, timeout.timeUnit)
        steps.add(transformers.fold(step) { acc, t -> t.apply(acc) })
        return this
    }

    fun setDefaultLocation(location: Location?): LocationRequestBuilder {
        defaultLocation = location
        return this
    }

    /** Runs the steps in order and gives the first location found, else the default one. */
    fun create(): Single<Location> {
        val first = Maybe.concat(steps).firstElement()
        return defaultLocation?.let { first.toSingle(it) } ?: first.toSingle()
    }
}
