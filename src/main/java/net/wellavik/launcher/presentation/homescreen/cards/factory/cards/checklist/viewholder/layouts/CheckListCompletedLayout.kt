/*
 * A linear layout that inflates its child views from a layout resource into itself, shows title
 * and subtitle text through two string properties, and passes clicks on its button to a callback
 * that can be set. Child views are found through a map keyed by view id, which is created on first
 * use, so each found view is searched for only once.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds

class CheckListCompletedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val layoutRes: Int = LayoutIds.checkListCompletedLayout

    var action: (() -> Unit)? = null

    init {
        tag = layoutRes
        View.inflate(context, layoutRes, this)
        (this.findViewCached<AppCompatButton>(ViewIds.checkListCompletedButton))?.setOnClickListener {
            action?.invoke()
        }
    }

    var title: String
        get() = (findViewCached<TextView>(ViewIds.checkListCompletedTitle))?.text.toString()
        set(value) {
            (findViewCached<TextView>(ViewIds.checkListCompletedTitle))?.text = value
        }

    var subtitle: String
        get() = (findViewCached<TextView>(ViewIds.checkListCompletedSubtitle))?.text.toString()
        set(value) {
            (findViewCached<TextView>(ViewIds.checkListCompletedSubtitle))?.text = value
        }

    private var viewCache: HashMap<Int, View?>? = null

    private fun <T : View?> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // getOrPut treats a stored null as missing, so an id with no matching view is searched for
        // again on every call rather than cached.
        return viewCache!!.getOrPut(id) { findViewById<T>(id) } as T
    }
}
