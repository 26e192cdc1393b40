/*
 * Declares the meals dialog's view contract, which adds no members beyond those inherited from
 * SettingsDialogView.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals

import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.viewmodel.SettingsDialogView

internal interface MealsDialogContract : SettingsDialogView
