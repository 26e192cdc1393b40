/*
 * Builds a form from a form survey point's field list, validates it and turns the entries into
 * answers. onActivityCreated reads the point and walks the fields once. It adds an input view for
 * each ordinary field, fills the layout's security note, and keeps a confirmation checkbox aside
 * until all inputs are in place. getAnswers and validate walk the same list in the same order and
 * rely on the input views being the first children, in field order. colorScheme is read while
 * these views are built, so applyColorScheme must run first when a checkbox or security note is
 * needed.
 */
package com.talsano.surveys.presentation.form;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.DimenIds;
import com.talsano.surveys.LayoutIds;
import com.talsano.surveys.StringIds;
import com.talsano.surveys.ViewIds;
import com.talsano.surveys.entities.SurveyAnswer;
import com.talsano.surveys.entities.SurveyFormField;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.ThemeColorScheme;
import com.talsano.surveys.presentation.base.TextQuestionFragment;
import com.talsano.surveys.presentation.theming.CheckedRadioDrawable;
import com.talsano.surveys.widgets.InputFieldView;

import java.util.ArrayList;
import java.util.List;

public class FormFragment extends TextQuestionFragment {
    /**
     * Bundle key for the form point; it is private to this fragment, unlike the CTA key.
     */
    private static final String SURVEY_POINT = "SURVEY_POINT";

    /**
     * Holds the generated input views followed by the confirmation checkbox; getAnswers and
     * validate find inputs by their child position.
     */
    public LinearLayout fieldsContainer;
    /**
     * Null unless the point has a confirmation field; if there are several, the last one wins
     * because addFields overwrites it.
     */
    public View confirmationView;
    public SurveyFormSurveyPoint surveyPoint;
    public ThemeColorScheme colorScheme;

    public static FormFragment newInstance(SurveyFormSurveyPoint point) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(SURVEY_POINT, point);
        FormFragment fragment = new FormFragment();

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void applyColorScheme(ThemeColorScheme scheme) {
        CardView card = (CardView) getView().findViewById(ViewIds.formCard);
        card.setCardBackgroundColor(scheme.cardBackground);
        // Kept for the view builders, which run later from onActivityCreated.
        colorScheme = scheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentForm, container, false);
        this.fieldsContainer = (LinearLayout) view.findViewById(ViewIds.formFieldsContainer);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments or no point in them, surveyPoint stays null and no fields are built.
        if (getArguments() != null) {
            this.surveyPoint = (SurveyFormSurveyPoint) getArguments().getParcelable(SURVEY_POINT);
        }

        if (this.surveyPoint != null) {
            // Inputs must be added before the checkbox so their child indexes match the order of
            // the ordinary fields. For example, fields [first_name, confirmation, email] give
            // first_name at 0, email at 1 and the checkbox at 2.
            addFields();
            addConfirmationView();
        }
    }

    public final void addConfirmationView() {
        if (this.confirmationView != null) {
            this.fieldsContainer.addView(this.confirmationView);
        }
    }

    @Override
    public List<SurveyAnswer> getAnswers() {
        List<SurveyAnswer> answers = new ArrayList<>();
        // Input fields are read by their own child position; security_info fields add no child and
        // the confirmation box is appended at the end, so they are skipped.
        int childIndex = 0;
        for (int i = 0; i < this.surveyPoint.fields.size(); i++) {
            SurveyFormField field = this.surveyPoint.fields.get(i);
            switch (field.getFieldType()) {
                case "security_info":
                case "confirmation":
                    break;
                default:
                    // childIndex advances only for ordinary fields, so in the example above email
                    // is read from child 1 even though it is field 2.
                    InputFieldView inputField = (InputFieldView) this.fieldsContainer.getChildAt(childIndex++);
                    // getChildAt returns null for an index past the child count, and such a field
                    // then adds no answer.
                    if (inputField != null) {
                        SurveyAnswer answer = new SurveyAnswer();
                        answer.type = field.getFieldType();
                        // type is the raw field type, such as "email", and content is whatever was
                        // typed, which may be empty for optional fields.
                        answer.content = inputField.getText();
                        answers.add(answer);
                    }
                    break;
            }
        }

        return answers;
    }

    @Override
    public boolean validate() {
        int childIndex = 0;
        for (int i = 0; i < this.surveyPoint.fields.size(); i++) {
            SurveyFormField field = this.surveyPoint.fields.get(i);
            switch (field.getFieldType()) {
                case "security_info":
                    continue;
                case "confirmation":
                    // Uses the confirmation checkbox kept aside by addFields.
                    CheckBox checkBox = (CheckBox) this.confirmationView;
                    if (!checkBox.isChecked()) {
                        Toasts.showToast(requireContext(), getString(StringIds.formConfirmationRequired));
                        return false;
                    }
                    break;
                default:
                    final InputFieldView inputField = (InputFieldView) this.fieldsContainer.getChildAt(childIndex++);
                    // The error is cleared before the check, so a field corrected since the last
                    // attempt loses its mark.
                    inputField.clearError();
                    // Only required fields are checked, and only for being empty; no format is
                    // checked here.
                    if (field.required && inputField.getText().isEmpty()) {
                        inputField.showError();
                        Toasts.showToast(requireContext(), getString(StringIds.formRequiredFieldEmpty));
                        return false;
                    }
                    break;
            }
        }

        return super.validate();
    }

    public final void addFields() {
        for (int i = 0; i < this.surveyPoint.fields.size(); i++) {
            SurveyFormField field = this.surveyPoint.fields.get(i);
            switch (field.getFieldType()) {
                case "security_info":
                    // The security note is a fixed view in the layout, not a child of
                    // fieldsContainer, so it takes no child index.
                    showSecurityInfo(field);
                    break;
                case "confirmation":
                    // Kept aside rather than added now, so addConfirmationView can place it after
                    // every input.
                    this.confirmationView = createCheckBox(field);
                    break;
                default:
                    addInputField(field);
                    break;
            }
        }
    }

    public final void addInputField(SurveyFormField field) {
        InputFieldView inputField = new InputFieldView(getContext());
        inputField.setTag(inputField);
        // Required fields get " *" after the label, while the hint shows the bare label.
        inputField.setLabel(labelWithRequiredMark(field.label, field.required));
        inputField.setHint(field.label);
        inputField.setInputType(inputTypeFor(field.getFieldType()));
        inputField.setColorScheme(colorScheme);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each input spans the full width and gets a bottom margin from formFieldSpacing.
        params.bottomMargin = getResources().getDimensionPixelSize(DimenIds.formFieldSpacing);
        fieldsContainer.addView(inputField, params);
    }

    public final View createCheckBox(SurveyFormField field) {
        AppCompatCheckBox checkBox = new AppCompatCheckBox(requireContext());
        checkBox.setTextColor(colorScheme.textSecondary);
        // The box glyph is drawn by CheckedRadioDrawable from the colour scheme, in place of the
        // platform default.
        checkBox.setButtonDrawable(new CheckedRadioDrawable(requireContext(), colorScheme));
        checkBox.setText(field.label);

        int padding = getResources().getDimensionPixelSize(DimenIds.formCheckboxPadding);
        checkBox.setPadding(padding, 0, 0, 0);

        return checkBox;
    }

    public final String labelWithRequiredMark(String label, boolean required) {
        // For example, ("Email", true) gives "Email *" and ("Email", false) gives "Email".
        return label + (required ? " *" : "");
    }

    public final void showSecurityInfo(SurveyFormField field) {
        TextView securityInfoView = (TextView) getView().findViewById(ViewIds.formSecurityInfo);
        securityInfoView.setText(field.label);
        securityInfoView.setTextColor(colorScheme.textSecondary);
        securityInfoView.setVisibility(View.VISIBLE);
    }

    public final int inputTypeFor(String fieldType) {
        // Any field type not listed here gets plain text input.
        switch (fieldType) {
            case "email":
                return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "phone":
                return InputType.TYPE_CLASS_PHONE;
            case "website":
                return InputType.TYPE_TEXT_VARIATION_URI;
            case "last_name":
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            case "first_name":
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }
}
