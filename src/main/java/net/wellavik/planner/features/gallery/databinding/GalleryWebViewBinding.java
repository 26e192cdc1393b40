/*
 * Wraps an inflated layout whose root is a FrameLayout containing one WebView found by id. bind
 * throws NullPointerException naming the WebView id when that view is absent. inflate inflates
 * unattached, optionally adds the view to the parent, then binds.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.wellavik.planner.features.gallery.GalleryLayoutIds;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class GalleryWebViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    public GalleryWebViewBinding(@NonNull FrameLayout frameLayout, @NonNull WebView webView) {
        this.rootView = frameLayout;
        this.webView = webView;
    }

    @NonNull
    public static GalleryWebViewBinding bind(@NonNull View view) {
        // With a single lookup, i never changes, so the message can only name the webView id.
        int i = GalleryViewIds.webView;
        WebView webView = (WebView) view.findViewById(i);
        if (webView != null) {
            return new GalleryWebViewBinding((FrameLayout) view, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static GalleryWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Unattached inflation returns the FrameLayout itself; when z is true, viewGroup must be
        // non-null for addView.
        View viewInflate = layoutInflater.inflate(GalleryLayoutIds.webViewLayoutId, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
