/*
 * Robolectric tests of the survey SDK. Each test puts survey JSON into the backend's
 * SurveyHandlers store, calls p.a, and reads which SurveyActivity intents the app started, in
 * start order. waitShown drains those intents into the shown list and the intents map, which every
 * later helper shares. open rebuilds a SurveyActivity from a recorded intent, and submit,
 * answerNps and idle click through it while advancing the main looper. recorded then polls the
 * store for the answers it received and formats them for one ordered comparison; setUp writes the
 * backend's URL into the talsano_surveys preferences before any test calls p.a.
 */
package com.talsano.surveys;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talsano.surveys.presentation.SurveyActivity;
import com.talsano.surveys.presentation.question.single.EditableChoiceViewHolder;
import com.talsano.surveys.traits.Trait;
import com.talsano.surveys.widgets.InputFieldView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.StandInBackend;
import stubs.backend.SurveyHandlers;

/**
 * The survey SDK as the app starts it (p.a), against the survey service stand-in: which surveys
 * its targeting shows, and taking a survey point by point.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveySdkTest {
    /**
     * Its simple name, HomeActivity, matches the "screen" rule values in
     * screenRule_showsOnItsScreenAfterItsDelay; no activity named OtherActivity is ever launched,
     * so the "other" survey is expected never to show.
     */
    public static class HomeActivity extends Activity {
    }

    /**
     * Started fresh for each test in setUp and closed in tearDown; its host goes into the stored
     * service URL.
     */
    private StandInBackend backend;
    /**
     * Holds the surveys the backend serves and the answers it received; tests add surveys before
     * calling p.a and read answers through recorded.
     */
    private SurveyHandlers.Store store;
    private Application app;
    /**
     * Survey ids in the order their activities were started, gathered across every waitShown call
     * of a test, so an assertion sees earlier surveys as well as the awaited one.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * The last started intent per survey id, kept so open can rebuild that survey's activity with
     * the same extras.
     */
    private final Map<String, Intent> intents = new HashMap<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The TLS directory comes from the test.tls.dir system property, falling back to
        // target/tls.
        backend = StandInBackend.Companion.start(System.getProperty("test.tls.dir", "target/tls"));
        store = SurveyHandlers.store(backend);
        // commit writes synchronously, so the URL is stored before the test body calls p.a.
        app.getSharedPreferences("talsano_surveys", Context.MODE_PRIVATE).edit()
                .putString("service_url", "https://" + backend.getHost() + "/surveys-api/").commit();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void screenRule_showsOnItsScreenAfterItsDelay() throws Exception {
        // "home" has no delay and must be alone in the first list; "later" names the same screen
        // with delay 1; "other" names an activity that is never launched.
        start(survey("home", "{\"type\":\"screen\",\"values\":[\"HomeActivity\"]}"),
                survey("later", "{\"type\":\"screen\",\"values\":[\"HomeActivity\"],\"delay\":1}"),
                survey("other", "{\"type\":\"screen\",\"values\":[\"OtherActivity\"]}"));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(Collections.singletonList("home"), waitShown("home"));
        // A real sleep of 1200 ms after "home" shows, so that the delay of "later" can pass;
        // waitShown then polls for up to 10 s more.
        Thread.sleep(1200);
        assertEquals(Arrays.asList("home", "later"), waitShown("later"));
    }

    @Test
    public void eventRule_showsOnItsEventOnceASession() {
        // "now" has no conditions and shows right after p.a; waiting for it first takes it out of
        // the way before the events are sent.
        start(survey("now", ""), survey("purchase", condition("event", "\"purchase\"")),
                survey("signup", condition("event", "\"signup\"")));
        waitShown("now");
        // Two identical events are sent: the assertion expects "purchase" once in the list, and
        // never "signup", since no signup event is sent.
        SurveyManager.getInstance().sendEvent("purchase");
        SurveyManager.getInstance().sendEvent("purchase");
        assertEquals(Arrays.asList("now", "purchase"), waitShown("purchase"));
    }

    @Test
    public void localeRule_matchesLanguageCodeOrName() {
        // Robolectric's default locale is en-US, so "en" matches by language code and "English" by
        // display name, while "fr" matches neither.
        start(survey("code", condition("locale", "\"en\"")), survey("name", condition("locale", "\"English\"")),
                survey("french", condition("locale", "\"fr\"")));
        assertEquals(Arrays.asList("code", "name"), waitShown("code", "name"));
    }

    @Test
    public void platformRule_needsAndroid() {
        // "android" passes because its values include android beside ios; "ios" alone does not.
        start(survey("android", condition("platform", "\"ios\",\"android\"")), survey("ios", condition("platform", "\"ios\"")));
        assertEquals(Collections.singletonList("android"), waitShown("android"));
    }

    @Test
    public void userAttributesRule_needsOneOfItsTraits() {
        start(survey("gold", "{\"type\":\"user_attributes\",\"attribute\":\"plan\",\"values\":[\"silver\",\"gold\"]}"),
                survey("free", "{\"type\":\"user_attributes\",\"attribute\":\"plan\",\"values\":[\"free\"]}"));
        // The traits are set after p.a; only "gold" is expected, since plan=gold is one of its
        // values and not one of those of "free".
        SurveyManager.getInstance().setTraits(Collections.singletonList(new Trait("plan", "gold")));
        assertEquals(Collections.singletonList("gold"), waitShown("gold"));
    }

    @Test
    public void knownUserRule_followsTheUserIdTrait() {
        start(survey("known", condition("known_user", "true")), survey("anonymous", condition("known_user", "false")));
        // With a user_id trait set, the known_user true survey is expected to show and the false
        // one not.
        SurveyManager.getInstance().setTraits(Collections.singletonList(new Trait("user_id", "42")));
        assertEquals(Collections.singletonList("known"), waitShown("known"));
    }

    @Test
    public void notAnsweredRule_answeredSurveyNeverShowsAgain() {
        start(survey("asked", ""));
        // answerNps answers the single point of "asked" and checks that its activity finishes.
        answerNps(waitShown("asked").get(0));
        store.add(survey("fresh", ""));
        // p.a is called a second time with "fresh" now in the store; the expected list holds
        // "asked" once, so the answered survey is not started again.
        p.a(app, false);
        assertEquals(Arrays.asList("asked", "fresh"), waitShown("fresh"));
    }

    @Test
    public void notEngagedRule_noSurveyAfterAnotherWasAnswered() {
        // The third argument, true, sets engagement_enabled on "quiet"; both "quiet" and "loud"
        // wait for the "later" event.
        start(survey("first", ""), survey("quiet", condition("event", "\"later\""), true),
                survey("loud", condition("event", "\"later\"")));
        answerNps(waitShown("first").get(0));
        SurveyManager.getInstance().sendEvent("later");
        // After "first" was answered, only "loud", whose engagement_enabled is false, is expected
        // to show on the event.
        assertEquals(Arrays.asList("first", "loud"), waitShown("loud"));
    }

    @Test
    public void takingASurvey_recordsEachPointsAnswersInOrder() {
        // Nine points linked by next_survey_point_id. Answer 12 of point 1 jumps to point 3, so
        // point 2 is never shown and has no recorded answer; points 3 to 9 follow in order.
        start("""
                {"id": "wedding", "roll_chance": 100, "conditions": [], "points": [
                 {"type": "question", "answer_type": "single", "id": 1, "title": "Where is the party?", "answers": [
                   {"id": 11, "text": "In a hall", "next_survey_point_id": 2},
                   {"id": 12, "text": "Elsewhere", "comment_enabled": true, "next_survey_point_id": 3}]},
                 {"type": "question", "answer_type": "text", "id": 2, "title": "Which hall?", "questions": [{}]},
                 {"type": "question", "answer_type": "multiple", "id": 3, "title": "What do you need?",
                  "answers": [{"id": 21, "text": "Music"}, {"id": 22, "text": "Flowers"}]},
                 {"type": "question", "answer_type": "text", "id": 4, "title": "Tell us more", "questions": [{"max_length": 200}]},
                 {"type": "question", "answer_type": "date", "id": 5, "title": "When?"},
                 {"type": "nps", "id": 6, "title": "Recommend us?", "answers": [{"left_text": "No", "right_text": "Yes"}]},
                 {"type": "question", "answer_type": "smiley_scale", "id": 7, "title": "How do you feel?",
                  "answers": [{"id": 31, "text": "Unsatisfied"}, {"id": 32, "text": "Neutral"}, {"id": 33, "text": "Happy"}]},
                 {"type": "form", "id": 8, "title": "Your details", "fields": [
                   {"field_type": "first_name", "label": "First name", "required": true},
                   {"field_type": "email", "label": "Email"}, {"field_type": "confirmation", "label": "I agree"}]},
                 {"type": "cta", "id": 9, "title": "Thanks!", "description": "See our vendors",
                  "cta_answer": {"button_text": "Open", "link": "https://vendors.example/"}}]}
                """);
        SurveyActivity activity = open(waitShown("wedding").get(0));

        // Adapter position 1 is "Elsewhere" (id 12), the answer with comment_enabled. Clicking its
        // container selects it, and idle lets its text field appear before the text is typed.
        RecyclerView single = activity.findViewById(ViewIds.answers_recycler_view);
        ((EditableChoiceViewHolder) single.findViewHolderForAdapterPosition(1)).container.performClick();
        idle();
        ((EditableChoiceViewHolder) single.findViewHolderForAdapterPosition(1)).editText.setText("In the garden");
        submit(activity);

        // Picks Flowers (position 1) and then Music (position 0); the recorded answers follow that
        // click order, 22 before 21.
        RecyclerView multiple = activity.findViewById(ViewIds.answers_list);
        multiple.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        multiple.findViewHolderForAdapterPosition(0).itemView.performClick();
        submit(activity);

        ((TextView) activity.findViewById(ViewIds.answer_input)).setText("Lots of flowers");
        // "Lots of flowers" has 15 characters against the max_length of 200, which gives the
        // counter "15/200".
        assertEquals("15/200", ((TextView) activity.findViewById(ViewIds.counter)).getText().toString());
        submit(activity);

        activity.findViewById(ViewIds.date_card).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the recorded content is
        // 2024-03-05.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        submit(activity);

        // The NPS and smiley points take no submit: tapping score 9 and then the Happy face (id
        // 33) each records an answer and moves on.
        activity.findViewById(ViewIds.nps_score_9).performClick();
        idle();
        activity.findViewById(ViewIds.smiley_happy).performClick();
        idle();

        submit(activity); // the required first name is empty: the form stays
        // Child 0 is the first-name input and child 2 the confirmation checkbox. The email field
        // at child 1 stays empty and is recorded with empty content, while the confirmation adds
        // no entry.
        LinearLayout fields = activity.findViewById(ViewIds.formFieldsContainer);
        ((InputFieldView) fields.getChildAt(0)).input.setText("Ana");
        ((CheckBox) fields.getChildAt(2)).setChecked(true);
        submit(activity);

        // Tapping the CTA button records button_clicked and finishes the activity.
        activity.findViewById(ViewIds.ctaButton).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // recorded(8) waits for eight answers: points 1 and 3 to 9, since point 2 was skipped.
        assertEquals(Arrays.asList(
                "wedding 1 [{\"answer_id\":12,\"content\":\"In the garden\"}]",
                "wedding 3 [{\"answer_id\":22,\"content\":\"Flowers\"},{\"answer_id\":21,\"content\":\"Music\"}]",
                "wedding 4 [{\"text\":\"Lots of flowers\"}]",
                "wedding 5 [{\"content\":\"2024-03-05\"}]",
                "wedding 6 [{\"content\":\"9\"}]",
                "wedding 7 [{\"answer_id\":33}]",
                "wedding 8 [{\"content\":\"Ana\",\"type\":\"first_name\"},{\"content\":\"\",\"type\":\"email\"}]",
                "wedding 9 [{\"button_clicked\":true}]"), recorded(8));
    }

    @Test
    public void aFormWithItsConfirmationFirst_recordsItsFieldsAnswer() {
        // The confirmation field comes first in the JSON.
        start("""
                {"id": "details", "roll_chance": 100, "conditions": [], "points": [
                 {"type": "form", "id": 1, "title": "Your details", "fields": [
                   {"field_type": "confirmation", "label": "I agree"},
                   {"field_type": "first_name", "label": "First name", "required": true}]}]}
                """);
        SurveyActivity activity = open(waitShown("details").get(0));

        // Even so, the first-name input is child 0 and the checkbox is child 1, and the recorded
        // answer holds only the first name.
        LinearLayout fields = activity.findViewById(ViewIds.formFieldsContainer);
        ((InputFieldView) fields.getChildAt(0)).input.setText("Ana");
        ((CheckBox) fields.getChildAt(1)).setChecked(true);
        submit(activity);

        assertEquals(Collections.singletonList(
                "details 1 [{\"content\":\"Ana\",\"type\":\"first_name\"}]"), recorded(1));
    }

    @Test
    public void anEditableMultipleAnswer_recordsItsTypedComment() {
        start("""
                {"id": "extras", "roll_chance": 100, "conditions": [], "points": [
                 {"type": "question", "answer_type": "multiple", "id": 1, "title": "What else?",
                  "answers": [{"id": 21, "text": "Music"}, {"id": 23, "text": "Other", "editable": true}]}]}
                """);
        SurveyActivity activity = open(waitShown("extras").get(0));

        // Answer 23 is editable and sits at position 1; selecting it shows a text field whose
        // typed text is recorded as that answer's content.
        RecyclerView multiple = activity.findViewById(ViewIds.answers_list);
        ((EditableChoiceViewHolder) multiple.findViewHolderForAdapterPosition(1)).container.performClick();
        idle();
        ((EditableChoiceViewHolder) multiple.findViewHolderForAdapterPosition(1)).editText.setText("A harpist");
        submit(activity);

        assertEquals(Collections.singletonList(
                "extras 1 [{\"answer_id\":23,\"content\":\"A harpist\"}]"), recorded(1));
    }

    /**
     * The same survey with engagement_enabled false.
     */
    private static String survey(String id, String conditions) {
        return survey(id, conditions, false);
    }

    /**
     * Builds a one-point survey (an NPS question with id 1) at roll_chance 100. conditions is
     * spliced raw between the brackets, so it must be zero or more comma-separated JSON objects,
     * as condition builds them.
     */
    private static String survey(String id, String conditions, boolean engagement) {
        return "{\"id\":\"" + id + "\",\"roll_chance\":100,\"engagement_enabled\":" + engagement
                + ",\"conditions\":[" + conditions + "],\"points\":[{\"type\":\"nps\",\"id\":1,"
                + "\"title\":\"Would you recommend us?\",\"answers\":[{\"left_text\":\"No\",\"right_text\":\"Yes\"}]}]}";
    }

    /**
     * values is spliced raw into the array, so strings carry their own quotes, as in
     * "\"purchase\"", while booleans such as true go bare.
     */
    private static String condition(String type, String values) {
        return "{\"type\":\"" + type + "\",\"values\":[" + values + "]}";
    }

    /**
     * Every survey is added before p.a is called.
     */
    private void start(String... surveys) {
        for (String survey : surveys) {
            store.add(survey);
        }
        p.a(app, false);
    }

    /** Waits until the surveys with these ids are shown; gives every survey shown so far, in order. */
    private List<String> waitShown(String... ids) {
        // Ten-second deadline. Each round idles the main looper and drains the started intents,
        // then sleeps 20 ms if an id is still missing.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(getMainLooper()).idle();
            List<Intent> started = new ArrayList<>(); // handed back newest first
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Inserting at index 0 reverses the newest-first order, so shown receives the
                // intents oldest first.
                started.add(0, intent);
            }
            for (Intent intent : started) {
                shown.add(intent.getStringExtra(SurveyActivity.SURVEY_ID));
                intents.put(intent.getStringExtra(SurveyActivity.SURVEY_ID), intent);
            }
            if (shown.containsAll(Arrays.asList(ids))) {
                // Returns the field itself rather than a copy, so it keeps growing with later
                // calls.
                return shown;
            }
            sleep(20);
        } while (System.currentTimeMillis() < end);
        // On timeout the error lists what did show, beside the ids that were awaited.
        throw new AssertionError("not shown: " + Arrays.toString(ids) + ", shown: " + shown);
    }

    private SurveyActivity open(String surveyId) {
        // Needs waitShown to have recorded the intent for surveyId first; the activity gets that
        // intent's extras, including SURVEY_ID.
        SurveyActivity activity = Robolectric.buildActivity(SurveyActivity.class, intents.get(surveyId)).setup().get();
        idle();
        return activity;
    }

    private void answerNps(String surveyId) {
        SurveyActivity activity = open(surveyId);
        // A one-point NPS survey from survey() ends when a score is tapped, which the finishing
        // check confirms.
        activity.findViewById(ViewIds.nps_score_9).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks the submit button, then advances the looper 100 ms so that the next point is in place
     * before the caller looks it up.
     */
    private void submit(SurveyActivity activity) {
        activity.findViewById(ViewIds.surveySubmit).performClick();
        idle();
    }

    /** The answers the survey service received, once it has `count` of them. */
    private List<String> recorded(int count) {
        // Polls for up to 10 s for count answers. On timeout it does not throw but formats what
        // arrived, so the caller's assertEquals fails and shows the actual list.
        long end = System.currentTimeMillis() + 10_000;
        while (store.getAnswers().size() < count && System.currentTimeMillis() < end) {
            sleep(20);
        }
        List<String> answers = new ArrayList<>();
        for (JsonObject answer : store.getAnswers()) {
            // survey_point_id and answers are JsonElements printed as compact JSON, so point 1
            // prints as 1 and the answers print as a JSON array.
            answers.add(answer.get("survey_id").getAsString() + " " + answer.get("survey_point_id") + " " + answer.get("answers"));
        }
        return answers;
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms, running tasks posted with a delay up to that
        // point and not only those already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Wraps InterruptedException in an AssertionError so the polling helpers need no throws
     * clause.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
