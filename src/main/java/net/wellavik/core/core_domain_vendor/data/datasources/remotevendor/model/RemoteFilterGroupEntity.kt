package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

/**
 * One group of the directory filters (GET directory/filters) with its options; current marks the
 * option in force.
 */
class RemoteFilterGroupEntity(
    val name: String?,
    val groupId: String?,
    val sectorId: String?,
    val count: Int?,
    val items: List<Filter>?
) {
    /**
     * Repeats the group fields name, groupId, sectorId and count; every field may be null.
     */
    class Filter(
        val name: String?,
        val groupId: String?,
        val sectorId: String?,
        val count: Int?,
        val current: Boolean?
    )
}
