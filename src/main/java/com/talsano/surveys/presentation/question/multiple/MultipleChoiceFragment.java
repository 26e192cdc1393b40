/*
 * Shows a multiple-choice question as a list and turns the selected choices into survey answers.
 * applyColorScheme only stores the scheme, and onActivityCreated passes it to a new
 * MultipleAnswerAdapter. A scheme applied after that point does not reach the rows. The answer
 * order comes from QuestionAnswerShuffler, and createAnswers reads the adapter's selection.
 */
package com.talsano.surveys.presentation.question.multiple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.TextQuestionFragment;
import com.talsano.surveys.presentation.question.QuestionAnswerShuffler;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceFragment extends TextQuestionFragment {

    public RecyclerView answerList;

    public MultipleAnswerAdapter adapter;
    public ThemeColorScheme colorScheme;

    public SurveyQuestionSurveyPoint surveyPoint;

    public static MultipleChoiceFragment newInstance(SurveyQuestionSurveyPoint point) {
        MultipleChoiceFragment fragment = new MultipleChoiceFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("SURVEY_POINT", point);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void applyColorScheme(ThemeColorScheme scheme) {
        // Nothing is recoloured here; the stored scheme takes effect only when the adapter is
        // constructed.
        colorScheme = scheme;
    }

    @Override
    public List<SurveyAnswer> createAnswers() {
        List<SurveyAnswer> answers = new ArrayList<>();

        // This needs the adapter created in onActivityCreated, which only happens when a survey
        // point was found. The answers follow tap order.
        for (QuestionPointAnswer answer : adapter.getSelectedAnswers()) {
            SurveyAnswer surveyAnswer = new SurveyAnswer();
            surveyAnswer.answerId = answer.id;
            // Editable choices send the user's comment and the others send their fixed text; both
            // carry the choice id.
            surveyAnswer.content = answer.editable ? answer.comment : answer.text;

            answers.add(surveyAnswer);
        }
        return answers;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            this.surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }
        if (surveyPoint != null) {
            // Each run builds a new adapter from a fresh shuffle, so a recreated fragment can show
            // another order and starts with no selection.
            adapter = new MultipleAnswerAdapter(QuestionAnswerShuffler.shuffleAnswers(surveyPoint), colorScheme);
            // Nested scrolling is turned off, so the list does not take part in nested scrolling
            // itself.
            answerList.setNestedScrollingEnabled(false);
            answerList.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_question_multiple, container, false);

        answerList = (RecyclerView) view.findViewById(ViewIds.answers_list);
        // With no item animator, notifyItemChanged rebinds a row without the default change
        // animation; the adapter runs its own transition for editable rows.
        answerList.setItemAnimator(null);

        return view;
    }
}
