package net.wellavik.planner.android;

/**
 * Texts of the image picker (ImagePickerImpl), under the names it uses.
 */
public final class StringResources {
    /**
     * Each constant is a string resource id, not text; resolve it through a Context before showing
     * it.
     */
    public static final int cropImageTitle = R.string.crop_image_title;
    public static final int imageSourceDialogTitle = R.string.image_source_title;
    public static final int imageSourceDialogMessage = R.string.image_source_message;
    public static final int imageSourceCamera = R.string.image_source_camera;
    public static final int imageSourceGallery = R.string.image_source_gallery;
}
