package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.backend.StandInBackend.Companion.json
import stubs.backend.StandInBackend.Reply
import java.util.concurrent.CopyOnWriteArrayList

/**
 * STAND-IN for the survey service of the survey SDK (com.talsano.surveys), which can't be had here.
 * It serves the survey definitions put into its store and keeps the answers the SDK posts, in the
 * order they arrive. The SDK reaches it through its setting "service_url" (preferences file
 * "talsano_surveys"), e.g. https://localhost:PORT/surveys-api/.
 */
object SurveyHandlers {

    class Store {
        /** The survey definitions served, as the service's JSON. */
        val surveys: MutableList<JsonElement> = CopyOnWriteArrayList()

        /** Each answered point: {"survey_point_id", "answers": [...], "survey_id"}, in order. */
        val answers: MutableList<JsonObject> = CopyOnWriteArrayList()

        fun add(surveyJson: String) {
            surveys.add(JsonParser.parseString(surveyJson))
        }
    }

    @JvmStatic
    fun store(backend: StandInBackend): Store = backend.state("surveys") { Store() }

    fun register(backend: StandInBackend) {
        val store = store(backend)
        backend.route("GET", "surveys") {
            Reply(200, json(mapOf("surveys" to store.surveys)))
        }
        backend.route("POST", "surveys/{surveyId}/answers") { call ->
            val answer = JsonParser.parseString(call.body).asJsonObject
            answer.addProperty("survey_id", call.param(0))
            store.answers.add(answer)
            Reply(201, json(mapOf("ok" to true)))
        }
    }
}
