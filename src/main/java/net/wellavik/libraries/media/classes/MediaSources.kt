/*
 * Builds ExoPlayer media sources for a URI and routes every read through one shared on-disk cache.
 * createMediaSource supplies a plain HTTP upstream, while createMediaSourceWith takes any upstream
 * factory and wraps it with the cache. The cache sits in a file-level variable and is created on
 * first use, so later sources reuse it.
 */
package net.wellavik.libraries.media.classes

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

private lateinit var cache: SimpleCache

fun createMediaSource(uri: Uri, context: Context): MediaSource {
    // The "exoplayer" argument is the user agent sent with each HTTP request.
    val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer")
    return createMediaSourceWith(dataSourceFactory, uri, context)
}

fun createMediaSourceWith(
        dataSourceFactory: DataSource.Factory,
        uri: Uri,
        context: Context
): MediaSource {
    // Only the first call builds the cache, so every source shares the same instance.
    if (!::cache.isInitialized) {
        initCache(context)
    }

    val cacheDataSourceFactory = CacheDataSourceFactory(cache, dataSourceFactory)
    // The type is inferred from the URI, so a path ending in .m3u8 gives TYPE_HLS. DASH or
    // SmoothStreaming URIs fall to the else branch and throw.
    val type = Util.inferContentType(uri)
    return when (type) {
        // HLS content
        C.TYPE_HLS -> HlsMediaSource.Factory(
            cacheDataSourceFactory
        ).createMediaSource(uri)
        // any other (progressive) content
        C.TYPE_OTHER -> ProgressiveMediaSource.Factory(
            cacheDataSourceFactory
        ).createMediaSource(uri)
        else -> throw IllegalStateException("Unsupported type: $type")
    }
}

fun initCache(context: Context) {
    val cacheDir = File(context.cacheDir, "media")
    // The evictor caps the cache at 50 MiB (52,428,800 bytes), dropping the least recently used
    // data first.
    cache = SimpleCache(
        cacheDir,
        LeastRecentlyUsedCacheEvictor(50L * 1024 * 1024),
        ExoDatabaseProvider(context)
    )
}
