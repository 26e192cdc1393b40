/*
 * Joins the basic input form view model and the retry listener into the one contract that
 * MenuFormViewModel implements.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface MenuFormViewModelContract : BasicInputViewModel, RetryListener
