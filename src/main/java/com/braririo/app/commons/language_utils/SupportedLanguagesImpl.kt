package com.braririo.app.commons.language_utils

/**
 * The languages that Texts has a variant for; English is the fallback.
 */
class SupportedLanguagesImpl {

    val languages = listOf("en", "es", "fr", "it", "pt")

    fun getDefaultLanguage(): String = "en"
}
