/*
 * Holds chat settings in which every field is nullable, so an absent value stays null; a Reply
 * carries a title, text, delay and link Target.
 */
package net.wellavik.launcher.commons.legacycode.managers.chat

class ChatConfig {
    class Target {
        var url: String? = null
    }

    class Reply {
        var title: String? = null
        var text: String? = null
        var delay: Int? = null
        var target: Target? = null
    }

    var allowed: Boolean? = null
    var active: Boolean? = null
    var startHour: Int? = null
    var endHour: Int? = null
    var online: Boolean? = null
    var enabled: Boolean? = null
    var response: Reply? = null
}
