/*
 * Names the basic input form contract for email entry and adds no members.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email

import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel

interface EmailEntryView : BasicInputViewModel
