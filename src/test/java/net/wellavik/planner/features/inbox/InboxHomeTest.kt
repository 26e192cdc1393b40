/*
 * Robolectric tests for the inbox home fragment that act through its views and wait until the
 * conversation list shows the expected result. Each test shows a new fragment through the base
 * class's show and waits for the first rows. It then taps a separator or toolbar action,
 * long-presses a row to select it, or publishes a realtime message. Dialogs the fragment opens are
 * found among its child DialogFragments by polling in sheet. The top-level helpers findText and
 * clickRow search the view tree depth-first and climb to the nearest clickable ancestor, so a tap
 * reaches the row's listener rather than its text.
 */
package net.wellavik.planner.features.inbox

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.ChangeConversationStateInput
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCase
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.features.restoredActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uy.com.casamiento.launcher.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InboxHomeTest : InboxTestBase() {

    /**
     * Builds a new fragment on each call and hands it to the base class's show, so no test sees
     * another test's selection or folder.
     */
    private fun home() = show(InboxHomeFragment.create("test", null, {}, null, {}))

    /** The contact names the conversation rows show, top to bottom. */
    private fun names(home: InboxHomeFragment): List<String> {
        val list = home.requireView().findViewById<RecyclerView>(R.id.inbox_inbox_list)
        // childCount covers only the rows attached to the RecyclerView, so a conversation outside
        // the laid-out area is absent. mapNotNull skips children that have no title view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.inbox_status_title)?.text?.toString() }
    }

    @Test
    fun eachFolderListsItsConversations() {
        // Archives before the fragment exists, so its very first load already leaves this
        // conversation out; blockingGet holds the test until the use case completes.
        get<ChangeArchiveStateUseCase>().archive(listOf(ChangeConversationStateInput(2, 1))).blockingGet()
        val home = home()
        waitUntil("the inbox") { names(home) == listOf("Foto Luz", "DJ Ritmo") }

        // The separator opens the folder dialog, and the row labelled Archived switches the list
        // to that folder.
        click(home.requireView().findViewById(R.id.inbox_status_separator))
        sheet(home, "Archived").clickRow()

        waitUntil("the archive") { names(home) == listOf("Sabores del Sur") }
    }

    @Test
    fun searchFindsAConversationByItsVendor() {
        val home = home()
        waitUntil("the inbox") { names(home).size == 3 }

        // performIdentifierAction runs the search item as a tap would, without opening an overflow
        // menu.
        home.requireView().findViewById<Toolbar>(R.id.inbox_toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        // The empty text plus the EditText predicate picks the search field while it still has no
        // text.
        val field = sheet(home, "") { it is EditText } as EditText
        field.setText("ritmo")

        // Searches from rootView because the results are in the dialog's window, not in the
        // fragment's view.
        waitUntil("the result") { field.rootView.findText("DJ Ritmo") != null }
        // Checked only after the match appeared, so a missing row means it was filtered out, not
        // still loading.
        assertNull(field.rootView.findText("Foto Luz"))
    }

    @Test
    fun markingAConversationReadUpdatesThePendingCount() {
        val home = home()
        waitUntil("the inbox") { names(home).size == 3 }

        select(home, "Foto Luz")
        home.requireView().findText("Mark as read")!!.clickRow()

        // The pending count is read from the event stream the fragment publishes to, not from the
        // screen.
        waitUntil("the pending count") { get<EventStreams>().countEvents.value?.value == 2 }
    }

    @Test
    fun anArchivedConversationLeavesTheInbox() {
        val home = home()
        waitUntil("the inbox") { names(home).size == 3 }

        select(home, "Sabores del Sur")
        home.requireView().findText("Archive")!!.clickRow()

        waitUntil("the inbox without it") { names(home) == listOf("Foto Luz", "DJ Ritmo") }
    }

    @Test
    fun aDeletedConversationIsRemovedAfterConfirming() {
        val home = home()
        waitUntil("the inbox") { names(home).size == 3 }

        select(home, "DJ Ritmo")
        home.requireView().findText("Delete")!!.clickRow()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("the inbox without it") { names(home) == listOf("Foto Luz", "Sabores del Sur") }
    }

    @Test
    fun aRealtimeMessageBringsItsConversationToTheTop() {
        val home = home()
        waitUntil("the inbox") { names(home).size == 3 }

        get<RealtimeClient>().publish(
            """{"idLead": "3", "url": "https://${backend.host}/conversations/3", "body": "Shall we play your song first?", "actor": {"name": "DJ Ritmo"}}"""
        )

        // Both conditions are polled together: the row moves to the top and the new body text is
        // shown in the list.
        waitUntil("the message") { names(home).firstOrNull() == "DJ Ritmo" && home.requireView().findText("Shall we play your song first?") != null }
    }

    @Test
    fun aFriendPickedFromTheListOpensTheirConversation() {
        val home = home()
        waitUntil("the inbox") { names(home).size == 3 }

        click(home.requireView().findText("New message")!!)
        sheet(home, "Ana").clickRow()

        waitUntil("the conversation to open") { get<EventStreams>().messageEvents.value?.value == "https://${backend.host}/friends/1" }
    }

    @Test
    fun aFriendPickedAfterTheSystemRestoresTheListOpensTheirConversation() {
        val home = home()
        waitUntil("the inbox") { names(home).size == 3 }
        click(home.requireView().findText("New message")!!)
        sheet(home, "Ana")

        // restoredActivity rebuilds the activity from saved state, and the fragment recreated in
        // android.R.id.content must reopen its own friend dialog.
        val restored = restoredActivity(home.requireActivity()).supportFragmentManager.findFragmentById(android.R.id.content) as InboxHomeFragment
        // The pick goes through the restored fragment's dialog, so the choice must still reach the
        // event stream after the rebuild.
        sheet(restored, "Ana").clickRow()

        waitUntil("the conversation to open") { get<EventStreams>().messageEvents.value?.value == "https://${backend.host}/friends/1" }
    }

    /** Selects a conversation as a long press does. */
    private fun select(home: InboxHomeFragment, name: String) {
        // Climbs from the name's TextView to the first long-clickable ancestor, which is the row
        // that owns the long-press listener.
        home.requireView().findText(name)!!.let { var row: View = it; while (!row.isLongClickable) row = row.parent as View; row.performLongClick() }
        // Runs the work the long press posted, so the selection actions exist before the caller
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The view showing [text] in the dialog the fragment opened, once it is shown. */
fun InboxTestBase.sheet(host: androidx.fragment.app.Fragment, text: String, match: (View) -> Boolean = { true }): View {
    var found: View? = null
    waitUntil("a dialog showing '$text'") {
        // Each poll reads the child fragments again, so a dialog added after sheet was called is
        // still found. A dialog whose view is not yet created is skipped.
        found = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.view?.findText(text, match) }
        found != null
    }
    // found holds the view from the poll that ended the wait.
    return found!!
}

/**
 * Pre-order depth-first search returning the first match. Text is compared whole after toString,
 * so a partial match never counts.
 */
fun View.findText(text: String, match: (View) -> Boolean = { true }): View? = when {
    this is TextView && this.text.toString() == text && match(this) -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text, match) }
    else -> null
}

/** Clicks the row (the clickable view nearest up the tree) that shows this view. */
fun View.clickRow() {
    var view: View? = this
    // If no ancestor is clickable, the view itself is clicked.
    while (view != null && !view.isClickable) view = view.parent as? View
    click(view ?: this)
}
