package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfilters

/**
 * Carries the endpoint URLs and user data that execute converts into a FiltersQueryInput.
 */
class DirectoryFiltersInput(
    getCategoryTypesUrl: String,
    getEventCategoriesUrl: String,
    getEventPreferencesUrl: String,
    getEventServicesUrl: String,
    getEventBudgetsUrl: String,
    userId: String,
    allowsEmpty: Boolean,
)
