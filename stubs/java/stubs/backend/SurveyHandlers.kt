package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList

/**
 * STAND-IN for the survey service of the survey SDK (com.talsano.surveys), which can't be had here.
 * It serves the survey definitions put into its store and keeps the answers the SDK posts, in the
 * order they arrive. The SDK reaches it through its setting "service_url" (preferences file
 * "talsano_surveys"), e.g. https://localhost:PORT/surveys-api/.
 */
class SurveyStore {
    /** The survey definitions served, as the service's JSON. */
    val surveys: MutableList<JsonElement> = CopyOnWriteArrayList()

    /** Each answered point: {"survey_id", "survey_point_id", "answers": [...]}, in order. */
    val answers: MutableList<JsonObject> = CopyOnWriteArrayList()

    fun add(surveyJson: String) {
        surveys.add(JsonParser.parseString(surveyJson))
    }
}

fun surveyStore(backend: StandInBackend): SurveyStore = backend.state("surveys") { SurveyStore() }

fun surveyHandlers(backend: StandInBackend) {
    val store = surveyStore(backend)
    backend.route("GET", "surveys") {
        StandInBackend.Reply(200, StandInBackend.json(mapOf("surveys" to store.surveys)))
    }
    backend.route("POST", "surveys/{surveyId}/answers") { call ->
        val answer = JsonParser.parseString(call.body).asJsonObject
        answer.addProperty("survey_id", call.param(0))
        store.answers.add(answer)
        StandInBackend.Reply(201, StandInBackend.json(mapOf("ok" to true)))
    }
}
