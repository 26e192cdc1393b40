package net.wellavik.planner.ui.classes.helpers.html

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import net.wellavik.libraries.android.extensions.isActivityAlive

/**
 * Loads the images of an HTML text for [textView]: each image starts empty and is drawn once
 * loaded, scaled down to the view's width.
 */
class HtmlImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        // The holder is returned at once with empty bounds and no level 1, so Html lays out the
        // text before any image arrives.
        val holder = LevelListDrawable()
        // With a null source or a dead activity no load starts, and the image stays empty.
        if (source != null && textView.context.isActivityAlive()) {
            Glide.with(textView).load(source).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Before layout the width is 0, so the image keeps its own width. For example,
                    // a 1200x800 image in a 600 px view is drawn at 600x400.
                    val maxWidth = textView.width.takeIf { it > 0 } ?: resource.intrinsicWidth
                    val width = minOf(resource.intrinsicWidth, maxWidth)
                    // The height scales with the width by integer division. Without a positive
                    // intrinsic width, the intrinsic height is kept.
                    val height = if (resource.intrinsicWidth > 0) resource.intrinsicHeight * width / resource.intrinsicWidth else resource.intrinsicHeight
                    holder.addLevel(1, 1, resource)
                    holder.setBounds(0, 0, width, height)
                    holder.level = 1
                    // Setting the same text again lays it out with the image's size.
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }
        return holder
    }
}
