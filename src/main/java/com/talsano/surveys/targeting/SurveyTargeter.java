/*
 * Decides when one survey should be shown. It builds the survey's conditions with itself as their
 * callback, evaluates once right away, and evaluates again whenever a condition reports a change.
 * The survey is shown when every condition is enabled and a random roll against the survey's
 * chance passes. cancelConditions detaches all conditions and cancels pending screen delays.
 */
package com.talsano.surveys.targeting;

import com.talsano.surveys.SurveyManager;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.helpers.Logger;

import java.util.List;
import java.util.Random;

public class SurveyTargeter implements TargetingCondition.Callback {
    public final SurveyManager surveyShower;
    public final Survey survey;

    public final List<TargetingCondition> conditions;

    public final Random random = new Random();
    public Logger logger;

    public SurveyTargeter(SurveyManager surveyShower, Survey survey, ConditionBuilder conditionBuilder, Logger logger) {
        this.surveyShower = surveyShower;
        this.survey = survey;
        this.conditions = conditionBuilder.createConditions(surveyShower, survey, this);
        this.logger = logger;

        evaluate();
    }

    @Override
    public void onConditionChanged() {
        evaluate();
    }

    public final boolean passesChanceCheck() {
        // nextInt(101) rolls 0 to 100 inclusive, so a rollChance of 30 passes on 31 of the 101
        // outcomes, and 100 always passes.
        boolean chanceCheckPassed = random.nextInt(101) <= survey.rollChance;
        if (!chanceCheckPassed) {
            logger.log("Survey " + survey.id + " had "
                    + survey.rollChance + "% chance to be shown and it failed.");
        }
        return chanceCheckPassed;
    }

    public final Boolean allConditionsMet() {
        if (conditions == null) {
            return false;
        }

        boolean meets = true;
        // The loop does not stop at the first failure, so every event condition is consumed on
        // each check.
        for (TargetingCondition condition : conditions) {
            meets &= condition.enabled;

            // events are one-shot: consume them once they have been checked
            if (condition instanceof EventCondition) {
                ((EventCondition) condition).enabled = false;
            }
        }
        return meets;
    }

    public void cancelConditions() {
        for (TargetingCondition condition : conditions) {
            condition.cancel();
        }
    }

    public final void evaluate() {
        // The && short-circuits, so the random roll and its log entry happen only once every
        // condition is met.
        if (allConditionsMet() && passesChanceCheck()) {
            surveyShower.show(survey);
        }
    }

}
