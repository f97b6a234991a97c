/*
 * Checks how CityTextsImpl picks a language. The current-language getters follow
 * Locale.getDefault() and fall back to English for an unsupported language such as German. The
 * getters that take a code ignore its case and fall back to English for empty or unknown codes.
 * The default activities URL stays English under any locale.
 */
package com.braririo.app.commons.string_utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CityTextsTest {

    private val cityTexts: CityTexts = CityTextsImpl()

    @Test
    fun currentTextsFollowTheDeviceLanguage() {
        // Only the language part counts, so pt-BR gives the Portuguese URL.
        Locale.setDefault(Locale("pt", "BR"))
        assertEquals("https://www.guide-pt.example/atividades/sao-francisco", cityTexts.getCurrentUrlActivities())

        Locale.setDefault(Locale.GERMANY)
        assertEquals(Texts.EN.GUIDE_URL, cityTexts.getCurrentUrlCity())
        assertEquals("https://www.guide-en.example/activities/san-francisco", cityTexts.getCurrentUrlActivities())
        assertEquals(Texts.EN.CITY_NAME, cityTexts.getCurrentCityName())
    }

    @Test
    fun languageCodesMatchIgnoringCaseAndFallBackToEnglish() {
        assertEquals(Texts.ES.GUIDE_URL, cityTexts.getUrlCity("ES"))
        assertEquals(Texts.EN.GUIDE_URL, cityTexts.getUrlCity(""))
        assertEquals(Texts.EN.CITY_NAME, cityTexts.getCityName("xx"))
    }

    @Test
    fun defaultActivitiesUrlIgnoresTheDeviceLanguage() {
        Locale.setDefault(Locale.ITALY)
        val italian = cityTexts.getDefaultUrlActivities()
        Locale.setDefault(Locale.FRANCE)
        assertEquals("https://www.guide-en.example/activities/san-francisco", italian)
        assertEquals(italian, cityTexts.getDefaultUrlActivities())
    }
}
