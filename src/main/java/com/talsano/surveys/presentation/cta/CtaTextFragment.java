/*
 * Shows a CTA point's title and description and adjusts the hosting screen around them.
 * onViewCreated reads the point from the arguments under CtaStep.CTA_POINT. It also hides the
 * survey header and clears the content container's padding, finding both through the root view
 * rather than this fragment's own layout. applyColorScheme only recolours the two texts, and it
 * needs the view to exist already.
 */
package com.talsano.surveys.presentation.cta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.TextQuestionFragment;

public class CtaTextFragment extends TextQuestionFragment {
    @Override
    public void applyColorScheme(ThemeColorScheme colorScheme) {
        TextView titleView = (TextView) getView().findViewById(ViewIds.ctaTitle);
        TextView descriptionView = (TextView) getView().findViewById(ViewIds.ctaDescription);
        // Title and description both use textPrimary; the description has no separate colour.
        titleView.setTextColor(colorScheme.textPrimary);
        descriptionView.setTextColor(colorScheme.textPrimary);
    }

    public static CtaTextFragment newInstance(SurveyCtaSurveyPoint point) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(CtaStep.CTA_POINT, point);
        CtaTextFragment fragment = new CtaTextFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentCtaText, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleView = (TextView) view.findViewById(ViewIds.ctaTitle);
        TextView descriptionView = (TextView) view.findViewById(ViewIds.ctaDescription);
        // Hide the shared header and drop the content padding of the hosting screen
        view.getRootView().findViewById(ViewIds.surveyHeader).setVisibility(View.GONE);
        view.getRootView().findViewById(ViewIds.surveyContentContainer).setPadding(0, 0, 0, 0);
        // The arguments must hold a point here, because this method makes no null check before
        // reading point.title.
        SurveyCtaSurveyPoint point = (SurveyCtaSurveyPoint) getArguments().getParcelable(CtaStep.CTA_POINT);

        titleView.setText(point.title);
        descriptionView.setText(point.description);
    }
}
