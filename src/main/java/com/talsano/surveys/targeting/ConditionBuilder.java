/*
 * Turns a survey's configured conditions into live TargetingCondition objects that all report to
 * one callback. Each condition's type string picks the class. The manager supplies the screen,
 * trait and answered value sources they subscribe to, and the cache supplies the locale source.
 * The shared timer is handed to screen conditions for their delays.
 */
package com.talsano.surveys.targeting;

import androidx.annotation.NonNull;

import com.talsano.surveys.SurveyManager;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyCondition;
import com.talsano.surveys.helpers.Cache;
import com.talsano.surveys.traits.Trait;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ConditionBuilder {
    public final Cache cache;

    public final Timer timer;

    public ConditionBuilder(Cache cache, Timer timer) {
        this.cache = cache;

        this.timer = timer;
    }

    /**
     * Returns the conditions in configuration order, followed by the optional not-engaged
     * condition and, last, the not-answered condition, which is added for every survey.
     */
    public List<TargetingCondition> createConditions(SurveyManager surveyShower, Survey survey,
                                                     TargetingCondition.Callback callback) {
        List<TargetingCondition> conditions = new ArrayList<>();
        for (SurveyCondition condition : survey.conditions) {
            // Conditions without a type are skipped rather than letting the switch on a null
            // string fail.
            if (condition.getType() == null) {
                continue;
            }
            // Types not listed here fall through the switch and add nothing.
            switch (condition.getType()) {
                case "screen":
                    conditions.add(new DelayedScreenCondition(condition.values,
                            condition.getDelay(),
                            timer,
                            surveyShower.getScreensSource(),
                            callback));
                    break;
                case "event":
                    conditions.add(new EventCondition(condition.values, callback));
                    break;
                case "user_attributes":
                    conditions.add(new UserAttributesCondition(traitsOf(condition), surveyShower.getTraitsSource(), callback));
                    break;
                case "known_user":
                    // The first value must be a Boolean; any other type fails the cast, and null
                    // fails when it is unboxed in UserIdCondition.
                    conditions.add(new UserIdCondition((Boolean) condition.values.get(0), surveyShower.getTraitsSource(), callback));
                    break;
                case "locale":
                    conditions.add(new LocaleCondition(condition.values, cache.getLocale(), callback));
                    break;
                case "platform":
                    conditions.add(new PlatformCondition(condition.values, callback));
                    break;
            }
        }

        if (survey.engagementEnabled) {
            conditions.add(new NotEngagedCondition(survey.id, surveyShower.getAnsweredSource(), callback));
        }
        conditions.add(new NotAnsweredCondition(survey.id, surveyShower.getAnsweredSource(), callback));

        return conditions;
    }

    @NonNull
    public final List<Trait> traitsOf(SurveyCondition condition) {
        List<Trait> traits = new ArrayList<>();
        for (String value : (List<String>) condition.values) {
            traits.add(new Trait(condition.attribute, value));
        }
        return traits;
    }
}
