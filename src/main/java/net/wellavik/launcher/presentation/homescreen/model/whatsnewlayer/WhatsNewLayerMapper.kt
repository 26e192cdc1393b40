/*
 * Converts a domain WhatsNewLayer into a WizardSheet, mapping each section item to an option and
 * the button to a link; a missing section or button still yields an object holding nulls.
 */
package net.wellavik.launcher.presentation.homescreen.model.whatsnewlayer

import net.wellavik.domain.homescreen.whatsnewlayer.WhatsNewLayer
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheet

val WhatsNewLayer.map: WizardSheet
    get() =
        WizardSheet(
            title,
            description,
            WizardSheet.Section(section?.title, section?.items?.map {
                WizardSheet.Option(it.label, it.url)
            }),
            WizardSheet.Link(button?.label, button?.url)
        )
