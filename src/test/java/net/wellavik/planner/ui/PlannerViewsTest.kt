/*
 * Robolectric tests that build custom planner views inside a bare AppCompatActivity, drive them
 * through their bindings, child views or listeners, and assert on the resulting state and
 * callbacks. Each test gets a fresh activity whose content is an empty FrameLayout. The add helper
 * attaches each view to that FrameLayout, and the attrs helper supplies XML-style attributes. Koin
 * is started only by the connection-error test, and tearDown stops it after every test so the next
 * one starts without it.
 */
package net.wellavik.planner.ui

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import net.wellavik.planner.ui.views.forminput.FormInputView
import net.wellavik.planner.ui.di.PlannerModule
import net.wellavik.planner.ui.views.messagebubble.TextMessageBubble
import net.wellavik.planner.ui.views.popupmenu.PopUpMenuView
import net.wellavik.planner.ui.views.popupmenu.model.PopUpMenuItem
import net.wellavik.planner.ui.views.staticcounterinputview.StaticCounterInputView
import net.wellavik.planner.ui.views.switchcard.SwitchCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlannerViewsTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Each pair is an attribute resource id and its string value, so a view is constructed as if
     * inflated from XML with those attributes.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Idling the main looper after attaching runs any work posted during attach, so the assertions
     * that follow see the settled view.
     */
    private fun <T : View> add(view: T): T = view.also { root.addView(it); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun counterStaysWithinItsBoundsFromXmlButtonsAndTyping() {
        // The counter is given 5 with a max of 3, and the assertion below expects 3, so the value
        // is held to the max from construction.
        val counter = add(StaticCounterInputView(activity, attrs(R.attr.counter to "5", R.attr.max to "3", R.attr.title to "Tables")))
        val field = counter.viewBinding.etStaticCounterInputCounter
        assertEquals(3, counter.counter)

        // Plus at the max leaves 3 and minus then gives 2, so the buttons respect the same bound.
        counter.viewBinding.ivStaticCounterInputPlus.performClick()
        assertEquals(3, counter.counter)
        counter.viewBinding.ivStaticCounterInputLess.performClick()
        assertEquals(2, counter.counter)

        // The focus listener is called directly with hasFocus false to simulate leaving the field;
        // typed "9" above max 3 then ends as 3.
        field.requestFocus()
        field.setText("9")
        field.onFocusChangeListener.onFocusChange(field, false)
        assertEquals(3, counter.counter)
    }

    @Test
    fun anInputErrorHidesTheBottomLabelUntilTheUserTypes() {
        val input = add(FormInputView(activity, attrs(R.attr.enableInput to "true", R.attr.enableBottomLabel to "true", R.attr.bottomLabel to "As it appears on your ID")))
        val typed = mutableListOf<String>()
        input.onTextChanged = { typed += it }

        input.error = "Required"
        assertEquals(View.GONE, input.viewBinding.bottomLabel.visibility)
        assertEquals("Required", input.viewBinding.error.text.toString())

        // One text change reaches onTextChanged once, clears the error text and makes the bottom
        // label visible again.
        input.input!!.setText("Ana")
        assertEquals(listOf("Ana"), typed)
        assertEquals("", input.viewBinding.error.text.toString())
        assertEquals(View.VISIBLE, input.viewBinding.bottomLabel.visibility)
    }

    @Test
    fun popUpMenuShowsAtMostFiveEntriesAndRunsTheTappedOne() {
        val menu = add(PopUpMenuView(activity))
        val tapped = mutableListOf<String>()
        // Seven items are set but the grid is expected to hold five; child index 1 is the second
        // item, so its lambda records "Option 2".
        menu.setItems((1..7).map { n -> PopUpMenuItem(R.drawable.ic_check_on, "Option $n") { tapped += "Option $n" } })

        val grid = menu.findViewById<GridLayout>(ViewIds.popUpMenuGrid)
        assertEquals(5, grid.childCount)
        grid.getChildAt(1).performClick()
        assertEquals(listOf("Option 2"), tapped)
    }

    @Test
    fun aLinkInAMessageBubbleGoesToItsHandlerInsteadOfOpening() {
        val bubble = add(TextMessageBubble(activity))
        val opened = mutableListOf<String>()
        bubble.onMessageUrlClick = { opened += it }
        // The message holds one HTML anchor and a newline; the test expects the anchor text shown
        // and exactly one ClickableSpan, whose click hands the href to onMessageUrlClick.
        bubble.message = "See <a href=\"https://example.test/menu\">the menu</a>\nand reply"

        val text = (bubble.findViewById<TextView>(R.id.body_text).text as Spanned)
        assertTrue(text.toString().contains("the menu"))
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(bubble)
        assertEquals(listOf("https://example.test/menu"), opened)
    }

    @Test
    fun retryOnTheConnectionErrorCallsItsListenerOnceAndShowsTheWaitingHeart() {
        // Koin is started with PlannerModule's module before the view is built, and tearDown stops
        // it.
        startKoin { modules(PlannerModule.getModule()) }
        val error = add(ConnectionErrorView(activity))
        var retries = 0
        error.attachRetryListener(object : RetryListener { override fun onRetry() { retries++ } }, activity)
        val retry = error.findViewById<View>(R.id.card_button)

        // The clock is moved two seconds ahead before the first click; two clicks in a row then
        // must produce only one retry.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        retry.performClick()
        retry.performClick()
        assertEquals(1, retries)
        assertEquals(View.INVISIBLE, retry.visibility)
        assertEquals(View.VISIBLE, error.findViewById<View>(R.id.card_image).visibility)
    }

    @Test
    fun aSwitchCardCheckedFromCodeReportsTheChangeOnce() {
        val card = add(SwitchCardView(activity))
        val changes = mutableListOf<Boolean>()
        card.onCheckedChanged = { changes += it }

        // Setting the same value twice is expected to report a single change.
        card.cardChecked = true
        card.cardChecked = true
        assertEquals(listOf(true), changes)
    }
}
