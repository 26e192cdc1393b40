/*
 * Stand-in for androidx.emoji's EmojiAppCompatTextView (the androidx.emoji artifacts are not served).
 * AppCompatTextView already draws emoji through the served emoji2 library, so this only gives the
 * class the layouts and bindings name.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
   /**
    * Only the two-argument constructor; androidx.emoji's class also has one- and three-argument
    * ones.
    */
   public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
