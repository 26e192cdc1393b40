/*
 * Declares the checklist use case as a data source that yields one ChecklistCard.
 */
package net.wellavik.domain.homescreen.checklist.usecases.getchecklist

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.checklist.ChecklistCard

interface GetCheckListUseCase : DataSource<ChecklistCard>
