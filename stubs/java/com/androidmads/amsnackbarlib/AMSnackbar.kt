/*
 * Stand-in for the AMSnackbar library (not served): a builder over Material's Snackbar with the
 * colours the app sets. Only the members the app calls.
 */
package com.androidmads.amsnackbarlib

import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

class AMSnackbar private constructor(private val snackbar: Snackbar) {

    fun show() = snackbar.show()

    class Builder {
        private var view: View? = null
        private var message: CharSequence? = null
        private var duration: Int = Snackbar.LENGTH_SHORT
        private var backgroundColor: Int? = null
        private var textColor: Int? = null
        private var shadowColor: Int? = null

        fun setView(view: View) = apply { this.view = view }
        fun setMessage(message: CharSequence?) = apply { this.message = message }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setShadowColor(color: Int) = apply { shadowColor = color }

        fun build(): AMSnackbar {
            val snackbar = Snackbar.make(requireNotNull(view), message ?: "", duration)
            backgroundColor?.let { snackbar.view.setBackgroundColor(it) }
            val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textColor?.let { text?.setTextColor(it) }
            shadowColor?.let { text?.setShadowLayer(1f, 0f, 1f, it) }
            return AMSnackbar(snackbar)
        }
    }
}
