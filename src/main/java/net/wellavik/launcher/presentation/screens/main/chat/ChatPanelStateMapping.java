/*
 * Maps the panel's EXPANDED state to 1 and COLLAPSED to 2 by ordinal; any other panel state reads
 * 0.
 */
package net.wellavik.launcher.presentation.screens.main.chat;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ChatPanelStateMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[SlidingUpPanelLayout.PanelState.values().length];

    static {
        $EnumSwitchMapping$0[SlidingUpPanelLayout.PanelState.EXPANDED.ordinal()] = 1;
        $EnumSwitchMapping$0[SlidingUpPanelLayout.PanelState.COLLAPSED.ordinal()] = 2;
    }
}
