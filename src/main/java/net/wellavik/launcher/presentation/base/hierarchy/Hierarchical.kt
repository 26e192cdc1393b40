/*
 * Declares Hierarchical, an empty marker interface with no members to implement.
 */
package net.wellavik.launcher.presentation.base.hierarchy

interface Hierarchical
