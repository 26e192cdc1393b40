/*
 * Presents a CTA survey point as two fragments built from the same point: a text fragment with the
 * title and description, and an image-area fragment with the button. Whatever the answer contains,
 * the survey moves on to the point's fixed next id.
 */
package com.talsano.surveys.presentation.cta;

import android.content.Context;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.presentation.base.ImageQuestionFragment;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;
import com.talsano.surveys.presentation.base.TextQuestionFragment;

import java.util.List;

public class CtaStep extends QuestionPresenter<SurveyCtaSurveyPoint> {
    /**
     * Bundle key that both CTA fragments use to store and read the point.
     */
    public static final String CTA_POINT = "cta_point";

    public CtaStep(SurveyCtaSurveyPoint point, QuestionListener listener) {
        super(point, listener);
    }

    @Override
    public QuestionViewState createViewState() {
        // Four flags whose meaning is defined in QuestionViewState; FormStep passes false and true
        // in the first and third positions instead.
        return new QuestionViewState(true, true, false, true);
    }

    @Override
    public TextQuestionFragment createFragment() {
        return CtaTextFragment.newInstance(surveyPoint);
    }

    @Override
    public ImageQuestionFragment createImageFragment(final Context context) {
        return CtaButtonFragment.newInstance(surveyPoint);
    }

    @Override
    public QuestionAnswerResult createAnswerResult(SurveyAnswer answer, List<SurveyAnswer> answers) {
        // Uses only the single answer and ignores the answers list, because a click yields one
        // answer; the next point is always nextSurveyPointId.
        return new QuestionAnswerResult(answer, surveyPoint.nextSurveyPointId, surveyPoint.id);
    }
}
