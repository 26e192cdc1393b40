package net.wellavik.core.domain.guest.usecases.moveguesttogroup

/** The name the guest list home screen gives MoveGuestUseCase. */
typealias MoveGuestToGroupUseCase = MoveGuestUseCase
