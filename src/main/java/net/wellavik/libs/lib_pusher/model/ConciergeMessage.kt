/*
 * PusherMessage variant carrying a ChatConfig.Reply.
 */
package net.wellavik.libs.lib_pusher.model

import net.wellavik.launcher.commons.legacycode.managers.chat.ChatConfig

class ConciergeMessage(val concierge: ChatConfig.Reply) : PusherMessage()
