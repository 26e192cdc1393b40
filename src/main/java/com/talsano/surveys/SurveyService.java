/*
 * Talks to the survey service over HTTP through OkHttp and converts its JSON with Gson. The fetch
 * and every answer post run on one single-thread executor, so they run one at a time in the order
 * they were submitted. The fetched list is handed back through a main-thread handler. GSON picks a
 * SurveyPoint subclass from each point's type and a CtaAnswer subclass by whether a link is
 * present, and SurveyPoint parcels itself with the same instance.
 */
package com.talsano.surveys;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talsano.surveys.entities.ButtonLinkCtaAnswer;
import com.talsano.surveys.entities.CtaAnswer;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyCtaSurveyPoint;
import com.talsano.surveys.entities.SurveyFormSurveyPoint;
import com.talsano.surveys.entities.SurveyNpsSurveyPoint;
import com.talsano.surveys.entities.SurveyPoint;
import com.talsano.surveys.entities.SurveyQuestionSurveyPoint;
import com.talsano.surveys.helpers.Logger;
import com.talsano.surveys.presentation.base.QuestionAnswerResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The survey service: GET {base}surveys gives {"surveys": [...]}, and each answered point is
 * posted to {base}surveys/{surveyId}/answers as {"survey_point_id": id, "answers": [...]}, in the
 * order the points were answered. JSON names are snake case.
 */
public class SurveyService {
    /**
     * Snake-case Gson without the custom adapters. The CtaAnswer adapter uses it for plain
     * buttons, because deserializing CtaAnswer.class through the context would reach that same
     * adapter again and recurse without end.
     */
    private static final Gson PLAIN = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * Public because SurveyPoint writes and reads its parcel with it. It is built from PLAIN, so
     * it keeps the snake-case field naming.
     */
    public static final Gson GSON = PLAIN.newBuilder()
            .registerTypeAdapter(SurveyPoint.class, (JsonDeserializer<SurveyPoint>) (json, type, context) ->
                    context.deserialize(json, pointClass(json.getAsJsonObject())))
            .registerTypeAdapter(CtaAnswer.class, (JsonDeserializer<CtaAnswer>) (json, type, context) ->
                    json.getAsJsonObject().has("link")
                            ? context.deserialize(json, ButtonLinkCtaAnswer.class)
                            : PLAIN.fromJson(json, CtaAnswer.class))
            .create();

    /**
     * Captures the generic type List<Survey>, so Gson builds Survey elements instead of maps.
     */
    private static final Type SURVEY_LIST = new TypeToken<List<Survey>>() {
    }.getType();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String baseUrl;
    private final Logger logger;
    private final OkHttpClient client = new OkHttpClient();
    // one thread, so the answers reach the service in the order they were given
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SurveyService(String baseUrl, Logger logger) {
        // Makes the base end in a slash, so "base" and "base/" both lead to "base/surveys".
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.logger = logger;
    }

    /**
     * Maps a point's type to its class. A missing type becomes the empty string, and that,
     * "question" and any unknown value all fall to the question point; for example, {"type":"cta"}
     * yields the call-to-action class.
     */
    static Class<? extends SurveyPoint> pointClass(JsonObject point) {
        String type = point.has("type") ? point.get("type").getAsString() : "";
        switch (type) {
            case "nps":
                return SurveyNpsSurveyPoint.class;
            case "form":
                return SurveyFormSurveyPoint.class;
            case "cta":
                return SurveyCtaSurveyPoint.class;
            default:
                return SurveyQuestionSurveyPoint.class;
        }
    }

    /** Loads the survey definitions and hands them to the callback on the main thread. */
    public void fetchSurveys(final Callback callback) {
        executor.execute(() -> {
            Request request = new Request.Builder().url(baseUrl + "surveys").build();
            // try-with-resources closes the response, including when a non-success status is
            // turned into an exception.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // Reads the whole body as a string, then takes the "surveys" array out of the
                // wrapper object.
                JsonObject body = GSON.fromJson(response.body().string(), JsonObject.class);
                final List<Survey> surveys = GSON.fromJson(body.get("surveys"), SURVEY_LIST);
                // Posted so that onSurveys runs on the main thread. Any failure above is only
                // logged, and in that case the callback is not called.
                mainHandler.post(() -> callback.onSurveys(surveys));
            } catch (Exception e) {
                logger.log("Surveys could not be loaded: " + e);
            }
        });
    }

    public void sendAnswer(String surveyId, QuestionAnswerResult result) {
        // The LinkedHashMap keeps survey_point_id ahead of answers in the JSON. The answers pass
        // through GSON, so their fields come out in snake case, for example answerId as answer_id.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("survey_point_id", result.surveyPointId);
        body.put("answers", result.answers);
        // The request is built on the calling thread, and only the network call is queued.
        // Uri.encode escapes the id, so a slash in it stays inside one path segment.
        final Request request = new Request.Builder()
                .url(baseUrl + "surveys/" + Uri.encode(surveyId) + "/answers")
                .post(RequestBody.create(GSON.toJson(body), JSON))
                .build();
        // Queued behind any earlier fetch or answer on the same thread. A refusal or an I/O
        // failure is logged and not retried.
        executor.execute(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    logger.log("Answer of survey " + surveyId + " refused: HTTP " + response.code());
                }
            } catch (IOException e) {
                logger.log("Answer of survey " + surveyId + " not sent: " + e);
            }
        });
    }

    /**
     * Stops taking new tasks but lets queued answers finish. A later submission to the executor is
     * rejected with an exception.
     */
    public void shutdown() {
        executor.shutdown();
    }

    public interface Callback {
        void onSurveys(List<Survey> surveys);
    }
}
