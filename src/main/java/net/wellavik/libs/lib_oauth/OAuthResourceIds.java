/*
 * Holds one integer constant, loginLayoutId, for code that needs that layout id.
 */
package net.wellavik.libs.lib_oauth;

public final class OAuthResourceIds {
    public static final int loginLayoutId = 2130903044;
}
