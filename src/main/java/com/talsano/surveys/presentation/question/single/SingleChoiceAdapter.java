/*
 * Feeds a list of answers to a RecyclerView and tracks which one is selected. Each answer gets a
 * plain or comment-capable row depending on commentEnabled. Clicking any row makes it the selected
 * answer and redraws only the newly and previously selected rows, which then rebind with the new
 * state. Selection is tested with equals against selectedAnswer.
 */
package com.talsano.surveys.presentation.question.single;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.entities.QuestionPointAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.utils.TransitionUtils;

import java.util.List;

public class SingleChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first click. Holds the answer object itself, not its position; positions are
     * found with indexOf when notifying.
     */
    public QuestionPointAnswer selectedAnswer;
    public List<QuestionPointAnswer> answers;
    public ThemeColorScheme colorScheme;

    public SingleChoiceAdapter(List<QuestionPointAnswer> answers, ThemeColorScheme colorScheme) {
        this.answers = answers;
        this.colorScheme = colorScheme;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public int getItemViewType(int position) {
        QuestionPointAnswer answer = answers.get(position);
        // 101: plain choice, 102: choice with a comment field
        return answer.commentEnabled ? 102 : 101;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final QuestionPointAnswer answer = answers.get(position);

        ClickListener clickListener = new ClickListener() {
            @Override
            public void handleClick(View view) {
                if (answer.commentEnabled) {
                    // For comment rows, the delayed transition animates the input appearing or
                    // collapsing once the rebind triggered by setSelectedAnswer changes its
                    // visibility.
                    TransitionManager.beginDelayedTransition(TransitionUtils.getSceneRoot(holder), TransitionUtils.defaultTransition);
                }
                setSelectedAnswer(answer);
            }
        };

        // The view type decides the cast and matches the holder class built in onCreateViewHolder
        // for the same type.
        if (getItemViewType(position) == 101) {
            ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            choiceViewHolder.bind(answer, answer.equals(selectedAnswer), clickListener);
        } else {
            EditableChoiceViewHolder choiceViewHolder = (EditableChoiceViewHolder) holder;
            choiceViewHolder.bind(answer, answer.equals(selectedAnswer), clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is built with isChecked false, so both row types use the unchecked radio
        // drawable.
        if (viewType == 101) {
            return new ChoiceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_choice, parent, false), colorScheme, false);
        }
        return new EditableChoiceViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_choice_with_comment, parent, false), colorScheme, false);
    }

    public QuestionPointAnswer getSelectedAnswer() {
        return selectedAnswer;
    }

    public final void setSelectedAnswer(QuestionPointAnswer answer) {
        QuestionPointAnswer previousSelectedAnswer = selectedAnswer;
        selectedAnswer = answer;

        // Example: with the first answer selected, clicking the third rebinds positions 2 and 0.
        // Clicking the already selected row notifies the same position twice.
        notifyItemChanged(answers.indexOf(selectedAnswer));
        notifyItemChanged(answers.indexOf(previousSelectedAnswer));
    }
}
