package stubs.backend

import stubs.backend.StandInBackend.Call
import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.ok
import stubs.backend.StandInBackend.Reply
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * STAND-IN for the checklist (tasks) endpoints of the app's backend: checklist home, task detail, task
 * form, create / edit / delete, done and not done, note, expense and vendor-category links, expenses,
 * and the postponed-wedding tasks. One in-memory store per server does the work: the home list groups
 * the stored tasks (by period, else by the month of their date) and counts them. Periods, task
 * categories and expense categories are the store's fixed reference lists. A task's vendor category,
 * and the deals, articles and vendors of its detail, come from HomeHandlers' directory and deals.
 */
object TaskHandlers {

    val periods = mapOf(
        1 to "12 months or more", 2 to "10 to 12 months", 3 to "7 to 9 months", 4 to "4 to 6 months",
        5 to "2 to 3 months", 6 to "The last month", 7 to "After the wedding"
    )
    val categories = mapOf(
        1 to "Ceremony", 2 to "Banquet", 3 to "Photo and video", 4 to "Music",
        5 to "Flowers and decoration", 6 to "Attire", 7 to "Guests", 8 to "Others"
    )
    /** The vendor category (HomeHandlers' directory) a task of each task category calls for. */
    private val vendorCategoryOf = mapOf(1 to "1", 2 to "3", 3 to "2", 4 to "4", 5 to "5")
    private val expenseCategories = mapOf(
        1 to "Banquet", 2 to "Ceremony", 3 to "Attire", 4 to "Photo and video", 5 to "Music", 6 to "Others"
    )
    /** The tasks a postponed wedding needs; "add postponed tasks" adds them once. */
    private val postponedTitles = listOf(
        "Choose the new date", "Confirm the new date with your vendors", "Tell your guests about the new date"
    )

    class Task(
        val id: Int, var title: String, var description: String, var date: Long?, var period: Int?,
        var category: Int, val userDefined: Boolean = true, val postponed: Boolean = false
    ) {
        var completed = false
        var note = ""
        var budgetId: Int? = null
        var vendorCategoryId: Int? = null
    }

    class Expense(val id: Int, val title: String, val categoryId: Int, val estimatedCost: Float)

    class Store {
        val tasks = LinkedHashMap<Int, Task>()
        val expenses = LinkedHashMap<Int, Expense>()
        var nextId = 1
        var postponedAdded = false
    }

    fun register(backend: StandInBackend) {
        fun on(method: String, pattern: String, handler: Store.(Call) -> Reply) =
            backend.route(method, pattern) { call ->
                val store = backend.state("tasks") { Store() }
                synchronized(store) { store.handler(call) }
            }
        val home = { HomeHandlers.store(backend) }
        // a task of the path, or 404
        fun Store.withTask(call: Call, then: (Task) -> Reply): Reply =
            call.param(0).toIntOrNull()?.let { tasks[it] }?.let(then) ?: fail(404, 404, "no task ${call.param(0)}")

        on("GET", "checklist/home") { call -> ok(home(call)) }
        on("GET", "checklist/task/form") { ok(form()) }
        on("GET", "checklist/task/budget/categories/form") { ok(expenseForm()) }
        on("GET", "checklist/task/budget/categories") {
            ok(expenseCategories.map { (id, title) -> mapOf("id" to id, "title" to title) })
        }
        on("POST", "checklist/task/budget") { call ->
            val title = call.arg("title")?.trim().orEmpty()
            val categoryId = call.arg("categoryId")?.toIntOrNull()
            val cost = call.arg("estimatedCost")?.toFloatOrNull()
            when {
                title.isEmpty() -> fail(400, 400, "title is required")
                categoryId !in expenseCategories -> fail(400, 400, "unknown expense category")
                cost == null || cost < 0 -> fail(400, 400, "estimatedCost must be a positive number")
                else -> Expense(nextId++, title, categoryId!!, cost).let { expenses[it.id] = it; ok(expenseJson(it)) }
            }
        }
        on("POST", "checklist/task") { call ->
            readTask(call) { title, description, date, period, category ->
                val task = Task(nextId++, title, description, date, period, category)
                tasks[task.id] = task
                ok(mapOf("task" to taskJson(task)))
            }
        }
        on("GET", "checklist/task/{id}/form") { call -> withTask(call) { ok(form()) } }
        on("GET", "checklist/task/{id}") { call -> withTask(call) { ok(detail(it, call, home())) } }
        on("PUT", "checklist/task/{id}") { call ->
            withTask(call) { task ->
                readTask(call) { title, description, date, period, category ->
                    task.title = title
                    task.description = description
                    task.date = date
                    task.period = period
                    task.category = category
                    ok(mapOf("task" to taskJson(task)))
                }
            }
        }
        on("DELETE", "checklist/task/{id}") { call -> withTask(call) { tasks.remove(it.id); ok(true) } }
        on("POST", "checklist/task/{id}/note") { call ->
            withTask(call) { it.note = call.arg("text").orEmpty(); ok(true) }
        }
        on("POST", "checklist/task/{id}/budget/link") { call ->
            withTask(call) { task ->
                val budget = call.arg("idBudget")?.toIntOrNull()?.let { expenses[it] }
                if (budget == null) fail(404, 404, "no expense ${call.arg("idBudget")}")
                else { task.budgetId = budget.id; ok(detail(task, call, home())) }
            }
        }
        on("DELETE", "checklist/task/{id}/budget/link") { call ->
            withTask(call) { task -> task.budgetId = null; ok(detail(task, call, home())) }
        }
        on("POST", "checklist/task/{id}/vendor/category/link") { call ->
            withTask(call) { task ->
                val id = call.arg("idCategory")?.toIntOrNull()
                if ("$id" !in home().categories) fail(404, 404, "no category ${call.arg("idCategory")}")
                else { task.vendorCategoryId = id; ok(detail(task, call, home())) }
            }
        }
        on("DELETE", "checklist/task/{id}/vendor/category/link") { call ->
            withTask(call) { task -> task.vendorCategoryId = null; ok(detail(task, call, home())) }
        }
        on("PATCH", "tools/main/tasks/{id}") { call ->
            withTask(call) { task ->
                when (call.arg("status")) {
                    "1" -> { task.completed = true; ok(true) }
                    "0" -> { task.completed = false; ok(true) }
                    else -> fail(400, 400, "status must be 0 or 1")
                }
            }
        }
        on("GET", "checklist/postponedModal") {
            ok(
                mapOf(
                    "title" to "Has your wedding been postponed?",
                    "description" to "We will add these tasks to your checklist",
                    "taskList" to if (postponedAdded) emptyList() else postponedTitles,
                    "buttonTitle" to "Add tasks"
                )
            )
        }
        on("POST", "checklist/addPostponedTasks") {
            if (!postponedAdded) {
                postponedAdded = true
                postponedTitles.forEach { title ->
                    val task = Task(nextId++, title, "", null, null, categories.keys.last(), userDefined = false, postponed = true)
                    tasks[task.id] = task
                }
            }
            ok(true)
        }
    }

    /** Reads and checks the create / edit form: a title, a known category, and a date or a known period. */
    private fun readTask(call: Call, then: (String, String, Long?, Int?, Int) -> Reply): Reply {
        val title = call.arg("title")?.trim().orEmpty()
        val category = call.arg("category")?.toIntOrNull()
        val period = call.arg("period")?.toIntOrNull()
        val date = call.arg("date")?.let {
            runCatching { LocalDate.parse(it).atStartOfDay().toEpochSecond(ZoneOffset.UTC) }.getOrNull()
                ?: return fail(400, 400, "date must be yyyy-MM-dd")
        }
        return when {
            title.isEmpty() -> fail(400, 400, "title is required")
            category !in categories -> fail(400, 400, "unknown category")
            period != null && period !in periods -> fail(400, 400, "unknown period")
            period == null && date == null -> fail(400, 400, "a date or a period is required")
            else -> then(title, call.arg("description").orEmpty(), date, period, category!!)
        }
    }

    private fun Store.home(call: Call): Map<String, Any?> {
        val groups = tasks.values.groupBy { groupOf(it) }.toSortedMap(compareBy { it.first })
        return mapOf(
            "header" to mapOf("totalTasks" to tasks.size, "completedTasks" to tasks.values.count { it.completed }),
            "postponementBanner" to if (postponedAdded) null
            else mapOf("title" to "Has your wedding been postponed?", "buttonTitle" to "Add tasks"),
            "taskGroups" to groups.map { (group, list) ->
                mapOf(
                    "toast" to "",
                    "title" to group.second,
                    "subtitle" to "${list.count { it.completed }}/${list.size}",
                    "tasks" to list.map { taskJson(it) }
                )
            },
            "trackingInfo" to tracking(call, "checklist/home")
        )
    }

    /** The group a task is listed under: postponement first, then by period, then by due month. */
    private fun groupOf(task: Task): Pair<Long, String> = when {
        task.postponed -> 0L to "Postponed wedding"
        task.period != null -> task.period!!.toLong() to periods.getValue(task.period!!)
        else -> Instant.ofEpochSecond(task.date!!).atOffset(ZoneOffset.UTC).let {
            100L + it.year * 12 + it.monthValue to it.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH))
        }
    }

    private fun taskJson(task: Task): MutableMap<String, Any?> = linkedMapOf(
        "id" to task.id,
        "title" to task.title,
        "category" to idText(task.category, categories),
        "date" to task.date,
        "completed" to task.completed,
        "overdue" to (!task.completed && task.date != null &&
            task.date!! < LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC)),
        "isUserDefined" to task.userDefined,
        "isEssential" to false,
        "isPostponed" to task.postponed,
        "banner" to null
    )

    private fun Store.detail(task: Task, call: Call, home: HomeHandlers.HomeStore): Map<String, Any?> {
        // the vendor category linked, else the one of the task's category: its deals and vendors
        val vendorCategory = task.vendorCategoryId?.toString() ?: vendorCategoryOf[task.category]
        val deals = home.deals.filter { deal -> !deal.optedIn && home.directory.any { it.name == deal.name && it.categoryId == vendorCategory } }
        val taskDetail = taskJson(task).apply {
            remove("isPostponed")
            put("description", task.description)
            put("note", task.note)
            put("period", task.period?.let { idText(it, periods) })
            put("isPostponement", task.postponed)
            // 1 shows the "add" button, 2 the linked card
            put("relatedVendorCategoryState", if (task.vendorCategoryId == null) 1 else 2)
            put("relatedBudgetState", if (task.budgetId == null) 1 else 2)
            put("banner", deals.takeIf { it.isNotEmpty() }?.let {
                mapOf("deals" to mapOf("title" to "Deals for this task", "subtitle" to home.categories[vendorCategory],
                    "link" to mapOf("title" to "See all deals", "url" to home.url("deals")),
                    "items" to it.map { deal -> mapOf("id" to deal.id, "title" to deal.title, "description" to deal.description,
                        "image" to home.url("img/deal${deal.id}.jpg")) }))
            })
        }
        return mapOf(
            "taskDetail" to taskDetail,
            "relatedVendorCategory" to task.vendorCategoryId?.let {
                mapOf(
                    "category" to mapOf("id" to it, "title" to home.categories["$it"], "icon" to null),
                    "buttonLink" to null,
                    "linkText" to "Search vendors",
                    "boxTitle" to home.categories["$it"],
                    "boxSubtitle" to "",
                    "vendor" to null,
                    "categoryTrackingName" to home.categories["$it"]
                )
            },
            "relatedBudget" to task.budgetId?.let { expenses[it] }?.let { expenseJson(it) },
            "relatedArticles" to vendorCategory?.let { id ->
                mapOf("title" to "Read more", "viewAll" to mapOf("title" to "See all articles", "url" to home.url("articles")),
                    "articles" to listOf(mapOf("title" to "How to choose your ${home.categories[id]}", "category" to home.categories[id],
                        "imageURL" to home.url("img/category$id.jpg"), "link" to home.url("articles/category/$id"))))
            },
            "savedVendors" to vendorCategory?.let { id ->
                mapOf("title" to "Your vendors", "link" to mapOf("title" to "Manage vendors", "url" to home.url("tools/vendors")),
                    "vendors" to listOfNotNull(home.team[id]).map { member ->
                        mapOf("id" to member.vendor.id.toInt(), "name" to member.vendor.name, "location" to member.vendor.town,
                            "vendorImageURL" to home.url("img/${member.vendor.id}.jpg"), "vendorURL" to home.vendorUrl(member.vendor))
                    })
            },
            "recommendedVendors" to vendorCategory?.let { home.suggestions(it) + ("title" to "Recommended vendors") },
            "searchMultileadVendors" to null,
            "trackingInfo" to tracking(call, "checklist/task/${task.id}")
        )
    }

    private fun form() = mapOf(
        "periods" to periods.map { idText(it.key, periods) },
        "categories" to categories.map { idText(it.key, categories) }
    )

    private fun Store.expenseForm() = mapOf(
        "title" to "Related expense",
        "subtitle" to "Choose the expense of this task",
        "newExpenseTitle" to "New expense",
        "categories" to expenseCategories.map { (id, title) ->
            mapOf(
                "title" to title,
                "budgets" to expenses.values.filter { it.categoryId == id }.map { mapOf("id" to it.id, "title" to it.title) }
            )
        }
    )

    private fun expenseJson(expense: Expense) = mapOf(
        "id" to expense.id,
        "title" to expense.title,
        "categoryTitle" to expenseCategories[expense.categoryId],
        "editLink" to null,
        "paidTitle" to "Paid",
        "paid" to "0.00",
        "estimatedCostTitle" to "Estimated cost",
        "estimatedCost" to String.format(Locale.ROOT, "%.2f", expense.estimatedCost)
    )

    private fun idText(id: Int, names: Map<Int, String>) = mapOf("id" to id, "text" to names[id])

    private fun tracking(call: Call, page: String) =
        mapOf("url" to "https://" + (call.headers["Host"]?.firstOrNull() ?: "localhost") + "/tracking/" + page)
}
