package net.wellavik.navigation_structure.interfaces

/**
 * Interface que deben implementar los Fragmentos para participar en la navegación.
 */
interface NavigationEntry
