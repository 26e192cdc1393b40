/*
 * Shows the call-to-action button for a CTA survey point and, when it is clicked, reports an
 * answer and may open a link. The point is passed in the fragment arguments under
 * CtaStep.CTA_POINT. onViewCreated reads it to label the button, and openLink reads it again on
 * each click. A click first sends a SurveyAnswer with buttonClicked set to the answer listener.
 * Then, for link answers only, it starts a view intent after a delay.
 */
package com.talsano.surveys.presentation.cta;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talsano.surveys.IntegerIds;
import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.StringIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.ButtonLinkCtaAnswer;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.presentation.base.ImageQuestionFragment;
import com.talsano.surveys.presentation.theming.ThemeDrawables;

public class CtaButtonFragment extends ImageQuestionFragment {
    /**
     * Stores the point as a Parcelable argument, so the framework restores it together with the
     * fragment and no field has to hold it.
     */
    public static CtaButtonFragment newInstance(SurveyCtaSurveyPoint point) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(CtaStep.CTA_POINT, point);
        CtaButtonFragment fragment = new CtaButtonFragment();

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void applyColorScheme(ThemeColorScheme colorScheme) {
        // Relies on getView(), so it may only run once the view exists; the button background is
        // rebuilt from the scheme on every call.
        TextView buttonView = (TextView) getView().findViewById(ViewIds.ctaButton);

        buttonView.setTextColor(colorScheme.buttonText);

        buttonView.setBackground(ThemeDrawables.createBackground(requireContext(), colorScheme));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentCtaButton, container, false);
        view.findViewById(ViewIds.ctaButton).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClicked(View clickedView) {
                // The answer carries only the click flag and has no text or choice content.
                final SurveyAnswer answer = new SurveyAnswer();
                answer.buttonClicked = true;

                // The answer is reported before openLink, so it is recorded even when the link
                // cannot be opened and a toast appears instead.
                answerListener.onAnswer(answer);

                openLink();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView buttonView = (TextView) view.findViewById(ViewIds.ctaButton);
        final SurveyCtaSurveyPoint point = (SurveyCtaSurveyPoint) getArguments().getParcelable(CtaStep.CTA_POINT);

        // getButtonText comes from the point's ctaAnswer, whether that is a plain button answer or
        // a link answer.
        buttonView.setText(point.ctaAnswer.getButtonText());
    }

    public final void openLink() {
        final SurveyCtaSurveyPoint point = (SurveyCtaSurveyPoint) getArguments().getParcelable(CtaStep.CTA_POINT);
        // Only link answers start an activity; with any other ctaAnswer type, a click does nothing
        // beyond reporting the answer.
        if (point.ctaAnswer instanceof ButtonLinkCtaAnswer) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((ButtonLinkCtaAnswer) point.ctaAnswer).link));
            // resolveActivity returns null when no installed app handles the URI, for example an
            // unsupported scheme, and a long toast is shown instead of launching.
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivityDelayed(getActivity(), intent);
            } else {
                Toast.makeText(requireContext(), getString(StringIds.ctaLinkError), Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void startActivityDelayed(final FragmentActivity activity, final Intent intent) {
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // when called from the click. The delay is the animationDuration resource plus 100 ms, so
        // a 300 ms duration gives a 400 ms wait. The captured activity is used even if the
        // fragment has detached by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        }, activity.getResources().getInteger(IntegerIds.animationDuration) + 100);
    }
}
