/*
 * Inflates view_message_neutral into this ConstraintLayout and offers setters that fill its four
 * text views. The date and guest setters also show or hide their view depending on whether a value
 * was given.
 */
package net.wellavik.planner.ui.views.messagebubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.ui.R

/**
 * A conversation row that is neither side's bubble: the couple's request that opens the
 * conversation (title, wedding date, guests, text) or a titled notice.
 */
class MessageNeutralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * This init block is declared above the view properties, so it runs first and the findViewById
     * calls below find the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_message_neutral, this, true)
    }

    private val title: TextView = findViewById(R.id.message_neutral_title)
    private val eventDate: TextView = findViewById(R.id.message_neutral_date)
    private val guests: TextView = findViewById(R.id.message_neutral_guests)
    private val message: TextView = findViewById(R.id.message_neutral_message)

    fun setTitle(value: String) {
        title.text = value
    }

    fun setEventDate(value: String?) {
        eventDate.text = value
        eventDate.setVisible(value != null)
    }

    fun setGuestsCount(value: Int?) {
        // The count picks the plural form and is also the format argument, so e.g. 1 and 120 may
        // get different wordings.
        guests.text = value?.let { resources.getQuantityString(R.plurals.message_neutral_guests, it, it) }
        guests.setVisible(value != null)
    }

    fun setMessage(value: String) {
        message.text = value
    }
}
