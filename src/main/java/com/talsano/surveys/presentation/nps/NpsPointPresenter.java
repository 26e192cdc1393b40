/*
 * Presents an NPS survey point through NpsFragment and turns the chosen score into a result whose
 * next survey point can depend on the score. createResult looks only at the last answer; it
 * ignores the list, and parseAnswer supplies the routing.
 */
package com.talsano.surveys.presentation.nps;

import android.content.Context;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.presentation.base.ImageQuestionFragment;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;

import java.util.List;

public class NpsPointPresenter extends QuestionPresenter<SurveyNpsSurveyPoint> {

    public NpsPointPresenter(SurveyNpsSurveyPoint point, final QuestionListener listener) {
        super(point, listener);
    }

    @Override
    public QuestionViewState createViewState() {
        return new QuestionViewState(false, false, true, false);
    }

    @Override
    public ImageQuestionFragment createImageFragment(Context context) {
        return NpsFragment.newInstance(point);
    }

    @Override
    public QuestionAnswerResult createResult(SurveyAnswer lastAnswer, List<SurveyAnswer> answers) {
        // Routing comes from the most recent score alone; the answers list is not used.
        return new QuestionAnswerResult(lastAnswer, parseAnswer(lastAnswer), point.id);
    }

    /**
     * Parses the answer text as an int and asks the point for a next-point id for that score. If
     * the answer or its content is null, the text is not a number (for example "abc"), the lookup
     * throws, or the lookup returns null, the point's default nextSurveyPointId is used instead.
     */
    public final Long parseAnswer(SurveyAnswer answer) {
        Long nextSurveyPointId = null;
        try {
            nextSurveyPointId = point.getNextSurveyPointId(Integer.parseInt(answer.content));
        } catch (Exception e) {
            // an unparsable score falls back to the default below
        }
        return nextSurveyPointId == null ? point.nextSurveyPointId : nextSurveyPointId;
    }
}
