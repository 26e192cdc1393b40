/*
 * Shows a tour page with two images. Tapping the first opens the url argument in ExternalActivity,
 * and the screenshot is loaded from the caption argument and shown once its bitmap is ready. Both
 * arguments are read from the fragment's bundle when used, and the binding lives from onCreateView
 * to onDestroyView.
 */
package net.wellavik.planner.features.gallery.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.features.gallery.databinding.GalleryDualImageBinding
import net.wellavik.planner.ui.activities.external.ExternalActivity
import net.wellavik.planner.ui.extensions.loadUrlWithTarget

internal class TourFragment : Fragment() {

    private var binding: GalleryDualImageBinding? = null
    private val url: String? get() = arguments?.getString(URL)
    private val caption: String? get() = arguments?.getString(CAPTION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = GalleryDualImageBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let(::bindTour)
    }

    private fun bindTour(binding: GalleryDualImageBinding) {
        // The url is read at click time and is null when newInstance received null. Nothing starts
        // if the fragment has no context at that moment.
        binding.firstImage.setOnClickListener {
            context?.also { context ->
                Intent(context, ExternalActivity::class.java)
                    .putExtra("ExternalActivity\$Url", url)
                    .also(context::startActivity)
            }
        }

        // The caption argument is passed as the image URL. The screenshot view is made visible
        // only in onResourceReady, once the bitmap has arrived.
        binding.screenshot.loadUrlWithTarget(
            url = caption,
            onResourceReady = {
                binding.screenshot.show()
                binding.screenshot.setImageBitmap(it)
            }
        )
    }

    companion object {
        private const val URL = "url"
        private const val CAPTION = "caption"

        /**
         * Both values go into the arguments bundle so they survive fragment recreation. Null
         * values are stored as null and read back as null.
         */
        fun newInstance(url: String?, caption: String?): TourFragment = TourFragment().apply {
            arguments = Bundle().apply {
                putString(URL, url)
                putString(CAPTION, caption)
            }
        }
    }
}
