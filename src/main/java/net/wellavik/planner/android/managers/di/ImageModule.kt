package net.wellavik.planner.android.managers.di

import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.android.managers.images.ImagePickerImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val imageModule: Module = module {
    // Each lookup builds a new picker from the two parameters, so every caller gets its own
    // callbacks and stored image Uri.
    factory { (targetSize: Pair<Int, Int>?, cropSize: Pair<Int, Int>?) ->
        ImagePickerImpl(targetSize, cropSize)
    } bind ImagePicker::class
}

/**
 * The image module under the name the application loads it by.
 */
object ImageModule {
    fun getModule(): Module = imageModule
}
