/*
 * A value object for a named attribute whose equals and hashCode both compare name and value
 * through Equality.
 */
package com.talsano.surveys.traits;

import com.talsano.surveys.Equality;

/**
 * One attribute of the user, such as "user_id" = "42".
 */
public class Trait {
    public final String name;
    public final String value;

    public Trait(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses getClass rather than instanceof, so an instance of a subclass never equals a
        // plain Trait.
        if (o == null || getClass() != o.getClass()) return false;
        Trait that = (Trait) o;
        return Equality.equal(name, that.name) && Equality.equal(value, that.value);
    }

    @Override
    public int hashCode() {
        return Equality.hash(name, value);
    }
}
