/*
 * Presenter for smiley-scale questions. It supplies the image fragment and, given the single
 * tapped answer, picks the next survey point from that answer's id.
 */
package com.talsano.surveys.presentation.question.smileyscale;

import android.content.Context;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.presentation.base.ImageQuestionFragment;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;

import java.util.List;

public class SmileyScalePresenter extends QuestionPresenter<SurveyQuestionSurveyPoint> {

    public SmileyScalePresenter(SurveyQuestionSurveyPoint surveyPoint, QuestionListener listener) {
        super(surveyPoint, listener);
    }

    @Override
    public QuestionViewState createViewState() {
        return new QuestionViewState(false, false, true, false);
    }

    @Override
    public ImageQuestionFragment createImageQuestionFragment(Context context) {
        return SmileyScaleFragment.newInstance(point);
    }

    @Override
    public QuestionAnswerResult createAnswerResult(SurveyAnswer answer, List<SurveyAnswer> answers) {
        // Builds the result from the single tapped answer, unlike the single-choice presenter,
        // which passes the answer list.
        return new QuestionAnswerResult(answer, resolveAnswerId(answer), point.id);
    }

    /**
     * Falls back the same way as single choice: when nextSurveyPointIdFor returns null for the
     * answer id, the point's nextSurveyPointId is used.
     */
    public final Long resolveAnswerId(SurveyAnswer answer) {
        Long answerId = point.nextSurveyPointIdFor(answer.answerId);
        return answerId == null ? point.nextSurveyPointId : answerId;
    }
}
