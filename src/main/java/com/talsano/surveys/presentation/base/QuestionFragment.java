package com.talsano.surveys.presentation.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.ThemeColorScheme;

import java.util.Collections;
import java.util.List;

/**
 * Base of every survey point screen. The colour scheme is applied once the view exists and before
 * onActivityCreated, through applyTheme, applyColorScheme or setColorScheme, whichever a screen
 * overrides; the host asks validate and getAnswers when the user submits.
 */
public class QuestionFragment extends Fragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new scheme is built from the context each time the view is created, so a recreated
        // view is themed again.
        applyTheme(new ThemeColorScheme(requireContext()));
    }

    public void applyTheme(@NonNull ThemeColorScheme colorScheme) {
        applyColorScheme(colorScheme);
    }

    public void applyColorScheme(ThemeColorScheme colorScheme) {
        setColorScheme(colorScheme);
    }

    /**
     * Last link of the theming chain; it does nothing, so a screen that overrides none of the
     * three names stays unthemed.
     */
    public void setColorScheme(ThemeColorScheme colorScheme) {
    }

    public List<SurveyAnswer> getAnswers() {
        // Without an override the host gets no answers here and validate passes.
        return Collections.emptyList();
    }

    public boolean validate() {
        return true;
    }
}
