/*
 * Maps a language code to city strings from Texts. Each lookup lowercases the code, matches es,
 * fr, it or pt, and falls back to the EN constants for anything else, including an empty string.
 */
package com.braririo.app.commons.string_utils

class CityTextsImpl : CityTexts {

    override fun getUrlCity(language: String): String =
        when(language.toLowerCase()) {
            "es" -> Texts.ES.GUIDE_URL
            "fr" -> Texts.FR.GUIDE_URL
            "it" -> Texts.IT.GUIDE_URL
            "pt" -> Texts.PT.GUIDE_URL
            else -> Texts.EN.GUIDE_URL
        }

    /**
     * Joins the activities URL and the city name with a slash. For example, "PT" is lowercased to
     * "pt" and yields PT's ACTIVITIES_URL, then "/", then PT's CITY_NAME.
     */
    override fun getUrlActivities(language: String): String =
        when(language.toLowerCase()) {
            "es" -> "${Texts.ES.ACTIVITIES_URL}/${Texts.ES.CITY_NAME}"
            "fr" -> "${Texts.FR.ACTIVITIES_URL}/${Texts.FR.CITY_NAME}"
            "it" -> "${Texts.IT.ACTIVITIES_URL}/${Texts.IT.CITY_NAME}"
            "pt" -> "${Texts.PT.ACTIVITIES_URL}/${Texts.PT.CITY_NAME}"
            else -> "${Texts.EN.ACTIVITIES_URL}/${Texts.EN.CITY_NAME}"
        }

    override fun getCityName(language: String): String =
        when(language.toLowerCase()) {
            "es" -> Texts.ES.CITY_NAME
            "fr" -> Texts.FR.CITY_NAME
            "it" -> Texts.IT.CITY_NAME
            "pt" -> Texts.PT.CITY_NAME
            else -> Texts.EN.CITY_NAME
        }
}
