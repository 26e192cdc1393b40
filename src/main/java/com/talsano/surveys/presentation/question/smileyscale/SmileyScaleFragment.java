/*
 * Shows a row of up to five smiley icons for a scale question and reports a tap straight to the
 * listener as the chosen answer. After the views are inflated, onActivityCreated indexes the
 * point's answers by their text. It then hides the two outer smileys for a three-answer scale and
 * gives each icon a listener that looks up its answer by a fixed label. A smiley maps to an answer
 * only when that answer's text equals the label exactly.
 */
package com.talsano.surveys.presentation.question.smileyscale;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.presentation.base.ImageQuestionFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmileyScaleFragment extends ImageQuestionFragment {

    @Override
    public void setColorScheme(ThemeColorScheme colorScheme) {
        // The smiley icons are not themed.
    }

    public ImageView extremelyUnsatisfiedView;
    public ImageView unsatisfiedView;
    public ImageView neutralView;
    public ImageView happyView;
    public ImageView extremelyHappyView;
    /**
     * Keyed by answer text; built in onActivityCreated and read on each click.
     */
    public Map<String, QuestionPointAnswer> answerMap;

    public static SmileyScaleFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {
        Bundle args = new Bundle();
        args.putParcelable("SURVEY_POINT", surveyPoint);
        SmileyScaleFragment fragment = new SmileyScaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_smiley_scale, container, false);
        extremelyUnsatisfiedView = view.findViewById(ViewIds.smiley_extremely_unsatisfied);
        unsatisfiedView = view.findViewById(ViewIds.smiley_unsatisfied);
        neutralView = view.findViewById(ViewIds.smiley_neutral);
        happyView = view.findViewById(ViewIds.smiley_happy);
        extremelyHappyView = view.findViewById(ViewIds.smiley_extremely_happy);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, no answers are mapped and no icons get listeners, so taps do nothing.
        if (getArguments() == null) return;

        SurveyQuestionSurveyPoint surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        if (surveyPoint != null) {
            answerMap = buildAnswerMap(surveyPoint.answers);
            hideViews(answerMap.size());
            bindClickListeners();
        }
    }

    public final Map<String, QuestionPointAnswer> buildAnswerMap(List<QuestionPointAnswer> answers) {
        // With duplicate texts, the later answer replaces the earlier one, so the map can be
        // smaller than the list. Example: five answers where two share a text give size 4, and
        // hideViews then hides nothing.
        Map<String, QuestionPointAnswer> answerMap = new HashMap<>(answers.size());
        for (int i = 0; i < answers.size(); i++) {
            QuestionPointAnswer pointAnswer = answers.get(i);
            answerMap.put(pointAnswer.text, pointAnswer);
        }
        return answerMap;
    }

    public final void hideViews(int answerCount) {
        // A three-point scale shows only the middle three smileys
        if (answerCount == 3) {
            extremelyUnsatisfiedView.setVisibility(View.GONE);
            extremelyHappyView.setVisibility(View.GONE);
        }
    }

    public final void bindClickListeners() {

        // The label in each pair must equal an answer's text for that icon to resolve to an
        // answer.
        List<Pair<ImageView, String>> clickableViews = Arrays.asList(
                Pair.create(extremelyUnsatisfiedView, "Extremely unsatisfied"),
                Pair.create(unsatisfiedView, "Unsatisfied"),
                Pair.create(neutralView, "Neutral"),
                Pair.create(happyView, "Happy"),
                Pair.create(extremelyHappyView, "Extremely happy")
        );

        for (int i = 0; i < clickableViews.size(); i++) {
            ImageView view = clickableViews.get(i).first;
            final String answerKey = clickableViews.get(i).second;
            view.setOnClickListener(new ClickListener() {
                @Override
                public void handleClick(View view) {
                    // The lookup runs at tap time, so it uses whatever answerMap holds at that
                    // moment.
                    notifyAnswerSelected(answerMap.get(answerKey));
                }
            });
        }
    }

    public final void notifyAnswerSelected(QuestionPointAnswer pointAnswer) {
        // Only the answer id is set; a smiley tap sends no content.
        SurveyAnswer answer = new SurveyAnswer();
        answer.answerId = pointAnswer.id;
        // listener is inherited from ImageQuestionFragment; the tap goes straight out with no
        // separate confirm step here.
        listener.onAnswerSelected(answer);
    }
}
