/*
 * Binds an already inflated view tree for the floating-buttons section; ActivityMainBinding.bind
 * calls it with the included view. bind looks up the children in a fixed order, badgePusher first
 * and tabBar last. It stops at the first absent child with a NullPointerException naming it and
 * otherwise passes the found views to the constructor.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import uy.com.casamiento.launcher.R;

public final class FloatingButtonsBinding {
    public final TextView badgePusher;
    public final BottomNavigationView bottomNavigation;
    public final BubbleTextView bubblePusher;
    public final FrameLayout flBottomSnackBar;
    public final FloatingActionButton floatingActionButton;
    public final TextView floatingCenterTextView;
    public final RelativeLayout rlFloatingButtons;
    public final RoundedImageView roundedImageViewPusher;
    public final TabLayout tabBar;

    /**
     * Stores references without checking them, so the non-null guarantee comes from bind, not from
     * here.
     */
    public FloatingButtonsBinding(ConstraintLayout constraintLayout, TextView textView, BottomNavigationView bottomNavigationView, BubbleTextView bubbleTextView, FrameLayout frameLayout, FloatingActionButton floatingActionButton2, TextView textView2, RelativeLayout relativeLayout, RoundedImageView roundedImageView, TabLayout tabLayout) {
        this.badgePusher = textView;
        this.bottomNavigation = bottomNavigationView;
        this.bubblePusher = bubbleTextView;
        this.flBottomSnackBar = frameLayout;
        this.floatingActionButton = floatingActionButton2;
        this.floatingCenterTextView = textView2;
        this.rlFloatingButtons = relativeLayout;
        this.roundedImageViewPusher = roundedImageView;
        this.tabBar = tabLayout;
    }

    public static FloatingButtonsBinding bind(View view) {
        // i names the id currently being looked up. For example, if badgePusher and
        // bottomNavigation are found but bubblePusher is not, i is R.id.bubblePusher at the throw.
        int i = R.id.badgePusher;
        TextView textView = (TextView) view.findViewById(R.id.badgePusher);
        if (textView != null) {
            i = R.id.bottomNavigation;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) view.findViewById(R.id.bottomNavigation);
            if (bottomNavigationView != null) {
                i = R.id.bubblePusher;
                // BubbleTextView comes from the imported bubbleview library. A view under this id
                // of another class throws ClassCastException instead of the missing-view error.
                BubbleTextView bubbleTextView = (BubbleTextView) view.findViewById(R.id.bubblePusher);
                if (bubbleTextView != null) {
                    i = R.id.flBottomSnackBar;
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.flBottomSnackBar);
                    if (frameLayout != null) {
                        i = R.id.floatingActionButton;
                        // The layout must declare a FloatingActionButton, or a subclass of it,
                        // under this id for the cast to succeed.
                        FloatingActionButton floatingActionButton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton);
                        if (floatingActionButton != null) {
                            i = R.id.floatingCenterTextView;
                            TextView textView2 = (TextView) view.findViewById(R.id.floatingCenterTextView);
                            if (textView2 != null) {
                                i = R.id.rlFloatingButtons;
                                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlFloatingButtons);
                                if (relativeLayout != null) {
                                    i = R.id.roundedImageViewPusher;
                                    // RoundedImageView comes from the imported roundedimageview
                                    // library. As with the other casts, a type mismatch throws
                                    // ClassCastException rather than reaching the null check.
                                    RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.roundedImageViewPusher);
                                    if (roundedImageView != null) {
                                        i = R.id.tabBar;
                                        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabBar);
                                        if (tabLayout != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // children are found, so a missing child is reported
                                            // first. A root of any other type throws
                                            // ClassCastException here.
                                            return new FloatingButtonsBinding((ConstraintLayout) view, textView, bottomNavigationView, bubbleTextView, frameLayout, floatingActionButton, textView2, relativeLayout, roundedImageView, tabLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id left in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
