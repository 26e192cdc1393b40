/*
 * Stand-in for androidx.emoji's FontRequestEmojiCompatConfig (not served): the served emoji2 config of
 * the same name under the androidx.emoji package.
 */
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends androidx.emoji2.text.FontRequestEmojiCompatConfig {
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        super(context, request);
    }
}
