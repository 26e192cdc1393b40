/*
 * Holds four fixed int constants; the binding classes' inflate methods pass them to LayoutInflater
 * as layout ids.
 */
package net.wellavik.planner.multi.auth;

public final class AuthLayouts {
    public static final int collapsingLayoutId = 2131558428;
    public static final int loginLayoutId = 2131558437;
    public static final int registerLayoutId = 2131558539;
    public static final int profileLayoutId = 2131558540;
}
