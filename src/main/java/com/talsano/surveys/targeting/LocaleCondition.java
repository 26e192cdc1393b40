/*
 * Enables itself when the locale reported by its source matches one of the configured languages,
 * notifying the callback only when the result flips. It subscribes in the constructor and
 * unsubscribes on cancel.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.Equality;
import com.talsano.surveys.helpers.ValueSource;

import java.util.List;
import java.util.Locale;

public class LocaleCondition extends TargetingCondition implements ValueSource.Listener<Locale> {
    public final List<String> languages;
    public ValueSource<Locale> localeSource;

    public LocaleCondition(List<String> languages,
                           ValueSource<Locale> localeSource,
                           Callback listener) {
        super(listener);
        this.languages = languages;
        this.localeSource = localeSource;
        localeSource.addListener(this);
    }

    @Override
    public void cancel() {
        localeSource.removeListener(this);
    }

    @Override
    public void onValueChanged(Locale value) {
        // A language matches either by its code or by its English display name, so a locale whose
        // language is "fr" matches both "fr" and "French" entries.
        boolean newEnabled = languages.contains(value.getLanguage()) || languages.contains(value.getDisplayLanguage(Locale.ENGLISH));
        // Repeated values with the same outcome produce no callback.
        if (enabled != newEnabled) {
            enabled = newEnabled;
            listener.onConditionChanged();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocaleCondition that = (LocaleCondition) o;
        return Equality.equal(languages, that.languages) &&
                Equality.equal(localeSource, that.localeSource);
    }

    @Override
    public int hashCode() {
        return Equality.hash(languages, localeSource);
    }
}
