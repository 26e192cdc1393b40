package net.wellavik.planner.features.reviews;

/**
 * View ids of the review layouts, under the names the bindings look them up by.
 */
public final class ReviewsViewIds {
    public static final int auxiliaryImage = R.id.reviews_image;
    public static final int body = R.id.reviews_subtitle;
    public static final int counter = R.id.reviews_later;
    public static final int editText = R.id.reviews_comment;
    public static final int extraText = R.id.reviews_extra_text;
    /**
     * Field names differ from the resource names: image takes the close id, label takes send, name
     * takes negative, and counter takes later.
     */
    public static final int image = R.id.reviews_close;
    public static final int label = R.id.reviews_send;
    public static final int name = R.id.reviews_negative;
    public static final int step1View = R.id.reviews_step1;
    public static final int step2View = R.id.reviews_step2;
    public static final int title = R.id.reviews_title;
}
