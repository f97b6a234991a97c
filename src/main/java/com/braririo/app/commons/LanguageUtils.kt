package com.braririo.app.commons

import com.braririo.app.commons.language_utils.SupportedLanguagesImpl
import java.util.Locale

class LanguageUtils(private val supportedLanguages: SupportedLanguagesImpl = SupportedLanguagesImpl()) {

    /**
     * The device's language when it is supported, else the default one; read again on every call.
     */
    val currentLanguage: String
        get() = Locale.getDefault().language.takeIf { it in supportedLanguages.languages }
            ?: supportedLanguages.getDefaultLanguage()
}

val languageUtils = LanguageUtils()
