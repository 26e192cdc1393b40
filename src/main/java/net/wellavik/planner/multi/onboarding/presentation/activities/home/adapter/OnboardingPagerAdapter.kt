/*
 * Feeds the onboarding ViewPager one inflated page per OnboardingPage constant. Each page's root
 * view is also its key object, which isViewFromObject matches by identity and destroyItem removes
 * from the container.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import net.wellavik.planner.multi.onboarding.databinding.OnboardingItemBinding

internal class OnboardingPagerAdapter : PagerAdapter() {

    /**
     * Created from the first container's context on first use and reused for every later page.
     */
    lateinit var layoutInflater: LayoutInflater

    fun bindPage(binding: OnboardingItemBinding, page: OnboardingPage) {
        binding.title.setText(page.titleRes)
        binding.message.setText(page.messageRes)
        binding.iconImage.setImageResource(page.imageRes)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(container.context)
        }
        // attachToParent is true, so the page is already inside the container when its root is
        // returned.
        return OnboardingItemBinding
            .inflate(this.layoutInflater, container, true)
            .also { binding ->
                bindPage(binding, OnboardingPage.values()[position])
                // Gives the text block one spoken label. For example, title "A" and message "B"
                // are read as "A. B".
                binding.text.contentDescription =
                    "${binding.title.text}. ${binding.message.text}"
            }.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return OnboardingPage.values().size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

}
