/*
 * Shows a square check image whose drawable follows the checked property.
 */
package net.wellavik.planner.ui.views.check

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import net.wellavik.planner.ui.DrawableRes

class SquareCheckView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    var checked: Boolean = false
        set(value) {
            field = value
            setImageResource(if (value) DrawableRes.squareCheckOn else DrawableRes.squareCheckOff)
        }

    /**
     * A property initializer writes the field without calling the setter, so this assignment is
     * what sets the first image.
     */
    init {
        checked = false
    }
}
