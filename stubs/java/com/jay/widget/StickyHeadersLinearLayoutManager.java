/*
 * Stand-in for qiujayen's sticky-layoutmanager (com.jay.widget, not served): a linear layout over
 * an adapter that marks its header rows. The header rows scroll with the list; they are not
 * pinned to the top.
 */
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {
    public StickyHeadersLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
