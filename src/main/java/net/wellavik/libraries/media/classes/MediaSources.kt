package net.wellavik.libraries.media.classes

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.c
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.a0
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.cache.f
import com.google.android.exoplayer2.upstream.cache.s
import com.google.android.exoplayer2.upstream.cache.t
import com.google.android.exoplayer2.upstream.j
import com.google.android.exoplayer2.upstream.q
import com.google.android.exoplayer2.util.k0
import java.io.File

/**
 * Shared by all media sources in the process; set up on first use by createMediaSourceWith.
 */
private lateinit var cache: t

fun createMediaSource(uri: Uri, context: Context): a0 {
    val dataSourceFactory = q("exoplayer")
    return createMediaSourceWith(dataSourceFactory, uri, context)
}

fun createMediaSourceWith(
        dataSourceFactory: j.a,
        uri: Uri,
        context: Context
): a0 {
    // The cache is created once; a second one over the same directory would clash with the first.
    if (!::cache.isInitialized) {
        initCache(context)
    }

    // Every request is read through the shared cache before falling back to the given factory.
    val cacheDataSourceFactory = f(cache, dataSourceFactory)
    // The type is worked out from the URI; only HLS and progressive content are handled, anything
    // else throws.
    val type = k0.R(uri)
    return when (type) {
        // HLS content
        2 -> HlsMediaSource.Factory(
            cacheDataSourceFactory
        ).createMediaSource(uri)
        // any other (progressive) content
        3 -> ProgressiveMediaSource.Factory(
            cacheDataSourceFactory
        ).createMediaSource(uri)
        else -> throw IllegalStateException("Unsupported type: $type")
    }
}

/**
 * Calling this directly after the cache exists replaces the shared reference with a new cache on
 * the same directory.
 */
fun initCache(context: Context) {
    val cacheDir = File(context.cacheDir, "media")
    cache = t(
        cacheDir,
        s(50L * 1024 * 1024),
        c(context)
    )
}
