package net.wellavik.planner.features.inbox

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCase
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uy.com.casamiento.launcher.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InboxHomeTest : InboxTestBase() {

    private fun home() = show(InboxHomeFragment.create("test", null, {}, null, {}))

    /** The contact names the conversation rows show, top to bottom. */
    private fun names(home: InboxHomeFragment): List<String> {
        val list = home.requireView().findViewById<RecyclerView>(R.id.inbox_inbox_list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.inbox_status_title)?.text?.toString() }
    }

    @Test
    fun eachFolderListsItsConversations() {
        get<ChangeArchiveStateUseCase>().archive(listOf(ChangeConversationStateInput(2, 1))).blockingGet()
        val home = home()
        waitUntil("the inbox") { names(home) == listOf("Foto Luz", "DJ Ritmo") }

        click(home.requireView().findViewById(R.id.inbox_status_separator))
        sheet(home, "Archived").clickRow()

        waitUntil("the archive") { names(home) == listOf("Sabores del Sur") }
    }
}

/** The view showing [text] in the dialog the fragment opened, once it is shown. */
fun InboxTestBase.sheet(host: androidx.fragment.app.Fragment, text: String): View {
    var found: View? = null
    waitUntil("a dialog showing $text") {
        found = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.view?.findText(text) }
        found != null
    }
    return found!!
}

fun View.findText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** Clicks the row (the clickable view nearest up the tree) that shows this view. */
fun View.clickRow() {
    var view: View? = this
    while (view != null && !view.isClickable) view = view.parent as? View
    click(view ?: this)
}
