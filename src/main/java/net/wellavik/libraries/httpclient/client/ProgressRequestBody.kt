/*
 * Streams a file as a request body in 2048-byte chunks and publishes upload percentages on a
 * subject that callers observe through a read-only Observable.
 */
package net.wellavik.libraries.httpclient.client

import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private val file: File,
    private val mediaType: MediaType,
    private val threshold: Int
) : RequestBody() {

    val progressSubject: io.reactivex.subjects.PublishSubject<Float> by lazy { io.reactivex.subjects.PublishSubject.create<Float>() }

    private var writeCount: Int = 0

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType {
        return this.mediaType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Counts every writeTo call on this instance; with threshold 1, the first write emits
        // nothing and the second reports progress.
        writeCount += 1
        var uploaded: Long = 0
        val buffer = ByteArray(2048)
        val inputStream = FileInputStream(file)
        var lastProgress = 0f
        inputStream.use {
            var read: Int
            read = inputStream.read(buffer)
            while (read != EOF) {
                uploaded += read.toLong()
                sink.write(buffer, 0, read)
                read = inputStream.read(buffer)
                // Progress is only reported once the body has been written more than `threshold` times
                if (writeCount > threshold) {
                    // For a 10000-byte file the first chunk gives 20.48, then 40.96, and so on up
                    // to 100. An empty file never enters the loop, so nothing divides by zero.
                    val progress = (uploaded / contentLength().toFloat()) * 100
                    // Emits only on gains above one point or at 100; lastProgress is local, so it
                    // starts at zero on each write.
                    if (progress - lastProgress > 1 || progress == 100f) {
                        progressSubject.onNext(progress)
                        lastProgress = progress
                    }
                }
            }
        }
    }

    fun getProgressObservable(): Observable<Float> {
        return progressSubject.hide()
    }

    companion object {

        private const val EOF = -1
    }
}
