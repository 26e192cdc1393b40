/*
 * Combines the basic input-form view model contract with retry handling, for a group form.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.connectionerror.RetryListener

internal interface GroupFormInput : BasicInputViewModel, RetryListener
