/*
 * Watches app bar layout changes and opens the folder selector whenever the app bar does not count
 * as collapsed and the fragment is not in edit mode.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome

import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import net.wellavik.planner.features.inbox.databinding.CollapsingInboxBinding

class AppBarScrollListener (
    private val binding: CollapsingInboxBinding,
    private val fragment: InboxHomeFragment,
    toolbar: MaterialToolbar
) : (View) -> Unit {

    fun onAppBarChanged(view: View) {
        // Collapsed only when bottom equals height: height 200 with bottom 200 gives 0, while
        // bottom 120 gives 80 and opens the selector.
        val isCollapsed = binding.appBarLayout.height - binding.appBarLayout.bottom == 0

        if(!isCollapsed) {
            if(!InboxHomeFragment.isEditModeOf(fragment)) InboxHomeFragment.openFolderSelectorOf(fragment)
        }
    }

    override fun invoke(newView: View) {
        onAppBarChanged(newView)
    }
}
