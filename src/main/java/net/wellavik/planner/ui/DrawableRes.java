/*
 * Ties each drawable name the shared views use to one icon resource; the checks and password
 * visibility icons come in on/off pairs.
 */
package net.wellavik.planner.ui;

/**
 * Drawables of the shared planner views, under the names the views use.
 */
public final class DrawableRes {
    public static final int checkCardOn = R.drawable.ic_check_card_on;
    public static final int checkOff = R.drawable.ic_check_off;
    public static final int checkOn = R.drawable.ic_check_on;
    /**
     * hidePasswordIcon is ic_password_hidden, while showPasswordIcon is ic_password_visible.
     */
    public static final int hidePasswordIcon = R.drawable.ic_password_hidden;
    public static final int linkPlaceholder = R.drawable.ic_link_placeholder;
    public static final int showPasswordIcon = R.drawable.ic_password_visible;
    public static final int squareCheckOff = R.drawable.ic_square_check_off;
    public static final int squareCheckOn = R.drawable.ic_square_check_on;
}
