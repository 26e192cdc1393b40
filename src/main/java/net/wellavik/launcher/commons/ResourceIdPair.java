/*
 * Holds two fixed int values, assigned together when the class first initializes.
 */
package net.wellavik.launcher.commons;

public final class ResourceIdPair {
    public static final int firstResourceId;
    public static final int secondResourceId;

    static {
        firstResourceId = 2131952720;
        secondResourceId = 2131952721;
    }
}
