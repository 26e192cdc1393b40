package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.widget.TextView
import com.cpiz.android.bubbleview.BubbleTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.main.reviews.ReviewsHost

// Views and callbacks of the main screen handed over in one holder.
class MainScreenBindings(
    val mainView: MainView,
    val reviews: ReviewsHost,
    val menuItems: AnimatedExpandableListView,
    val slidingUpPanelLayout: SlidingUpPanelLayout,
    val updateHomeTab: (UserMenu?) -> Unit,
    val onMoreMenuMessagesClicked: (String?) -> Unit,
    val onMoreMenuProfileClicked: (String?) -> Unit,
    val onProfileLoginClicked: () -> Unit,
    val bubblePusher: BubbleTextView,
    val roundedImageViewPusher: RoundedImageView,
    val badgePusher: TextView,
)
