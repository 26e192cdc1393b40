/*
 * Abstract ViewDataBinding base; the constructor forwards object, root and field count and keeps
 * nothing from the TextView.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {

    public TextBindingBase(Object obj, View view, int i, TextView textView) {

        super(obj, view, i);

    }

}
