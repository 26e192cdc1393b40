/*
 * States for the add-table screen: received info, one shared idle instance built through a private
 * constructor, or a saved table.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

sealed class TableState {
	data class ReceivedTableInfo(val tableInfo: TableInfo) : TableState()
	class IdleState private constructor() : TableState() {
		companion object {
			val instance = IdleState()
		}
	}

	data class SavedTable(val table: GuestTable) : TableState()
}
