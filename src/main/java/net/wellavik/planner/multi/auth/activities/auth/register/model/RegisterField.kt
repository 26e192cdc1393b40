/*
 * Names the registration form fields that checkData can be asked to check.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

enum class RegisterField {
    NAME,
    EMAIL,
    PASSWORD,
    ROLE,
    DATE,
    COUNTRY,
    CITY
}
