/*
 * Lists the website card stages, each tied to its string value.
 */
package net.wellavik.domain.homescreen.websites

enum class WebsiteStage(val value: String){
    WEBSITE_EMPTY("step0"),
    WEBSITE_CUSTOMIZATION("step1"),
    WEBSITE_CREATED("step2")
}
