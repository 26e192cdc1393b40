/*
 * Wraps a TaskResponse that may be null, so callers must check it before reading any card fields.
 */
package net.wellavik.data.network.models.homescreen

data class TaskData(
    val response: TaskResponse?
)
