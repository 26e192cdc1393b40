/*
 * Shows one gallery image loaded from the url argument, swapping a loading indicator for the image
 * when the bitmap arrives. The binding is stored in onCreateView, bound in onViewCreated and
 * cleared in onDestroyView. The load callbacks read the binding afresh each time they run.
 */
package net.wellavik.planner.features.gallery.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.features.gallery.databinding.GalleryImageItemBinding
import net.wellavik.planner.ui.extensions.loadUrlWithTarget

internal class GalleryImageFragment : Fragment() {

    private var binding: GalleryImageItemBinding? = null
    private val url: String? get() = arguments?.getString(URL)

    /**
     * Reuses the existing root while a binding is still held; otherwise inflates a new binding and
     * stores it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding?.root ?: GalleryImageItemBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let(::bindImage)
    }

    private fun bindImage(binding: GalleryImageItemBinding) {
        // Shown before the load begins and again in onLoadStarted, so the indicator is visible
        // whichever path runs first.
        binding.loading.show()

        // The callbacks go through the fragment's binding field rather than the parameter. A
        // result that arrives after onDestroyView has nulled the field is therefore dropped
        // instead of touching a released view.
        binding.image.loadUrlWithTarget(
            url = url,
            onLoadStarted = {
                this@GalleryImageFragment.binding?.apply {
                    loading.show()
                    image.hide()
                }
            },
            onResourceReady = {
                this@GalleryImageFragment.binding?.apply {
                    loading.hide()
                    image.show()
                    image.setImageBitmap(it)
                }
            }
        )
    }

    companion object {
        private const val URL = "url"

        fun newInstance(url: String?): GalleryImageFragment =
            GalleryImageFragment().apply { arguments = Bundle().apply { putString(URL, url) } }
    }
}
