/*
 * Holds a sheet's optional title, description, one Section of Option entries and a Link. Every
 * field is nullable, and the outer class and Option default theirs to null.
 */
package net.wellavik.planner.ui.fragments.wizardsheet.model

class WizardSheet(
    val title: String? = null,
    val description: String? = null,
    val item: Section? = null,
    val link: Link? = null
) {

    class Link(
        val text: String?,
        val url: String?
    )

    class Section(
        val title: String?,
        val items: List<Option>?
    )

    class Option(
        val value: String? = null,
        val label: String? = null
    )
}
