/*
 * Fetched title, description, task names and button title; @Keep shields it from code shrinking.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model

import androidx.annotation.Keep

@Keep
data class PostponementTaskInfoResponse(
    val title: String,
    val description: String,
    val taskList: List<String>,
    val buttonTitle: String
)
