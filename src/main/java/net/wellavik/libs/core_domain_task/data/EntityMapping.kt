/*
 * Converts the nullable remote response models for tasks, task lists, task forms and task details
 * into domain entities whose fields are filled in. Each extension function reads one remote object
 * and passes its fields to the matching domain constructor. Missing strings become empty, missing
 * ids and counts become 0 or -1, and missing flags become false. Missing tracking JSON becomes a
 * new empty JsonObject, and most missing nested objects become a default-constructed entity. The
 * response mappers delegate nested parts to the smaller mappers for category, period, banner,
 * image-or-button and vendor. The functions keep no state, so they can be called in any order.
 */
package net.wellavik.libs.core_domain_task.data

import com.google.gson.JsonObject
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteArticleEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBannerEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteBudgetEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteExpenseListEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteRecommendedVendorsEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteRelatedArticlesEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteRelatedVendorCategoryEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteSavedVendorsEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteSearchMultileadVendorsEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteTaskItemEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.RemoteVendorEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.task.RemoteTaskResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteCategoryEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemotePeriodEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.taskformdata.RemoteTaskFormResponseEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteHeaderEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteTaskListResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.BannerEntity
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.entities.RecommendedVendorsEntity
import net.wellavik.libs.core_domain_task.domain.entities.RelatedArticlesEntity
import net.wellavik.libs.core_domain_task.domain.entities.RelatedVendorCategoryEntity
import net.wellavik.libs.core_domain_task.domain.entities.SavedVendorsEntity
import net.wellavik.libs.core_domain_task.domain.entities.SearchMultileadVendorsEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskItemEntity
import net.wellavik.libs.core_domain_task.domain.entities.TitlePriceEntity
import net.wellavik.libs.core_domain_task.domain.entities.VendorEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.CategoryEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.PeriodEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.HeaderEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.ImageOrButtonEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskGroupEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity

/**
 * Each of the five banner variants is built only when the remote object carries it; an absent
 * variant is passed on as null rather than replaced by a default, so a banner normally has some
 * variants null. Nested images and buttons inside a present variant do fall back to a default
 * ImageOrButtonEntity.
 */
fun RemoteBannerEntity.toBannerEntity(): BannerEntity {
    return BannerEntity(
        accommodation = accommodation?.let {
            // subtitle is handed over exactly as received, without orEmpty, unlike every other
            // string in this variant. Missing check-in and check-out times both become 0L.
            BannerEntity.Accommodation(
                title = it.title.orEmpty(),
                subtitle = it.subtitle,
                zipCode = it.zipCode.orEmpty(),
                checkIn = it.checkIn ?: 0L,
                checkOut = it.checkOut ?: 0L,
                button = it.button?.toImageOrButtonEntity() ?: ImageOrButtonEntity()
            )
        },
        generic = generic?.let {
            // subtitleImage is read as a plain string here, while image goes through
            // toImageOrButtonEntity.
            BannerEntity.Generic(
                title = it.title.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                image = it.image?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
                button = it.button?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
                subtitleImage = it.subtitleImage.orEmpty()
            )
        },
        website = website?.let {
            // The website variant reuses the shared image-or-button mapper only for its button;
            // imageUrl stays a plain string.
            BannerEntity.Website(
                imageUrl = it.imageUrl.orEmpty(),
                title = it.title.orEmpty(),
                button = it.button?.toImageOrButtonEntity() ?: ImageOrButtonEntity()
            )
        },
        button = button?.let {
            // The button variant maps title and url directly and does not use ImageOrButtonEntity,
            // so it carries no tracking params.
            BannerEntity.Button(
                title = it.title.orEmpty(),
                url = it.url.orEmpty()
            )
        },
        deals = deals?.let {
            // A missing deals list becomes empty. A deal without an id gets -1, so a missing id
            // can be told apart from a real id of 0.
            BannerEntity.Deals(
                title = it.title.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                link = it.link?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
                deals = it.deals?.map { item ->
                    BannerEntity.Deals.Item(
                        dealId = item.dealId ?: -1,
                        title = item.title.orEmpty(),
                        description = item.description.orEmpty(),
                        imageUrl = item.imageUrl.orEmpty()
                    )
                } ?: emptyList()
            )
        }
    )
}

/**
 * The remote budget's flat paid and estimated-cost fields are regrouped into two TitlePriceEntity
 * pairs. For example, paidTitle "Paid" and paidPrice "500" become paid = TitlePriceEntity("Paid",
 * "500"). A missing budgetId becomes -1 here but 0 in toExpenseBudgetEntity.
 */
fun RemoteBudgetEntity.toBudgetEntity(): BudgetEntity {
    return BudgetEntity(
        budgetId = budgetId ?: -1,
        title = title.orEmpty(),
        category = category.orEmpty(),
        editLink = editLink?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        paid = TitlePriceEntity(
            title = paidTitle.orEmpty(),
            price = paidPrice.orEmpty()
        ),
        estimatedCost = TitlePriceEntity(
            title = estimatedCostTitle.orEmpty(),
            price = estimatedCostPrice.orEmpty()
        )
    )
}

/**
 * Innermost level of the expense list: a budget with no id gets 0 and a missing title becomes
 * empty.
 */
fun RemoteExpenseListEntity.Budget.toExpenseBudgetEntity(): ExpenseListEntity.Budget {
    return ExpenseListEntity.Budget(
        budgetId = budgetId ?: 0,
        title = title.orEmpty()
    )
}

/**
 * Maps one category and each of its budgets; a null budgets list becomes an empty list rather than
 * null.
 */
fun RemoteExpenseListEntity.Category.toExpenseCategoryEntity(): ExpenseListEntity.Category {
    return ExpenseListEntity.Category(
        title = title.orEmpty(),
        budgets = budgets?.map { it.toExpenseBudgetEntity() } ?: emptyList()
    )
}

/**
 * Walks the three levels, list to category to budget, turning each missing list into an empty one.
 * A response with no categories still yields a usable entity with empty strings.
 */
fun RemoteExpenseListEntity.toExpenseListEntity(): ExpenseListEntity {
    return ExpenseListEntity(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        linkTitle = linkTitle.orEmpty(),
        categories = categories?.map { it.toExpenseCategoryEntity() } ?: emptyList()
    )
}

/**
 * Category ids here are strings, so a missing id becomes an empty string, not 0.
 */
fun RemoteRecommendedVendorsEntity.VendorCategory.toRecommendedVendorCategoryEntity(): RecommendedVendorsEntity.VendorCategory {
    return RecommendedVendorsEntity.VendorCategory(
        title = title.orEmpty(),
        categoryId = categoryId.orEmpty(),
        thumbnailId = thumbnailId.orEmpty(),
        trackingParams = trackingParams ?: JsonObject()
    )
}

/**
 * A vendor with no rating gets -1.0f, not 0, so "unrated" stays distinct from a real rating of
 * zero. A missing review count becomes 0.
 */
fun RemoteRecommendedVendorsEntity.VendorItem.toRecommendedVendorItemEntity(): RecommendedVendorsEntity.VendorItem {
    return RecommendedVendorsEntity.VendorItem(
        title = title.orEmpty(),
        image = image.orEmpty(),
        url = url.orEmpty(),
        location = location.orEmpty(),
        match = match.orEmpty(),
        rating = rating ?: -1.0f,
        numOfReviews = numOfReviews ?: 0,
        trackingParams = trackingParams ?: JsonObject()
    )
}

/**
 * Each missing list becomes empty, and the button falls back to a default ImageOrButtonEntity.
 * Tracking params on the block, its categories and its items each get their own empty JsonObject
 * when missing.
 */
fun RemoteRecommendedVendorsEntity.toRecommendedVendorsEntity(): RecommendedVendorsEntity {
    return RecommendedVendorsEntity(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        button = button?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        categories = categories?.map { it.toRecommendedVendorCategoryEntity() } ?: emptyList(),
        items = items?.map { it.toRecommendedVendorItemEntity() } ?: emptyList(),
        trackingParams = trackingParams ?: JsonObject()
    )
}

/**
 * Every field is a plain string, and a missing one becomes empty.
 */
fun RemoteArticleEntity.toRelatedArticleEntity(): RelatedArticlesEntity.Article {
    return RelatedArticlesEntity.Article(
        title = title.orEmpty(),
        category = category.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        link = link.orEmpty()
    )
}

/**
 * A missing viewAll link becomes a default ImageOrButtonEntity, and a missing articles list
 * becomes empty.
 */
fun RemoteRelatedArticlesEntity.toRelatedArticlesEntity(): RelatedArticlesEntity {
    return RelatedArticlesEntity(
        title = title.orEmpty(),
        viewAll = viewAll?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        articles = articles?.map { it.toRelatedArticleEntity() } ?: emptyList()
    )
}

/**
 * Category fields are read through the nullable category object. When it is absent, the id becomes
 * 0 and the title and icon become empty strings, but the rest of the box is still mapped.
 * nameForTracking comes from categoryNameForTracking, not from the category object.
 */
fun RemoteRelatedVendorCategoryEntity.toRelatedVendorCategoryEntity(): RelatedVendorCategoryEntity {
    // A missing vendor becomes a default VendorEntity rather than null.
    return RelatedVendorCategoryEntity(
        id = category?.categoryId ?: 0,
        title = category?.title.orEmpty(),
        nameForTracking = categoryNameForTracking.orEmpty(),
        iconName = category?.iconName.orEmpty(),
        buttonLink = buttonLink?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        linkTitle = linkTitle.orEmpty(),
        boxTitle = boxTitle.orEmpty(),
        boxSubtitle = boxSubtitle.orEmpty(),
        vendor = vendor?.toVendorEntity() ?: VendorEntity()
    )
}

/**
 * Each saved vendor goes through toVendorEntity, so a missing rate becomes -1.0f for every vendor
 * in the list.
 */
fun RemoteSavedVendorsEntity.toSavedVendorsEntity(): SavedVendorsEntity {
    return SavedVendorsEntity(
        title = title.orEmpty(),
        link = link?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        vendors = vendors?.map { it.toVendorEntity() } ?: emptyList()
    )
}

/**
 * A missing link becomes a default ImageOrButtonEntity, and missing title or imageUrl becomes
 * empty.
 */
fun RemoteSearchMultileadVendorsEntity.toSearchMultileadVendorsEntity(): SearchMultileadVendorsEntity {
    return SearchMultileadVendorsEntity(
        title = title.orEmpty(),
        link = link?.toImageOrButtonEntity() ?: ImageOrButtonEntity(),
        imageUrl = imageUrl.orEmpty()
    )
}

/**
 * Missing scalars fall back to fixed defaults: 0 for ids, 0L for the date, false for every flag. A
 * task with no date and one dated at epoch 0 therefore map to the same value.
 */
fun RemoteTaskDetailEntity.toTaskDetailEntity(): TaskDetailEntity {
    // Missing state codes are passed to fromInt as 0, so the enum chosen for an absent state is
    // whatever fromInt returns for 0.
    return TaskDetailEntity(
        taskId = taskId ?: 0,
        title = title.orEmpty(),
        description = description.orEmpty(),
        note = note.orEmpty(),
        category = category?.toCategoryEntity() ?: CategoryEntity(),
        date = date ?: 0L,
        period = period?.toPeriodEntity() ?: PeriodEntity(),
        banner = banner?.toBannerEntity() ?: BannerEntity(),
        isCompleted = isCompleted ?: false,
        isUserDefined = isUserDefined ?: false,
        isEssential = isEssential ?: false,
        isPostponement = isPostponement ?: false,
        overdue = overdue ?: false,
        relatedVendorCategoryState = TaskDetailEntity.VendorCategoryState.fromInt(
            relatedVendorCategoryState ?: 0
        ),
        relatedBudgetState = TaskDetailEntity.BudgetState.fromInt(relatedBudgetState ?: 0)

    )
}

/**
 * Top-level mapper for the task detail screen. Every section falls back to a default-constructed
 * entity when missing, so no section of the result is null even if the response carried only the
 * task itself.
 */
fun RemoteTaskDetailResponseEntity.toTaskDetailResponseEntity(): TaskDetailResponseEntity {
    // Each section is mapped on its own, so one missing section does not affect the others.
    return TaskDetailResponseEntity(
        taskDetail = taskDetail?.toTaskDetailEntity() ?: TaskDetailEntity(),
        relatedVendorCategory = relatedVendorCategory?.toRelatedVendorCategoryEntity()
            ?: RelatedVendorCategoryEntity(),
        relatedBudget = relatedBudget?.toBudgetEntity() ?: BudgetEntity(),
        relatedArticles = relatedArticles?.toRelatedArticlesEntity() ?: RelatedArticlesEntity(),
        savedVendors = savedVendors?.toSavedVendorsEntity() ?: SavedVendorsEntity(),
        recommendedVendors = recommendedVendors?.toRecommendedVendorsEntity()
            ?: RecommendedVendorsEntity(),
        searchMultileadVendors = searchMultileadVendors?.toSearchMultileadVendorsEntity()
            ?: SearchMultileadVendorsEntity(),
        trackingInfo = trackingInfo ?: JsonObject()
    )
}

/**
 * Applies the same fallbacks as toTaskDetailEntity for the fields the two share. Task-list items
 * and the single-task response reach this logic along different paths.
 */
fun RemoteTaskItemEntity.toTaskItemEntity(): TaskItemEntity {
    return TaskItemEntity(
        taskId = taskId ?: 0,
        isCompleted = isCompleted ?: false,
        title = title.orEmpty(),
        category = category?.toCategoryEntity() ?: CategoryEntity(),
        isUserDefined = isUserDefined ?: false,
        date = date ?: 0L,
        isOverdue = isOverdue ?: false,
        isEssential = isEssential ?: false,
        isPostponed = isPostponed ?: false,
        banner = banner?.toBannerEntity() ?: BannerEntity()
    )
}

/**
 * A missing rate becomes -1.0f and a missing id or review count becomes 0. Callers that show a
 * rating need to treat -1.0f as absent.
 */
fun RemoteVendorEntity.toVendorEntity(): VendorEntity {
    return VendorEntity(
        id = id ?: 0,
        name = name.orEmpty(),
        numOfReviews = numOfReviews ?: 0,
        rate = rate ?: -1.0f,
        location = location.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        url = url.orEmpty()
    )
}

/**
 * Builds the TaskItemEntity inline rather than calling toTaskItemEntity, reading each field
 * through the nullable task. When task is null, every field takes its default: id 0, date 0L, all
 * flags false. A change to the fallbacks in toTaskItemEntity has to be repeated here to keep the
 * two in step.
 */
fun RemoteTaskResponseEntity.toTaskResponseEntity(): TaskResponseEntity {
    return TaskResponseEntity(
        task = TaskItemEntity(
            taskId = task?.taskId ?: 0,
            isCompleted = task?.isCompleted ?: false,
            title = task?.title.orEmpty(),
            category = task?.category?.toCategoryEntity() ?: CategoryEntity(),
            isUserDefined = task?.isUserDefined ?: false,
            date = task?.date ?: 0L,
            isOverdue = task?.isOverdue ?: false,
            isEssential = task?.isEssential ?: false,
            isPostponed = task?.isPostponed ?: false,
            banner = task?.banner?.toBannerEntity() ?: BannerEntity()
        )
    )
}

/**
 * A missing id becomes 0 and missing text becomes empty. Task items and form data share this
 * mapper.
 */
fun RemoteCategoryEntity.toCategoryEntity(): CategoryEntity {
    return CategoryEntity(
        id = id ?: 0,
        text = text.orEmpty()
    )
}

/**
 * Same fallbacks as toCategoryEntity, 0 for the id and empty text.
 */
fun RemotePeriodEntity.toPeriodEntity(): PeriodEntity {
    return PeriodEntity(
        id = id ?: 0,
        text = text.orEmpty()
    )
}

/**
 * The remote lists may contain null elements; mapNotNull drops them instead of turning them into
 * default entities. For example, periods [p1, null, p2] yield two PeriodEntity values. A null list
 * becomes empty.
 */
fun RemoteTaskFormResponseEntity.toTaskFormResponseEntity(): TaskFormResponseEntity {
    return TaskFormResponseEntity(
        periods = periods?.mapNotNull { it?.toPeriodEntity() } ?: emptyList(),
        categories = categories?.mapNotNull { it?.toCategoryEntity() } ?: emptyList()
    )
}

/**
 * Shared by nearly every mapper above for links, buttons and images. A missing trackingParams
 * becomes a new empty JsonObject, so callers never receive null tracking data.
 */
fun RemoteImageOrButtonEntity.toImageOrButtonEntity(): ImageOrButtonEntity {
    return ImageOrButtonEntity(
        title = title.orEmpty(),
        url = url.orEmpty(),
        trackingParams = trackingParams ?: JsonObject()
    )
}

/**
 * The header is always built, even when the remote header is null, and then reports 0 total and 0
 * completed tasks. The postponement banner, by contrast, stays null when absent.
 */
fun RemoteTaskListResponseEntity.toTaskListResponseEntity(): TaskListResponseEntity {
    return TaskListResponseEntity(
        header = HeaderEntity(
            totalTasks = header?.totalTasks ?: 0,
            completedTasks = header?.completedTasks ?: 0
        ),
        postponementBanner = postponementBanner?.let {
            // Only title and buttonTitle are carried over, and missing values become empty
            // strings.
            TaskListResponseEntity.PostponementBannerEntity(
                title = it.title.orEmpty(),
                buttonTitle = it.buttonTitle.orEmpty()
            )
        },
        taskGroups = taskGroups?.map { group ->
            TaskGroupEntity(
                title = group.title.orEmpty(),
                subtitle = group.subtitle.orEmpty(),
                toast = group.toast.orEmpty(),
                items = group.items?.map { it.toTaskItemEntity() } ?: emptyList()
            )
        } ?: emptyList(),
        trackingInfo = trackingInfo ?: JsonObject()
    )
}
