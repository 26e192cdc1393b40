/*
 * Stand-in for the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper is not
 * served). It keeps the flow the app builds: an intent for CropImageActivity that carries the image
 * and the crop settings, and the result that hands the image back. The activity does no cropping:
 * it returns the picked image as it is.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    static final String EXTRA_SOURCE = "CropImage$Source";
    static final String EXTRA_OUTPUT = "CropImage$Output";
    static final String EXTRA_TITLE = "CropImage$Title";
    static final String EXTRA_RESULT = "CropImage$Result";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result of CropImageActivity, or null when the intent holds none. */
    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT);
        return uri == null ? null : new ActivityResult(uri);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private Uri outputUri;
        private CharSequence title;
        private int menuIconColor;
        private boolean fixAspectRatio;
        private boolean allowRotation = true;
        private boolean allowFlipping = true;
        private int aspectRatioX = 1;
        private int aspectRatioY = 1;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Where the result goes; null keeps the picked image's own Uri. */
        public ActivityBuilder setOutputUri(Uri outputUri) {
            this.outputUri = outputUri;
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActivityBuilder setActivityMenuIconColor(int color) {
            this.menuIconColor = color;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setAllowRotation(boolean allowRotation) {
            this.allowRotation = allowRotation;
            return this;
        }

        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            this.allowFlipping = allowFlipping;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            this.aspectRatioX = x;
            this.aspectRatioY = y;
            return this;
        }

        /**
         * Only source, output and title reach the intent; the library also passes the crop
         * settings set above.
         */
        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_OUTPUT, outputUri)
                    .putExtra(EXTRA_TITLE, title);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
