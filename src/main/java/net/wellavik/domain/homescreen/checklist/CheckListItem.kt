/*
 * One checklist task whose completed flag can change in place, unlike its other fields; toString
 * labels it ChecklistItemEntity.
 */
package net.wellavik.domain.homescreen.checklist

data class CheckListItem(
    val id: Int,
    val name: String,
    var completed: Boolean,
    val period: String,
    val url: String
) {
    override fun toString(): String =
        "ChecklistItemEntity(id=$id, name=$name, completed=$completed, period=$period, url=$url)"
}
