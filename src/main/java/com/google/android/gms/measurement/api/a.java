/*
 * Holds one delegate, set by the constructor, and maps each public method onto a differently named
 * method of it, passing arguments unchanged and returning any result as is.
 */
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.h;
import com.google.android.gms.measurement.internal.j6;

import java.util.List;
import java.util.Map;

/**
 * Forwards each call to the wrapped {@code h} instance.
 */
public class a {
    /**
     * Inside the methods, a.X(...) resolves to this field and not to the class a, because in Java
     * a variable name obscures a type name of the same spelling.
     */
    public final h a;

    /**
     * Listener type handed to {@link #f}.
     */
    public interface a_2 extends j6 {}

    public a(h delegate) {
        this.a = delegate;
    }

    public void a(String appId, String event, Bundle params) {
        a.C(appId, event, params);
    }

    public List<Bundle> b(String appId, String filter) {
        return a.z(appId, filter);
    }

    public int c(String appId) {
        return a.J(appId);
    }

    public Map<String, Object> d(
            String appId, String filter, boolean includeInternal) {
        return a.g(appId, filter, includeInternal);
    }

    public void e(String appId, String event, Bundle params) {
        a.q(appId, event, params);
    }

    public void f(a_2 listener) {
        a.n(listener);
    }

    public void g(Bundle params) {
        a.j(params);
    }

    public void h(String appId, String filter, Object data) {
        a.s(appId, filter, data);
    }

    /**
     * The only final method, so a subclass may override every forwarder except this one.
     */
    public final void i(boolean enabled) {
        a.u(enabled);
    }
}
