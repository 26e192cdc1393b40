/*
 * Stand-in for yqritc's RecyclerView-FlexibleDivider (not served): a one-pixel line under each row,
 * inset on each side by the margins its provider gives for that row.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider marginProvider;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        this.marginProvider = builder.marginProvider;
        // Always a one-pixel light gray line; the library by default draws the theme's list
        // divider drawable.
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The adapter's last row gets a line too; the library skips it unless showLastDivider is
        // set.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            int left = child.getLeft() + (marginProvider == null ? 0 : marginProvider.dividerLeftMargin(position, parent));
            int right = child.getRight() - (marginProvider == null ? 0 : marginProvider.dividerRightMargin(position, parent));
            c.drawRect(left, child.getBottom(), right, child.getBottom() + 1, paint);
        }
    }

    public static class Builder {
        private MarginProvider marginProvider;

        public Builder(Context context) {
        }

        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
