/*
 * Lets the user pick a date in a DatePickerDialog opened from a card, shows the chosen date, and
 * answers with it as yyyy-MM-dd text. onCreateView finds the card and the text view.
 * onActivityCreated installs the card click and the date-set listener, builds the dialog, and
 * restores the selected date and the dialog state from any saved state. A confirmed date flows
 * from onDateSet through applyDate to updateDate, which stores it in selectedDate and displays it.
 * onSaveInstanceState writes the date and the dialog state under the keys that onActivityCreated
 * reads back.
 */
package com.talsano.surveys.presentation.question.date;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.StringIds;
import com.talsano.surveys.StyleIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.presentation.base.TextQuestionFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DatePickerFragment extends TextQuestionFragment {

    /**
     * Stays null until the user confirms a date or one is restored; isValid refuses to continue
     * while it is null.
     */
    public Date selectedDate = null;

    public TextView dateText;
    public CardView dateCard;

    /**
     * Null until onActivityCreated calls createDialog.
     */
    @Nullable
    public DatePickerDialog datePickerDialog;

    public static DatePickerFragment newInstance(SurveyQuestionSurveyPoint point) {
        DatePickerFragment fragment = new DatePickerFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("SURVEY_POINT", point);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void applyColorScheme(ThemeColorScheme scheme) {
        dateCard.setCardBackgroundColor(scheme.backgroundPrimary);
        dateText.setBackgroundColor(scheme.backgroundPrimary);
        dateText.setTextColor(scheme.textPrimary);
    }

    @Nullable
    @SuppressLint("SimpleDateFormat")
    @Override
    public java.util.List<SurveyAnswer> createAnswers() {
        SurveyAnswer answer = new SurveyAnswer();

        // The output is year first, with month and day padded to two digits. It needs a non-null
        // selectedDate, which isValid checks; a null date makes format throw.
        answer.content = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
        return Collections.singletonList(answer);
    }

    @Override
    public boolean isValid() {
        // The missing-date message is shown and the parent's validation is skipped.
        if (selectedDate == null) {
            ClickListener.showMessage(requireContext(), getString(StringIds.error_date_required));
            return false;
        }

        return super.isValid();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dateCard.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                getPickerDialog(DatePickerFragment.this).show();
            }
        });

        // DatePicker reports a zero-based month, as Calendar uses, so the values go straight into
        // cal.set. The time-of-day fields keep the current time from getInstance.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, day);
                applyDate(DatePickerFragment.this, cal.getTime());
            }
        };

        Date date = null;

        // On first creation there is no saved state, so date stays null and the dialog opens on
        // today.
        Bundle pickerState = null;
        if (savedInstanceState != null) {
            date = (Date) savedInstanceState.getSerializable("SELECTED_DATE");
            pickerState = savedInstanceState.getBundle("QuestionDateFragment.internal_state");
        }

        // The order matters: dateSetListener must already be assigned because createDialog passes
        // it to the dialog, and the dialog must exist before restoreDialogState uses it.
        createDialog(date);
        updateDate(date);
        restoreDialogState(pickerState);
    }

    public final void createDialog(Date date) {
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        // The dialog is built with the style from StyleIds.date_picker_theme. Its initial year,
        // month and day come from cal, which holds today unless a date was given.
        datePickerDialog = new DatePickerDialog(getContext(), StyleIds.date_picker_theme, dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    public final void restoreDialogState(Bundle pickerState) {
        if (pickerState != null) {
            // Restores the picker's own state, such as a date scrolled to but not yet confirmed.
            datePickerDialog.onRestoreInstanceState(pickerState);
        }
    }

    public final void updateDate(Date date) {
        // A null date leaves both selectedDate and the shown text unchanged.
        if (date == null) {
            return;
        }

        selectedDate = date;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // One is added to the month because Calendar months start at 0; the format string receives
        // day, month and year in that order.
        dateText.setText(getString(StringIds.date_format, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)));
    }


    /**
     * Assigned in onActivityCreated before createDialog reads it; it is still null before then.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = null;

    @Nullable
    public static DatePickerDialog getPickerDialog(DatePickerFragment f) {
        return f.datePickerDialog;
    }

    public static void applyDate(DatePickerFragment f, Date date) {
        f.updateDate(date);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_question_date, container, false);

        dateCard = (CardView) view.findViewById(ViewIds.date_card);
        dateText = (TextView) view.findViewById(ViewIds.date_text);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("SELECTED_DATE", selectedDate);
        // This assumes onActivityCreated has already created the dialog, because it calls
        // onSaveInstanceState on datePickerDialog directly.
        outState.putBundle("QuestionDateFragment.internal_state", datePickerDialog.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }
}
