/*
 * Stand-in for androidx.emoji's EmojiCompat (the androidx.emoji artifacts are not served): init hands
 * the configuration on to the served emoji2 EmojiCompat, which does the work.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private EmojiCompat() {
    }

    /**
     * Returns emoji2's EmojiCompat, where androidx.emoji's init returns its own class.
     */
    public static androidx.emoji2.text.EmojiCompat init(androidx.emoji2.text.EmojiCompat.Config config) {
        return androidx.emoji2.text.EmojiCompat.init(config);
    }
}
