/*
 * Joins the basic input form contract with retry handling, so one object serves both the form and
 * the connection-error view.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface GuestListFormView : BasicInputViewModel, RetryListener
