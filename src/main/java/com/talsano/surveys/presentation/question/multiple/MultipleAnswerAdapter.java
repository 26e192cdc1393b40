/*
 * RecyclerView adapter that lists a question's answers as plain or editable choice rows and tracks
 * which ones are selected. Each bind attaches a click listener that toggles the answer in
 * selectedAnswers and refreshes that row. Because every bind reads the checked state from
 * selectedAnswers, a row's state survives view recycling. The owning fragment reads the selection
 * through getSelectedAnswers.
 */
package com.talsano.surveys.presentation.question.multiple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.presentation.question.single.ChoiceViewHolder;
import com.talsano.surveys.presentation.question.single.EditableChoiceViewHolder;
import com.talsano.surveys.utils.TransitionUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list order defines adapter positions; toggleAnswer maps an answer back to its row with
     * indexOf.
     */
    public List<QuestionPointAnswer> answers;
    /**
     * Handed to each view holder when it is created.
     */
    public ThemeColorScheme colorScheme;

    @NonNull
    public List<QuestionPointAnswer> selectedAnswers;

    public MultipleAnswerAdapter(List<QuestionPointAnswer> answers, ThemeColorScheme colorScheme) {
        this.answers = answers;
        this.colorScheme = colorScheme;

        selectedAnswers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    // 101: plain choice, 102: choice with an editable comment field
    @Override
    public int getItemViewType(int position) {
        boolean isEditableAnswer = answers.get(position).editable;
        if (isEditableAnswer) {
            return 102;
        }
        return 101;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final QuestionPointAnswer answer = answers.get(position);
        // A new listener is made on every bind, capturing this holder and this answer.
        final ClickListener clickListener = new ClickListener() {
            @Override
            public void onClick(View v) {
                if (answer.editable) {
                    // For editable rows a delayed transition starts on the holder's parent before
                    // the toggle, so the layout change that follows notifyItemChanged is animated.
                    TransitionManager.beginDelayedTransition(TransitionUtils.getParentView(holder), TransitionUtils.defaultTransition);
                }

                onAnswerClicked(MultipleAnswerAdapter.this, answer);
            }
        };
        // The casts depend on onCreateViewHolder making the holder class that matches the same
        // view type.
        if (getItemViewType(position) == 101) {
            ((ChoiceViewHolder) holder).bind(answer, selectedAnswers.contains(answer), clickListener);
        } else {
            ((EditableChoiceViewHolder) holder).bind(answer, selectedAnswers.contains(answer), clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 101) {
            return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_question_choice, parent, false), colorScheme, true);
        } else {
            return new EditableChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_question_choice_editable, parent, false), colorScheme, true);
        }
    }

    public static void onAnswerClicked(MultipleAnswerAdapter adapter, QuestionPointAnswer answer) {
        adapter.toggleAnswer(answer);
    }

    public final void toggleAnswer(QuestionPointAnswer answer) {
        // A second tap removes the answer, so tapping A, then B, then A leaves [B].
        if (selectedAnswers.contains(answer)) {
            selectedAnswers.remove(answer);
        } else {
            selectedAnswers.add(answer);
        }
        // Only the toggled row is rebound, which updates its checked state.
        notifyItemChanged(answers.indexOf(answer));
    }

    @NonNull
    public List<QuestionPointAnswer> getSelectedAnswers() {
        // Returns the live list rather than a copy, so later toggles change what the caller holds.
        return selectedAnswers;
    }
}
