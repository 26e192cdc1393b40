/*
 * WizardItem that returns its constructor's URLs unchanged; note the constructor takes linkUrl
 * before imageUrl.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.model

class WizardTextItem(
    private var linkUrl: String?,
    private var imageUrl: String?) : WizardItem {

    override fun getImageUrl(): String? = imageUrl

    override fun getLinkUrl(): String? = linkUrl
}
