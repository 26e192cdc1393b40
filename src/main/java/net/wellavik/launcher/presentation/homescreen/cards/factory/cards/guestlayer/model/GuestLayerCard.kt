/*
 * Holds the texts and click action of the guest layer card, with value equality written out by
 * hand over all four fields; onButtonClick is mutable so the action can be attached after
 * construction.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model

class GuestLayerCard(
    val title: String? = null,
    val subtitle: String? = null,
    val buttonTitle: String? = null,
    var onButtonClick: (() -> Unit)? = null,
) {
    override fun equals(other: Any?): Boolean {
        return (this === other) || (
            other as? GuestLayerCard)?.run {
            this@GuestLayerCard.title == title && this@GuestLayerCard.subtitle == subtitle && this@GuestLayerCard.buttonTitle == buttonTitle && this@GuestLayerCard.onButtonClick == onButtonClick
        } ?: false
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (buttonTitle?.hashCode() ?: 0)
        // Null fields add 0, so a card with every field null hashes to 0.
        return 31 * result + onButtonClick.hashCode()
    }

    override fun toString(): String {
        return "GuestLayerCard(title=$title, subtitle=$subtitle, buttonTitle=$buttonTitle, onButtonClick=$onButtonClick)"
    }
}
