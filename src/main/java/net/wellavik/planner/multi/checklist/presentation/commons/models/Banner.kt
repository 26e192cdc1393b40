/*
 * Models a banner that may carry one of several content variants; value resolves which single
 * variant is shown, falling back to None when none are set.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
class Banner(
    private val accommodation: Accommodation? = null,
    private val generic: Generic? = null,
    private val website: Website? = null,
    private val button: Button? = null,
    private val deals: Deals? = null,
    private val none: None = None
) {
    /**
     * Priority differs from constructor order: generic, accommodation, website, button, deals,
     * then None. For example, with accommodation and website both set, accommodation is returned.
     */
    val value: BannerItem
        get() = generic
            ?: accommodation
            ?: website
            ?: button
            ?: deals
            ?: none

    @Keep
    data class Generic(
        val title: String,
        val subtitle: String,
        val image: ImageOrButton,
        val button: ImageOrButton,
        val subtitleImage: String
    ) : BannerItem

    @Keep
    data class Accommodation(
        val title: String,
        val subtitle: String,
        val zipCode: String,
        val checkIn: Long,
        val checkOut: Long,
        val button: ImageOrButton
    ) : BannerItem

    @Keep
    data class Website(
        val imageUrl: String,
        val title: String,
        val button: ImageOrButton
    ) : BannerItem

    @Keep
    data class Button(
        val title: String,
        val url: String
    ) : BannerItem

    /**
     * The deals list is a var, so it can be reassigned after construction.
     */
    @Keep
    data class Deals(
        val title: String,
        val subtitle: String,
        val link: ImageOrButton,
        var deals: List<Deal>
    ) : BannerItem

    @Keep
    object None : BannerItem
}
