/*
 * Drives InboxConversationFragment against the test backend. It sends a message with an
 * attachment, marks a vendor booked, and pays a payment request through the payment sheet,
 * including after view recreation and process restore. Conversation 1 carries messages and a
 * vendor, and conversation 2 a payment request. After each flow the conversation is read back
 * through ConversationUseCase to check what was stored. One test calls the upload service directly
 * with the backend closed.
 */
package net.wellavik.planner.features.inbox

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import io.reactivex.plugins.RxJavaPlugins
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesService
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.usecases.getconversation.ConversationUseCase
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import net.wellavik.planner.features.restoredActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.billing.StripeStandIn
import uy.com.casamiento.launcher.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InboxConversationTest : InboxTestBase() {

    /**
     * Only the conversation id is set; the other arguments are null and the callback does nothing.
     */
    private fun open(id: Int) = show(InboxConversationFragment.create(id, null, null, null, null) {})

    /** Fills in the payment sheet's card and taps Pay. */
    private fun payWithTheCard(card: View) {
        card.findViewById<EditText>(R.id.card_number_edit_text).setText("4242424242424242")
        card.findViewById<EditText>(R.id.expiry_date_edit_text).setText("1230")
        card.findViewById<EditText>(R.id.cvc_edit_text).setText("123")
        card.findViewById<EditText>(R.id.postal_code_edit_text).setText("11300")
        // The pay row shows the requested amount, so finding it also checks the sum is US$ 250.0.
        card.findText("Pay US$ 250.0")!!.clickRow()
    }

    /**
     * The cast throws ClassCastException if the use case returns anything but Success.
     */
    private fun stored(id: Int) =
        (get<ConversationUseCase>().getConversation(id, ConversationEntity::class).blockingGet() as Success).value

    @Test
    fun aMessageIsSentWithAFileAttached() {
        val conversation = open(1)
        waitUntil("the conversation") { conversation.requireView().findText("We have your date free") != null }
        // Opening alone must mark every stored message read.
        assertTrue("opening marks it read", stored(1).messages.all { it.read })

        val file = File(RuntimeEnvironment.getApplication().cacheDir, "menu.pdf").apply { writeText("menu") }
        // Calls onActivityResult as a file picker returning the file's URI would, with request
        // code 0.
        conversation.onActivityResult(0, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil("the upload") { conversation.requireView().findText("menu.pdf") != null }
        // The message input is found as the EditText whose text is still empty.
        conversation.requireView().findText("", { it is EditText })!!.let { it as EditText }.setText("Here is our menu")
        click(conversation.requireView().findViewById(R.id.inbox_attachment_frame))

        // The predicate skips EditText, so the match is the sent message in the list, not the
        // input.
        waitUntil("the message") { conversation.requireView().findText("Here is our menu") { it !is EditText } != null }
        val sent = stored(1).messages.last()
        assertEquals("Here is our menu", sent.body)
        // Exactly one attachment, the uploaded file.
        assertEquals(1, sent.attachments.size)
    }

    /** An upload that cannot reach the server ends as a Failure, as its other failures do, and leaves no error that nothing handles (one that stops the app). */
    @Test
    fun anUploadThatCannotReachTheServerEndsAsAFailure() {
        val unhandled = mutableListOf<Throwable>()
        // RxJavaPlugins is global: errors that no subscriber receives reach this handler, which
        // collects them instead of ending the thread.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            // Closing the backend first makes the upload's request fail to connect.
            backend.close()
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "menu.pdf").apply { writeText("menu") }
            // toList gathers every emission until completion, and the last one must be the
            // Failure.
            val results = get<RemoteMessagesService>().uploadAttachment(1, file).toList().blockingGet()
            assertTrue(results.last() is Failure)
            // A short pause lets late errors reach the handler before it is checked.
            Thread.sleep(200)
            assertEquals(emptyList<Throwable>(), unhandled)
        } finally {
            // Resetting the global handler keeps later tests from inheriting it.
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun theConversationShowsAgainWhenItsViewIsMadeAgain() {
        val conversation = open(1)
        waitUntil("the conversation") { conversation.requireView().findText("We have your date free") != null }

        // Detaching destroys the view but keeps the fragment, and attaching builds a new view that
        // must show the conversation again.
        conversation.parentFragmentManager.beginTransaction().detach(conversation).commitNow()
        conversation.parentFragmentManager.beginTransaction().attach(conversation).commitNow()

        waitUntil("the conversation again") { conversation.requireView().findText("We have your date free") != null }
    }

    @Test
    fun markingTheVendorBookedShowsAndKeepsIt() {
        val conversation = open(1)
        // The booking choices show once the conversation is loaded.
        waitUntil("the conversation") { conversation.requireView().findViewById<View>(R.id.inbox_conversation_state).isShown }

        conversation.requireView().findText("Mark as booked")!!.clickRow()

        waitUntil("the booked state") { conversation.requireView().findViewById<TextView>(R.id.inbox_footer_label).text == "Booked" }
        // Booking stores vendor status 6.
        assertEquals(6, stored(1).vendor!!.status)
    }

    @Test
    fun aPaymentTheBillingServiceRefusesIsNotMade() {
        val conversation = open(2)
        waitUntil("the payment request") { conversation.requireView().findText("Pay") != null }

        conversation.requireView().findText("Pay")!!.clickRow()
        // The sheet is located through its card number field rather than by a text.
        val card = sheet(conversation, "", { it.id == R.id.card_number_edit_text }).rootView
        payWithTheCard(card)

        val refusal = "The payment was not accepted. Check the card or try another one."
        // The refusal shows in a separate AlertDialog, taken as the latest dialog shown.
        waitUntil("the refusal") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.window?.decorView?.findText(refusal) != null }
        // No call containing updatePayment reached the backend, so nothing was recorded as paid.
        assertTrue(backend.calls.none { it.contains("updatePayment") })
    }

    @Test
    fun aFailedPaymentOrMessageCanBeCorrectedAndTriedAgain() {
        val conversation = open(2)
        waitUntil("the payment request") { conversation.requireView().findText("Pay") != null }
        conversation.requireView().findText("Pay")!!.clickRow()
        val card = sheet(conversation, "Pay US$ 250.0").rootView
        val number = card.findViewById<EditText>(R.id.card_number_edit_text)
        payWithTheCard(card)
        // The first attempt fails with the paid flag unset, and the card fields and pay row must
        // come back for another try.
        waitUntil("the card again") { number.isEnabled && card.findText("Pay US$ 250.0") != null }

        // With the flag set, the next attempt succeeds and the sheet moves on to the payment
        // message.
        StripeStandIn.paid = true
        card.findText("Pay US$ 250.0")!!.clickRow()
        waitUntil("the payment") { card.findText("Send the payment of US$ 250.0") != null }
        // A blank message, which the backend refuses
        val message = card.findViewById<EditText>(R.id.inbox_payment_message).apply { setText(" ") }
        card.findText("Send the payment of US$ 250.0")!!.clickRow()
        // The blank message is refused, and the field is enabled again for a correction.
        waitUntil("the message again") { message.isEnabled && card.findText("Send the payment of US$ 250.0") != null }
        message.setText("Paid, thanks")
        card.findText("Send the payment of US$ 250.0")!!.clickRow()

        // The sheet leaving the child fragment manager marks the whole flow done.
        waitUntil("the sheet to close") { conversation.childFragmentManager.findFragmentByTag("UserPaymentBottomSheet") == null }
        assertEquals("Paid, thanks", stored(2).messages.last().body)
    }

    @Test
    fun aStatusDialogTheSystemRestoresKeepsTheStatusAndChangesIt() {
        val conversation = open(1)
        waitUntil("the conversation") { conversation.requireView().findViewById<View>(R.id.inbox_conversation_state).isShown }
        conversation.requireView().findText("Mark as booked")!!.clickRow()
        waitUntil("the booked state") { conversation.requireView().findViewById<TextView>(R.id.inbox_footer_label).text == "Booked" }
        conversation.requireView().findViewById<View>(R.id.inbox_footer_label).clickRow()
        // The status sheet is left open so that the saved state includes it.
        sheet(conversation, "Not a good fit")

        // After restore the conversation is a new fragment, found in the content container.
        val restored = restoredActivity(conversation.requireActivity()).supportFragmentManager.findFragmentById(android.R.id.content) as InboxConversationFragment
        waitUntil("the restored booked state") { restored.requireView().findViewById<TextView>(R.id.inbox_footer_label).text == "Booked" }
        val notAGoodFit = sheet(restored, "Not a good fit")
        // The booked icon shows in the restored sheet, so the sheet still knows the current
        // status.
        assertEquals(View.VISIBLE, notAGoodFit.rootView.findViewById<View>(R.id.inbox_booked_icon).visibility)
        notAGoodFit.clickRow()

        waitUntil("the new state") { restored.requireView().findViewById<TextView>(R.id.inbox_footer_label).text == "Not a good fit" }
        // Choosing Not a good fit stores status 0.
        assertEquals(0, stored(1).vendor!!.status)
    }

    @Test
    fun theSystemRestoresTheConversationWithItsPaymentSheet() {
        val conversation = open(2)
        waitUntil("the payment request") { conversation.requireView().findText("Pay") != null }
        conversation.requireView().findText("Pay")!!.clickRow()
        sheet(conversation, "Pay US$ 250.0")

        val restored = restoredActivity(conversation.requireActivity()).supportFragmentManager.findFragmentById(android.R.id.content) as InboxConversationFragment
        waitUntil("the restored payment request") { restored.requireView().findText("Pay") != null }
        // Set before paying, so the first attempt from the restored sheet succeeds.
        StripeStandIn.paid = true
        val card = sheet(restored, "Pay US$ 250.0").rootView
        payWithTheCard(card)
        waitUntil("the payment") { card.findText("Send the payment of US$ 250.0") != null }
        card.findViewById<EditText>(R.id.inbox_payment_message).setText("Paid, thanks")
        card.findText("Send the payment of US$ 250.0")!!.clickRow()

        waitUntil("the sheet to close") { restored.childFragmentManager.findFragmentByTag("UserPaymentBottomSheet") == null }
        assertEquals("Paid, thanks", stored(2).messages.last().body)
    }
}
