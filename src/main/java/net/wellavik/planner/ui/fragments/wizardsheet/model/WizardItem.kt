/*
 * Contract for a sheet entry with an optional image URL and an optional link URL.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.model

interface WizardItem {
    fun getImageUrl(): String?
    fun getLinkUrl(): String?
}
