/*
 * Feeds ViewPager2 pages from a list of fragments that addFragment fills in order. The page count
 * is the list size, and createFragment and getFragment both return the stored instance for a
 * position.
 */
package net.wellavik.launcher.presentation.screens.providers.hub

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HubPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val fragmentList = arrayListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }

    fun getFragment(position: Int) = fragmentList[position]

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int) = fragmentList[position]
}
