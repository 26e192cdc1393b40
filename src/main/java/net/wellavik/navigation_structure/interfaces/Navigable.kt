package net.wellavik.navigation_structure.interfaces

/**
 * Both methods are consulted by the deep navigation controller before it pops an entry itself.
 */
interface Navigable {
    /** Indica si el fragment puede manejar el evento de "atrás". */
    fun canGoBack(): Boolean

    /**
     * Permite al fragment manejar el evento de "atrás".
     */
    fun goBack(): Boolean
}
