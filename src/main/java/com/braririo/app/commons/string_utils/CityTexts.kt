/*
 * Declares per-language city strings and URLs. Implementers supply three lookups by language code,
 * and the default methods apply them to the current or default language or return fixed search
 * terms.
 */
package com.braririo.app.commons.string_utils

import com.braririo.app.commons.languageUtils
import com.braririo.app.commons.language_utils.SupportedLanguagesImpl

interface CityTexts {

    fun getUrlCity(language: String): String

    fun getUrlActivities(language: String): String

    fun getCityName(language: String): String

    /**
     * Reads the current language on every call, so the results follow any later language change.
     */
    fun getCurrentUrlCity(): String = getUrlCity(languageUtils.currentLanguage)

    fun getCurrentUrlActivities(): String = getUrlActivities(languageUtils.currentLanguage)

    fun getCurrentCityName(): String = getCityName(languageUtils.currentLanguage)

    fun getDefaultCityNameSearch(): String = Texts.Default.CITY_NAME_SEARCH

    fun getDefaultCountryNameSearch(): String = Texts.Default.COUNTRY_NAME_SEARCH

    fun getDefaultUrlActivities(): String =
        getUrlActivities(SupportedLanguagesImpl().getDefaultLanguage())
}
