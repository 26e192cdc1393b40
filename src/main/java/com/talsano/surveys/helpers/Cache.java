/*
 * Keeps the SDK's persisted and device state in one SharedPreferences file plus two observable
 * values. The answered survey ids are loaded into an unmodifiable set at construction. addAnswered
 * writes a new set both to preferences and to the observable value. The locale value is refreshed
 * on each configuration change, and the service address is only read here.
 */
package com.talsano.surveys.helpers;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.core.os.ConfigurationCompat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The SDK's stored state (preferences file "talsano_surveys"): the ids of the answered surveys,
 * the survey service's address (setting "service_url"), and the device locale as it changes.
 */
public class Cache {
    public static final String PREFERENCES = "talsano_surveys";
    public static final String SERVICE_URL = "service_url";
    private static final String ANSWERED = "answered";

    private final SharedPreferences preferences;
    private final ValueStore<Locale> locale = new ValueStore<>();
    private final ValueStore<Set<String>> answered = new ValueStore<>();

    public Cache(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Copied into a new set because the set that getStringSet returns must not be modified. It
        // is wrapped unmodifiable so listeners can't change it either.
        answered.setValue(Collections.unmodifiableSet(
                new HashSet<>(preferences.getStringSet(ANSWERED, Collections.<String>emptySet()))));
        locale.setValue(localeOf(context.getResources().getConfiguration()));
        // Registered on the given context, which SurveyManager passes as the application context.
        // It is not unregistered, so locale updates continue for the life of the process.
        context.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                locale.setValue(localeOf(configuration));
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public ValueSource<Locale> getLocale() {
        return locale;
    }

    public ValueSource<Set<String>> getAnswered() {
        return answered;
    }

    public void addAnswered(String surveyId) {
        // A repeated id returns here, so preferences are written and listeners notified only for a
        // new answered survey.
        if (answered.getValue().contains(surveyId)) {
            return;
        }
        Set<String> ids = new HashSet<>(answered.getValue());
        ids.add(surveyId);
        // Stores a fresh set rather than an edited one, because SharedPreferences may not notice
        // changes to a set it already holds; apply writes to disk in the background.
        preferences.edit().putStringSet(ANSWERED, ids).apply();
        answered.setValue(Collections.unmodifiableSet(ids));
    }

    /** The survey service's base address, or null while none is set. */
    public String getServiceUrl() {
        return preferences.getString(SERVICE_URL, null);
    }

    private static Locale localeOf(Configuration configuration) {
        // Takes the first of the configuration's preferred locales.
        return ConfigurationCompat.getLocales(configuration).get(0);
    }
}
