/*
 * Holds string constants for the city lookups, grouped by language in nested interfaces whose
 * companion objects expose them as compile-time constants. CityTextsImpl picks one group by
 * language code, and Default supplies search terms that belong to no language group.
 */
package com.braririo.app.commons.string_utils

interface Texts {

    /**
     * EN also serves as the fallback for every unmatched language code, so its values are used far
     * more widely than the other groups.
     */
    interface EN {
        companion object {
            const val GUIDE_URL = "https://www.guide-en.example"
            const val ACTIVITIES_URL = "https://www.guide-en.example/activities"
            const val CITY_NAME = "san-francisco"
        }
    }

    interface ES {
        companion object {
            const val GUIDE_URL = "https://www.guide-es.example"
            const val ACTIVITIES_URL = "https://www.guide-es.example/actividades"
            const val CITY_NAME = "san-francisco"
        }
    }

    interface FR {
        companion object {
            const val GUIDE_URL = "https://www.guide-fr.example"
            const val ACTIVITIES_URL = "https://www.guide-fr.example/activites"
            const val CITY_NAME = "san-francisco"
        }
    }

    interface IT {
        companion object {
            const val GUIDE_URL = "https://www.guide-it.example"
            const val ACTIVITIES_URL = "https://www.guide-it.example/attivita"
            const val CITY_NAME = "san-francisco"
        }
    }

    interface PT {
        companion object {
            const val GUIDE_URL = "https://www.guide-pt.example"
            const val ACTIVITIES_URL = "https://www.guide-pt.example/atividades"
            /**
             * This city name differs from the one in the other four groups, so activities URLs for
             * pt end in a different final segment.
             */
            const val CITY_NAME = "sao-francisco"
        }
    }

    interface Default {
        companion object {
            const val CITY_NAME_SEARCH = "san-francisco"
            const val COUNTRY_NAME_SEARCH = "estados-unidos"
        }
    }
}
