/*
 * Nullable content model for a what's-new layer: title, description, a titled link section and a
 * button.
 */
package net.wellavik.domain.homescreen.whatsnewlayer

class WhatsNewLayer(val title: String?, val description: String?, val section: Section?, val button: Button?) {

    class Section(val title: String?, val items: List<Link>?)

    class Link(val label: String? = null, val url: String? = null)

    class Button(val label: String?, val url: String?)
}
