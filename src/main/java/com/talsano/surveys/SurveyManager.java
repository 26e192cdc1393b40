/*
 * Runs the survey SDK as a process-wide singleton. start replaces any earlier instance. The
 * manager registers an activity callback that publishes the resumed activity's simple class name
 * as the current screen, then asks SurveyService for the survey list. When the list arrives on the
 * main thread, each survey is stored by id and gets a SurveyTargeter built over this manager,
 * sharing one ConditionBuilder and the manager's timer. sendEvent enables matching event
 * conditions and re-evaluates their targeters. show posts to the main thread, skips surveys
 * already seen this session and launches SurveyActivity. record forwards answers and marks the
 * survey answered in the cache.
 */
package com.talsano.surveys;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.helpers.Cache;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.helpers.ValueSource;
import com.talsano.surveys.helpers.ValueStore;
import com.talsano.surveys.presentation.SurveyActivity;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.targeting.ConditionBuilder;
import com.talsano.surveys.targeting.EventCondition;
import com.talsano.surveys.targeting.SeenSurveysStore;
import com.talsano.surveys.targeting.SurveyTargeter;
import com.talsano.surveys.targeting.TargetingCondition;
import com.talsano.surveys.traits.Trait;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * The running SDK: loads the surveys from the survey service, gives each a targeter over the
 * user's screens (the resumed activity's class name), events, traits, locale and answered surveys,
 * shows a survey whose targeter says so (once a session), and records its answers.
 */
public class SurveyManager {
    /**
     * The one live manager: set by start, read by SurveyActivity through getInstance, and null
     * until start first runs.
     */
    private static SurveyManager instance;

    public final Context context;
    public final Logger logger;
    public final Cache cache;
    /**
     * A daemon timer shared with every targeter's conditions through the ConditionBuilder. stop
     * cancels it, and a cancelled Timer accepts no new tasks, so each start builds a fresh manager
     * instead of reusing this one.
     */
    private final Timer timer = new Timer("surveys", true);
    /**
     * Lets show update the seen set and launch the activity on the main thread, whichever thread
     * calls show.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds a one-element set with the simple class name of the latest resumed activity. It starts
     * without a value, so screen listeners hear nothing until some activity resumes.
     */
    private final ValueStore<Set<String>> screens = new ValueStore<>();
    private final ValueStore<List<Trait>> traits = new ValueStore<>();
    /**
     * The surveys shown in this process, kept only in memory, unlike the answered ids that the
     * cache persists.
     */
    private final SeenSurveysStore seenSurveys = new SeenSurveysStore();
    private final Map<String, Survey> surveys = new HashMap<>();
    private final List<SurveyTargeter> targeters = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks screenTracker;
    private SurveyService service;

    SurveyManager(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
        this.cache = new Cache(context);
        // Traits and seen ids start as empty collections rather than null, so listeners added
        // later hear a value at once and show can call contains without a null check.
        traits.setValue(Collections.<Trait>emptyList());
        seenStore().setValue(Collections.<String>emptySet());
        screenTracker = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // For example, resuming a MainActivity sets the value to {"MainActivity"}; the
                // previous screen is replaced, not added to.
                screens.setValue(Collections.singleton(activity.getClass().getSimpleName()));
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle state) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        };
    }

    /** Starts the SDK for this application, in place of one started before. */
    static void start(Context context, Logger logger) {
        // Stops the previous manager first, so its lifecycle callback, timer and network thread
        // don't keep running beside the new one.
        if (instance != null) {
            instance.stop();
        }
        // The application context is kept because load casts context to Application to register
        // the callbacks, and an activity context would fail that cast.
        instance = new SurveyManager(context.getApplicationContext(), logger);
        instance.load();
    }

    public static SurveyManager getInstance() {
        return instance;
    }

    private void load() {
        ((Application) context).registerActivityLifecycleCallbacks(screenTracker);
        // Without a stored service address nothing is fetched, so no surveys or targeters are
        // created, though the screen tracker stays registered.
        String url = cache.getServiceUrl();
        if (url == null || url.isEmpty()) {
            logger.log("No survey service is set (" + Cache.PREFERENCES + "/" + Cache.SERVICE_URL + ")");
            return;
        }
        service = new SurveyService(url, logger);
        service.fetchSurveys(new SurveyService.Callback() {
            @Override
            public void onSurveys(List<Survey> loaded) {
                // Ignores a result that arrives after start has already replaced this manager, so
                // an outdated fetch can't add targeters to a stopped instance.
                if (instance != SurveyManager.this) {
                    return;
                }
                // One builder serves the whole batch, built over the cache and the shared timer.
                ConditionBuilder conditionBuilder = new ConditionBuilder(cache, timer);
                for (Survey survey : loaded) {
                    // A repeated id replaces the earlier survey in the map, yet each copy still
                    // gets its own targeter.
                    surveys.put(survey.id, survey);
                    targeters.add(new SurveyTargeter(SurveyManager.this, survey, conditionBuilder, logger));
                }
            }
        });
    }

    /**
     * Undoes load: unregisters the screen tracker, cancels every targeter's conditions and then
     * the shared timer, and shuts the service's executor, which still runs the work already
     * queued.
     */
    private void stop() {
        ((Application) context).unregisterActivityLifecycleCallbacks(screenTracker);
        for (SurveyTargeter targeter : targeters) {
            targeter.cancelConditions();
        }
        timer.cancel();
        if (service != null) {
            service.shutdown();
        }
    }

    public ValueSource<Set<String>> getScreensSource() {
        return screens;
    }

    public ValueSource<Set<String>> getAnsweredSource() {
        return cache.getAnswered();
    }

    public ValueSource<List<Trait>> getTraitsSource() {
        return traits;
    }

    /** The user's attributes; a "user_id" trait makes the user known. */
    public void setTraits(List<Trait> userTraits) {
        // Copies the list, so later changes to the caller's list can't alter the stored traits
        // without notifying listeners.
        traits.setValue(new ArrayList<>(userTraits));
    }

    /** Reports an event of the app; surveys waiting for it are checked at once. */
    public void sendEvent(String name) {
        // For each targeter, enables every event condition whose names include this event, then
        // evaluates that targeter once. For example, "checkout" matching two conditions of one
        // targeter enables both and calls evaluate a single time; targeters with no match are left
        // alone.
        for (SurveyTargeter targeter : targeters) {
            boolean matched = false;
            for (TargetingCondition condition : targeter.conditions) {
                if (condition instanceof EventCondition && ((EventCondition) condition).eventNames.contains(name)) {
                    // The flag stays set, since nothing here clears it after evaluation.
                    condition.enabled = true;
                    matched = true;
                }
            }
            if (matched) {
                targeter.evaluate();
            }
        }
    }

    public Survey getSurvey(String id) {
        return surveys.get(id);
    }

    /** Opens the survey over the app, unless it was shown before in this session. */
    public void show(final Survey survey) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A new set is built and stored instead of changing the old one, so earlier
                // readers and listeners keep an unchanged set.
                Set<String> seen = seenStore().getValue();
                if (seen.contains(survey.id)) {
                    return;
                }
                Set<String> nowSeen = new HashSet<>(seen);
                nowSeen.add(survey.id);
                // The survey is marked seen before the activity starts, so a second show queued
                // for the same survey stops at the check above.
                seenStore().setValue(nowSeen);
                logger.log("Showing survey " + survey.id);
                // NEW_TASK is required because an application context, not an activity, starts
                // this activity.
                context.startActivity(new Intent(context, SurveyActivity.class)
                        .putExtra(SurveyActivity.SURVEY_ID, survey.id)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /** Sends the answers of one point to the survey service; the survey counts as answered. */
    public void record(Survey survey, QuestionAnswerResult result) {
        // Sends the answer first and then marks the survey answered. addAnswered ignores an id it
        // already holds, so recording several points of one survey stores its id once.
        service.sendAnswer(survey.id, result);
        cache.addAnswered(survey.id);
    }

    @SuppressWarnings("unchecked")
    private ValueStore<Set<String>> seenStore() {
        // The seen store holds a set of survey ids, and the cast narrows the store that
        // SeenSurveysStore returns to that type.
        return (ValueStore<Set<String>>) seenSurveys.getValuesStore();
    }
}
