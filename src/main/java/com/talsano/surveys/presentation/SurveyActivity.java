/*
 * Runs one survey on screen, chosen by the survey id in the intent, and lets each point's
 * presenter decide the view state and the fragments. The submit button validates the fragment in
 * the text part and passes its answers to the presenter, while image fragments report through
 * onAnswer. onQuestionAnswered, the QuestionListener callback given to each presenter, records the
 * result through SurveyManager. It then moves to the point the result names or to the next point
 * in order, and finishes when there is none. The current point's id is saved, so a recreated
 * activity shows the same point again.
 */
package com.talsano.surveys.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsano.surveys.DimenIds;
import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.SurveyManager;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.presentation.base.ImageQuestionFragment;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;
import com.talsano.surveys.presentation.base.QuestionFragment;
import com.talsano.surveys.presentation.base.QuestionListener;
import com.talsano.surveys.presentation.base.QuestionPresenter;
import com.talsano.surveys.presentation.base.QuestionViewState;
import com.talsano.surveys.presentation.cta.CtaStep;
import com.talsano.surveys.presentation.form.FormStep;
import com.talsano.surveys.presentation.nps.NpsPointPresenter;
import com.talsano.surveys.presentation.question.date.DatePointPresenter;
import com.talsano.surveys.presentation.question.multiple.MultipleChoicePointPresenter;
import com.talsano.surveys.presentation.question.single.SingleChoicePresenter;
import com.talsano.surveys.presentation.question.smileyscale.SmileyScalePresenter;
import com.talsano.surveys.presentation.question.text.TextQuestionPresenter;
import com.talsano.surveys.presentation.theming.ThemeDrawables;

import java.util.Collections;

/**
 * Takes one survey: shows its points one after another, each through its presenter, and records
 * each point's answers before moving to the point they lead to. The survey ends after its last
 * point, or when an answer leads to a point it doesn't have.
 */
public class SurveyActivity extends AppCompatActivity implements QuestionListener, ImageQuestionFragment.AnswerListener {
    /**
     * The intent extra in which SurveyManager.show puts the survey's id.
     */
    public static final String SURVEY_ID = "survey_id";
    /**
     * The saved-state key for the id of the point on screen.
     */
    private static final String POINT_ID = "point_id";

    private SurveyManager manager;
    private Survey survey;
    private SurveyPoint point;
    /**
     * The presenter of the current point; showPoint replaces it, and submit and onAnswer use it.
     */
    private QuestionPresenter<?> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once when no manager is running, the id is unknown, or the survey has no
        // points, for example when the surveys have not loaded yet.
        manager = SurveyManager.getInstance();
        survey = manager == null ? null : manager.getSurvey(getIntent().getStringExtra(SURVEY_ID));
        if (survey == null || survey.points.isEmpty()) {
            finish();
            return;
        }
        setContentView(LayoutIds.surveyActivity);
        ThemeColorScheme colorScheme = new ThemeColorScheme(this);
        getWindow().getDecorView().setBackgroundColor(colorScheme.backgroundPrimary);
        TextView submit = findViewById(ViewIds.surveySubmit);
        submit.setTextColor(colorScheme.buttonText);
        submit.setBackground(ThemeDrawables.createBackground(this, colorScheme));
        submit.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View view) {
                submit();
            }
        });
        // After recreation the saved id is looked up again. An id the survey no longer holds falls
        // back to the first point.
        SurveyPoint restored = savedInstanceState == null ? null : find(savedInstanceState.getLong(POINT_ID));
        showPoint(restored != null ? restored : survey.points.get(0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (point != null) {
            outState.putLong(POINT_ID, point.id);
        }
    }

    /**
     * Chooses a presenter by point class, and for question points by answerType. String.valueOf
     * turns a null answerType into "null", which, like any unknown type, gets the text presenter.
     */
    private QuestionPresenter<?> presenterFor(SurveyPoint next) {
        if (next instanceof SurveyCtaSurveyPoint) {
            return new CtaStep((SurveyCtaSurveyPoint) next, this);
        }
        if (next instanceof SurveyFormSurveyPoint) {
            return new FormStep((SurveyFormSurveyPoint) next, this);
        }
        if (next instanceof SurveyNpsSurveyPoint) {
            return new NpsPointPresenter((SurveyNpsSurveyPoint) next, this);
        }
        SurveyQuestionSurveyPoint question = (SurveyQuestionSurveyPoint) next;
        switch (String.valueOf(question.answerType)) {
            case "single":
                return new SingleChoicePresenter(question, this);
            case "multiple":
                return new MultipleChoicePointPresenter(question, this);
            case "smiley_scale":
                return new SmileyScalePresenter(question, this);
            case "date":
                return new DatePointPresenter(question, this);
            default:
                return new TextQuestionPresenter(question, this);
        }
    }

    private void showPoint(SurveyPoint next) {
        point = next;
        presenter = presenterFor(next);
        // The view state decides which parts of the shared layout are visible for this point.
        QuestionViewState state = presenter.createViewState();

        TextView header = findViewById(ViewIds.surveyHeader);
        header.setText(next.title);
        header.setVisibility(state.headerVisible ? View.VISIBLE : View.GONE);
        int padding = getResources().getDimensionPixelSize(DimenIds.contentPadding);
        findViewById(ViewIds.surveyContentContainer).setPadding(padding, padding, padding, padding);
        findViewById(ViewIds.surveyTextPart).setVisibility(state.textVisible ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.surveyFooter).setVisibility(state.footerVisible ? View.VISIBLE : View.GONE);
        // When the presenter shows its own button, the shared submit button hides and the image
        // fragment moves to the footer part. Otherwise the image fragment goes in the image part
        // and the footer part is cleared.
        findViewById(ViewIds.surveySubmit).setVisibility(state.ownButton ? View.GONE : View.VISIBLE);

        ImageQuestionFragment image = presenter.createImageFragment(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A null fragment clears its container through put, so a fragment left from the previous
        // point doesn't stay on screen.
        put(transaction, ViewIds.surveyTextPart, presenter.createFragment());
        put(transaction, ViewIds.surveyImagePart, state.ownButton ? null : image);
        put(transaction, ViewIds.surveyFooterPart, state.ownButton ? image : null);
        // not committed at once: the screen that was answered finishes its click first
        transaction.commit();
    }

    /**
     * Replaces the container's fragment, or, given null, removes whatever fragment is there. An
     * empty container given null is left as it is.
     */
    private void put(FragmentTransaction transaction, int containerId, Fragment fragment) {
        if (fragment != null) {
            transaction.replace(containerId, fragment);
        } else {
            Fragment old = getSupportFragmentManager().findFragmentById(containerId);
            if (old != null) {
                transaction.remove(old);
            }
        }
    }

    private void submit() {
        QuestionFragment text = (QuestionFragment) getSupportFragmentManager().findFragmentById(ViewIds.surveyTextPart);
        // Does nothing when the text part holds no fragment or its validation fails.
        if (text != null && text.validate()) {
            // Answers from the text part have no single chosen answer, so null goes in the first
            // argument.
            presenter.answer(null, text.getAnswers());
        }
    }

    @Override
    public void onAnswer(SurveyAnswer answer) {
        // One tapped answer serves both as the chosen answer and as the whole answer list.
        presenter.answer(answer, Collections.singletonList(answer));
    }

    @Override
    public void onQuestionAnswered(QuestionAnswerResult result) {
        // Recorded before navigating, so a point's answers are sent even when this point ends the
        // survey.
        manager.record(survey, result);
        SurveyPoint next;
        // An explicit next id is looked up by id. When the survey doesn't hold it, find returns
        // null and the survey ends; for example, with points A(id 1) and B(id 2), answering A with
        // next id 9 finishes.
        if (result.nextSurveyPointId != null) {
            next = find(result.nextSurveyPointId);
        } else {
            // Otherwise the next point in list order is taken. Answering the last point gives an
            // index equal to size, so next is null; indexOf matches point because showPoint takes
            // it from survey.points.
            int index = survey.points.indexOf(point) + 1;
            next = index < survey.points.size() ? survey.points.get(index) : null;
        }
        if (next == null) {
            finish();
        } else {
            showPoint(next);
        }
    }

    /**
     * A linear search by id: the first point with a matching id wins, and null is returned when
     * none matches.
     */
    private SurveyPoint find(long id) {
        for (SurveyPoint candidate : survey.points) {
            if (candidate.id == id) {
                return candidate;
            }
        }
        return null;
    }
}
