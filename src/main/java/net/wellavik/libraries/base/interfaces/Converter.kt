package net.wellavik.libraries.base.interfaces

/** The review module's name for EntityConverter. */
typealias Converter = EntityConverter
