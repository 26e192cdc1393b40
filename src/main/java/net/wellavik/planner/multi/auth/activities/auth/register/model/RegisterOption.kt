/*
 * Pairs an option id with its description text and holds no behavior.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

class RegisterOption(val id: String, val description: String)
