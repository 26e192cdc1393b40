/*
 * Sets up EmojiCompat with the Noto Color Emoji Compat font from the Google Play services font
 * provider, checked against the app's certificate array. setReplaceAll(true) makes it replace
 * every emoji, not only those the system cannot draw.
 */
package net.wellavik.planner.ui.di

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import net.wellavik.planner.ui.R

internal object EmojiInitializer {
    /**
     * JvmStatic lets Java callers use it without going through INSTANCE.
     */
    @JvmStatic
    fun initEmojiCompat(context: Context) {
        // Use a downloadable font for EmojiCompat
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )

        // Initialize EmojiCompat instance with configuration
        val config = FontRequestEmojiCompatConfig(context, fontRequest)
            .setReplaceAll(true)

        EmojiCompat.init(config)
    }
}
