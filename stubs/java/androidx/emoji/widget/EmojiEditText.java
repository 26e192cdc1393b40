/*
 * Stand-in for androidx.emoji's EmojiEditText (the androidx.emoji artifacts are not served).
 * The served emoji2 library already draws emoji in the platform's text views, so this only gives
 * the class the inbox's layouts and bindings name.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiEditText extends EditText {
   public EmojiEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
