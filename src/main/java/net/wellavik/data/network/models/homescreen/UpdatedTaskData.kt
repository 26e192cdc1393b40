/*
 * Extends DefaultResponse with a nullable task item that callers must null-check.
 */
package net.wellavik.data.network.models.homescreen

import net.wellavik.data.network.response.DefaultResponse

data class UpdatedTaskData(
    val item: TaskItemData?
) : DefaultResponse()
