package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Drawables of this module. */
public final class DrawableIds {
  public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
  public static final int closeIconDefault = R.drawable.close_icon_default;
  public static final int closeIconHighlighted = R.drawable.close_icon_highlighted;
  public static final int offer_placeholder = R.drawable.offer_placeholder;
}
