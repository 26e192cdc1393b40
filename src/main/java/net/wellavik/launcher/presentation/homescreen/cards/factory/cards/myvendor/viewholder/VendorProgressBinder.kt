/*
 * Turns a hired and total vendor count into the card's progress bar and caption text. bindEntity
 * pushes an entity's totals, items and retry action into a VendorTeamViewHolder, then reads the
 * bar back and passes those numbers to bindHireAmount and updateProgress. bindHireAmount writes
 * the count once, with a bold prefix when nothing is hired; updateProgress then animates the bar
 * and caption up from zero, or resets both for a zero count.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.ProgressBar
import android.widget.TextView
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.ViewIds

internal fun bindHireAmount(holder: VendorTeamViewHolder, hired: Int, total: Int) {
    // With no reachable resources the function returns and leaves the caption as it was.
    val resources = holder.itemView.context?.resources ?: return
    // With zero hired the text is the prefix string, a space, then the formatted count; because
    // the text starts with the prefix, the bold span runs from 0 to the prefix length.
    if (hired == 0) {
        val star = resources.getString(LauncherStrings.hsc_get_started_prefix)
        val message =
            String.format(resources.getString(LauncherStrings.hsc_vendor_hire_amount), hired, total)
        val text = (star + " " + message)
        val spannableText = SpannableStringBuilder(text)
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            text.indexOf(star),
            text.indexOf(star) + star.length,
            (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        )
        holder.setSummary(spannableText)
    } else {
        val message = String.format(
            resources.getString(LauncherStrings.hsc_vendor_hire_amount),
            hired,
            total
        )
        holder.setCaption(message)
    }
}

internal fun bindEntity(
    holder: VendorTeamViewHolder,
    entity: VendorTeamEntity,
    retryAction: (() -> Unit)?
) {
    holder.setButtonText(entity.ctlButtonTitle)
    // Max is set before progress, so the bar clamps progress against this entity's total, not
    // the previous max. The values read back below reflect that.
    holder.setProgressMax(entity.totalVendorCount)
    holder.setProgress(entity.bookedVendorCount)
    holder.setRetryAction(retryAction)
    // An empty item list keeps the adapter's previous items and skips the refresh.
    if (entity.items.isNotEmpty()) {
        holder.setItems(entity.items)
        holder.refreshAdapter()
    }
    bindHireAmount(
        holder,
        hired = holder.progress,
        total = holder.progressMax
    )
    // Both branches of updateProgress rewrite tv_caption: the animated one with the plain count,
    // the other with the same summary bindHireAmount set just before.
    updateProgress(
        holder,
        holder.progress,
        holder.progressMax
    )
}

internal fun updateProgress(holder: VendorTeamViewHolder, progress: Int, max: Int) {
    val context = holder.itemView.context ?: return

    if (progress > 0) {
        // The animation runs from 0 to the bar's current value, not the progress argument; for 3
        // of max 10 the caption steps through counts 0 to 3 over 1000 ms, each time against 10.
        val progressBarAnimation = ValueAnimator.ofInt(0, holder.progress)
        progressBarAnimation.duration = 1000
        progressBarAnimation.addUpdateListener {
            holder.findCachedView<TextView>(ViewIds.tv_caption)?.text =
                context.getString(LauncherStrings.hsc_vendor_hire_amount, it.animatedValue as Int, max)
            holder.findCachedView<ProgressBar>(ViewIds.pb_vendors_progress)!!
                .setProgress(it.animatedValue as Int)
        }
        progressBarAnimation.start()
    } else {
        // A zero count gets the bold summary from bindHireAmount and an empty bar, with no
        // animation.
        bindHireAmount(holder, 0, max)
        holder.findCachedView<ProgressBar>(ViewIds.pb_vendors_progress)!!
            .setProgress(0)
    }
}
