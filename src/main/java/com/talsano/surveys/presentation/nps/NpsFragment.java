/*
 * Shows an NPS scale of eleven tappable score views between two text labels and reports a tap as
 * the answer. onCreateView finds the labels and the score views, and onActivityCreated reads the
 * survey point from the arguments, fills the labels and binds the clicks. A tap goes through
 * selectScore to saveAnswer, which hands the score as a string to the inherited listener.
 * applyColorScheme touches scoreViews, the labels and getView(), so it can only run after
 * onCreateView has built them.
 */
package com.talsano.surveys.presentation.nps;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.NpsSurveyAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.presentation.base.ImageQuestionFragment;

import java.util.Arrays;
import java.util.List;

public class NpsFragment extends ImageQuestionFragment {

    public TextView labelStart;
    public TextView labelEnd;
    /**
     * Indexed by score: element i is the view for score i, so the list order set in onCreateView
     * is what gives each button its value.
     */
    public List<View> scoreViews;

    public SurveyNpsSurveyPoint surveyPoint;

    public NpsFragment() {
    }

    /**
     * Static bridge that the score click listeners call; it forwards straight to saveAnswer.
     */
    public static void selectScore(NpsFragment f, int score) {
        f.saveAnswer(score);
    }

    /**
     * The point travels in the arguments bundle under "SURVEY_POINT", so the fragment can rebuild
     * it after recreation; onActivityCreated reads it back under the same key.
     */
    public static NpsFragment newInstance(SurveyNpsSurveyPoint point) {
        NpsFragment fragment = new NpsFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("SURVEY_POINT", point);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void applyColorScheme(ThemeColorScheme scheme) {
        // A single oval drawable in the accent colour is created once and set as the background of
        // every score view.
        GradientDrawable defaultScoreDrawable = new GradientDrawable();
        defaultScoreDrawable.setShape(GradientDrawable.OVAL);
        defaultScoreDrawable.setColor(scheme.accent);

        for (View view : scoreViews) {
            view.setBackground(defaultScoreDrawable);
        }
        // getView() is null before onCreateView returns, so calling this method earlier fails
        // here.
        getView().setBackgroundColor(scheme.backgroundPrimary);
        labelStart.setTextColor(scheme.textSecondary);
        labelEnd.setTextColor(scheme.textSecondary);
    }

    public final void bindScoreClicks() {
        // The score is the list index, so a tap on the ninth view (index 8) reports 8.
        for (int i = 0; i < scoreViews.size(); i++) {
            // Copied into a final local so that each listener keeps its own value of i.
            final int score = i;
            scoreViews.get(i).setOnClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    selectScore(NpsFragment.this, score);
                }
            });
        }
    }

    public final void saveAnswer(int score) {
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        // The score goes out as decimal text, for example 10 becomes "10"; NpsPointPresenter
        // parses it back with Integer.parseInt to choose the next point.
        surveyAnswer.content = Integer.toString(score);
        listener.onAnswer(surveyAnswer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments surveyPoint keeps its current value, which is null on a fresh
        // instance, and the labels then keep the layout's text.
        if (getArguments() != null) {
            this.surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }
        if (surveyPoint != null) {
            // Only the first answer entry supplies both end labels; an empty answers list makes
            // get(0) throw.
            NpsSurveyAnswer answer = surveyPoint.answers.get(0);
            labelStart.setText(answer.leftText);
            labelEnd.setText(answer.rightText);
        }

        // Clicks are bound even when no survey point was found, so taps still report scores.
        bindScoreClicks();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_nps, container, false);

        labelStart = (TextView) view.findViewById(ViewIds.nps_left_text);
        labelEnd = (TextView) view.findViewById(ViewIds.nps_right_text);

        // score buttons 0 to 10, in order
        scoreViews = Arrays.asList(
                view.findViewById(ViewIds.nps_score_0),
                view.findViewById(ViewIds.nps_score_1),
                view.findViewById(ViewIds.nps_score_2),
                view.findViewById(ViewIds.nps_score_3),
                view.findViewById(ViewIds.nps_score_4),
                view.findViewById(ViewIds.nps_score_5),
                view.findViewById(ViewIds.nps_score_6),
                view.findViewById(ViewIds.nps_score_7),
                view.findViewById(ViewIds.nps_score_8),
                view.findViewById(ViewIds.nps_score_9),
                view.findViewById(ViewIds.nps_score_10));

        return view;
    }
}
