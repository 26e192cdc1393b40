/*
 * Wraps the list of friends so it can be carried as view content.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model

class FriendList(val friends: List<Friend>)
