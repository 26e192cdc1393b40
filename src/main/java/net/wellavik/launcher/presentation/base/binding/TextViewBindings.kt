/*
 * Sets a TextView's text, color, paint flags and compound drawables from nullable profile and
 * status values. Each method picks either a resource placeholder or hint for missing input, or the
 * given value. The link setters underline the placeholder in accent color and clear the underline
 * for real text. Name pairs are cut to first words by formatName and filled into a two-argument
 * hint format; setHighlightedNames marks the hints with spans instead.
 */
package net.wellavik.launcher.presentation.base.binding

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import net.wellavik.launcher.presentation.ColorIds
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.libraries.android.extensions.getColorCompat

@Suppress("NAME_SHADOWING") // e.g. setProfileNames
internal object TextViewBindings {

    @JvmStatic
    fun setProfileName(textView: TextView, name: String?, profileLabel: String?) {
        // TextUtils.isEmpty treats null and "" alike. The priority is name, then profileLabel,
        // then the placeholder, and only the placeholder uses the emptyText color.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(profileLabel)) {
            textView.text = textView.context.resources.getString(LauncherStrings.profileNamePlaceholder)
            textView.setTextColor(textView.context.getColorCompat(ColorRes.emptyText))
        } else if (TextUtils.isEmpty(name)) {
            textView.text = profileLabel
            textView.setTextColor(textView.context.getColorCompat(ColorRes.primaryText))
        } else {
            textView.text = name
            textView.setTextColor(textView.context.getColorCompat(ColorRes.primaryText))
        }
    }

    @JvmStatic
    fun setProfileNames(textView: TextView, groomName: String?, partnerName: String?) {
        // When both names are present, their first words are joined by " & ", so "Anna Maria" and
        // "Ola" give "Anna & Ola". If either is missing, the else branch fills the hint format and
        // keeps the name that is present.
        if (!(groomName.isNullOrEmpty() || partnerName.isNullOrEmpty())) {
            textView.text = "${formatName(groomName)} & ${formatName(partnerName)}"
            // Clears any underline left from an earlier state and sets LINEAR_TEXT_FLAG; the flags
            // are read back from the view, so other flags stay as they were.
            textView.paintFlags = (textView.paintFlags) and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = (textView.paintFlags) or Paint.LINEAR_TEXT_FLAG
        } else {
            val resources = textView.context.resources
            val nameHint = resources.getString(LauncherStrings.profileNameHintUser)
            val partnerNameHint = resources.getString(LauncherStrings.profileNameHintPartner)
            val format = resources.getString(LauncherStrings.profileNameHint)

            // These vals shadow the parameters, hence the suppression; from here on they hold
            // either a first word or a hint string.
            val groomName = if (!groomName.isNullOrEmpty()) formatName(groomName) else nameHint
            val partnerName = if (!partnerName.isNullOrEmpty()) formatName(partnerName) else partnerNameHint
            // The format gets the user value first and the partner value second. Paint flags are
            // left as they were in this branch.
            textView.text = String.format(format, groomName, partnerName)
        }
    }

    @JvmStatic
    fun setLinkText(textView: TextView, text: String?) {
        // Null or empty text shows the placeholder underlined in accent color; real text uses the
        // primary color, drops the underline and sets LINEAR_TEXT_FLAG.
        if (text.isNullOrEmpty()) {
            textView.setTextColor(textView.context.getColorCompat(ColorRes.accent))
            textView.setText(textView.context.resources.getString(LauncherStrings.linkTextPlaceholder))
            textView.paintFlags = (textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        } else {
            textView.setTextColor(textView.context.getColorCompat(ColorRes.primaryText))
            textView.setText(text)
            textView.paintFlags = (textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
            textView.paintFlags = (textView.paintFlags or Paint.LINEAR_TEXT_FLAG)
        }
    }

    @JvmStatic
    fun setHighlightedNames(
        textView: TextView,
        groomName: String?,
        partnerName: String?,
        linkColor: Int
    ) {
        // Text and flags match setProfileNames when both names are present; only the hint branch
        // below differs.
        if (!(groomName.isNullOrEmpty() || partnerName.isNullOrEmpty())) {
            textView.text = "${formatName(groomName)} & ${formatName(partnerName)}"
            textView.paintFlags = (textView.paintFlags) and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = (textView.paintFlags) or Paint.LINEAR_TEXT_FLAG
        } else {
            val resources = textView.context.resources
            val nameHint = resources.getString(LauncherStrings.profileNameHintUser)
            val partnerNameHintHint = resources.getString(LauncherStrings.profileNameHintPartner)

            val groomName = if (!groomName.isNullOrEmpty()) formatName(groomName) else nameHint
            val partnerName = if (!partnerName.isNullOrEmpty()) formatName(partnerName) else partnerNameHintHint

            val format = resources.getString(LauncherStrings.profileNameHint)
            val fullName = String.format(format, groomName, partnerName)
            val sb = SpannableStringBuilder(fullName)

            // Falls back to the raw value when it is not a color resource
            val selectedLink = try {
                textView.context.getColorCompat(linkColor)
            } catch (t: Throwable) {
                linkColor
            }

            // A part is highlighted only when it equals the hint string itself, so real names get
            // no span. With partnerName null and groomName "Anna", only the partner hint is
            // underlined and colored.
            if (groomName == nameHint) {
                // indexOf finds the first occurrence in the formatted text; the end index is start
                // plus length and is exclusive.
                val groomStart = fullName.indexOf(groomName)
                val groomEnd = groomStart + groomName.length
                sb.setSpan(UnderlineSpan(), groomStart, groomEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(ForegroundColorSpan(selectedLink), groomStart, groomEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (partnerName == partnerNameHintHint) {
                val partnerStart = fullName.indexOf(partnerName)
                val partnerEnd = partnerStart + partnerName.length
                sb.setSpan(UnderlineSpan(), partnerStart, partnerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(ForegroundColorSpan(selectedLink), partnerStart, partnerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            textView.text = sb
        }
    }

    @JvmStatic
    fun setEmptyLink(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            textView.setTextColor(textView.context.getColorCompat(ColorRes.accent))
            textView.setText(textView.context.resources.getString(LauncherStrings.emptyLinkPlaceholder))
            textView.paintFlags = (textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        } else {
            textView.setTextColor(textView.context.getColorCompat(ColorRes.primaryText))
            textView.setText(text)
            textView.paintFlags = (textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
            textView.paintFlags = (textView.paintFlags or Paint.LINEAR_TEXT_FLAG)
        }
    }

    @JvmStatic
    fun setStatusText(textView: TextView, text: String?, active: Boolean?, eventLaunchDate: String?) {
        // The text color is accent in every case; only the text, paint flags and start drawable
        // vary.
        textView.setTextColor(textView.context.getColorCompat(ColorRes.accent))
        // An empty eventLaunchDate shows the placeholder even when text is set; otherwise text
        // wins and the date is the fallback.
        if (eventLaunchDate.isNullOrEmpty()) {
            textView.setText(textView.context.resources.getString(LauncherStrings.statusTextPlaceholder))
        } else {
            textView.text = if (text.isNullOrEmpty()) eventLaunchDate else text
        }

        // Only true counts as active; false and null both get the underline and the icon.
        if (active == true) {
            textView.paintFlags = (textView.paintFlags) and Paint.UNDERLINE_TEXT_FLAG.inv()
            textView.paintFlags = (textView.paintFlags) or Paint.LINEAR_TEXT_FLAG
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            textView.paintFlags = (textView.paintFlags) or Paint.UNDERLINE_TEXT_FLAG
            // ColorIds.statusIcon goes in the left drawable slot with intrinsic bounds.
            textView.setCompoundDrawablesWithIntrinsicBounds(ColorIds.statusIcon, 0, 0, 0)
        }
    }

    // First word of the name
    fun formatName(name: String?) =
        name?.substringBefore(" ", name)
}
