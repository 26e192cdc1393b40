package net.wellavik.core.core_domain_vendor.domain.entities

/**
 * One group of the directory filters with its options; current marks the option in force.
 */
class FilterGroupEntity(
    val name: String?,
    val groupId: String?,
    val sectorId: String?,
    val count: Int?,
    val items: List<Filter>?
) {
    /**
     * Mirrors RemoteFilterGroupEntity.Filter field for field; keep the two in step.
     */
    class Filter(
        val name: String?,
        val groupId: String?,
        val sectorId: String?,
        val count: Int?,
        val current: Boolean?
    )
}
