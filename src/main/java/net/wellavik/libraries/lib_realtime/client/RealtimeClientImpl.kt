/*
 * Keeps one in-memory subject: publish pushes strings into it, and getDataStream hands it out
 * read-only.
 */
package net.wellavik.libraries.lib_realtime.client

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RealtimeClientImpl: RealtimeClient {

    private val dataSubject by lazy { PublishSubject.create<String>() }

    override fun getDataStream(): Observable<String> {
        return dataSubject.hide()
    }

    override fun publish(json: String) {
        // Posting to the main looper delivers each value on the main thread, after publish has
        // returned.
        Handler(Looper.getMainLooper()).post {
            dataSubject.onNext(json)
        }
    }
}
