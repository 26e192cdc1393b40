/*
 * Holds the resource ids of four drawables. Each field drops the hsc_ prefix of its resource name.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Drawables of this module. */
public final class DrawableIds {
  public static final int avatarPlaceholder = R.drawable.hsc_avatar_placeholder;
  public static final int closeIconDefault = R.drawable.hsc_close_icon_default;
  public static final int closeIconHighlighted = R.drawable.hsc_close_icon_highlighted;
  public static final int offer_placeholder = R.drawable.hsc_offer_placeholder;
}
