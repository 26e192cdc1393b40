/*
 * Stand-in for androidx.emoji's EmojiAppCompatEditText (the androidx.emoji artifacts are not served).
 * AppCompatEditText already handles emoji through the served emoji2 library, so this only gives the
 * class the layouts and bindings name.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiAppCompatEditText extends AppCompatEditText {
   /**
    * Only the two-argument constructor; androidx.emoji's class also has one- and three-argument
    * ones.
    */
   public EmojiAppCompatEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
