/*
 * Stand-in for androidx.emoji's EmojiEditText (the androidx.emoji artifacts are not served). An
 * AppCompat edit text already draws emoji through the served emoji2 library, so this only gives the
 * class the layouts and bindings name.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Extends AppCompatEditText, where androidx.emoji's EmojiEditText extends the platform EditText.
 */
public class EmojiEditText extends AppCompatEditText {
   public EmojiEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
