/*
 * Screen for a single-choice question. The view is inflated first; once the activity exists, the
 * survey point is read from the arguments and its answers, in shuffled order, go to a
 * SingleChoiceAdapter. validate holds the user back until a row is selected, and createAnswers
 * turns the selection and its comment into the one submitted answer. setColorScheme must run
 * before onActivityCreated, because the adapter copies the scheme when it is created.
 */
package com.talsano.surveys.presentation.question.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.StringIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.TextQuestionFragment;
import com.talsano.surveys.presentation.question.QuestionAnswerShuffler;

import java.util.Collections;
import java.util.List;

public class SingleChoiceFragment extends TextQuestionFragment {

    public ThemeColorScheme colorScheme;
    public RecyclerView recyclerView;
    public SingleChoiceAdapter adapter;
    public SurveyQuestionSurveyPoint surveyPoint;

    public static SingleChoiceFragment newInstance(SurveyQuestionSurveyPoint surveyPoint) {

        Bundle args = new Bundle();
        // The same key is read back in onActivityCreated.
        args.putParcelable("SURVEY_POINT", surveyPoint);
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setColorScheme(ThemeColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    @Override
    public List<SurveyAnswer> createAnswers() {
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        // Produces exactly one answer for the selected row; content carries whatever was typed
        // into that row's comment input.
        surveyAnswer.answerId = adapter.getSelectedAnswer().id;
        surveyAnswer.content = adapter.getSelectedAnswer().comment;
        return Collections.singletonList(surveyAnswer);
    }

    @Override
    public boolean validate() {
        // With no selection, this shows the required-answer message and returns before the base
        // class checks run.
        if (adapter.getSelectedAnswer() == null) {
            showMessage(requireContext(), getString(StringIds.answer_required));
            return false;
        }
        return super.validate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable("SURVEY_POINT");
        }

        if (surveyPoint != null) {
            // recyclerView was assigned in onCreateView, which the fragment lifecycle runs before
            // this method.
            adapter = new SingleChoiceAdapter(QuestionAnswerShuffler.shuffleAnswers(surveyPoint), colorScheme);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_single_choice, container, false);
        recyclerView = view.findViewById(ViewIds.answers_recycler_view);
        return view;
    }
}
