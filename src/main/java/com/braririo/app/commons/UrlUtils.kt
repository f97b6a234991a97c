package com.braririo.app.commons

class UrlUtils {

    /**
     * The API's base URL: the JVM system property `api.url` when set, else the default address.
     */
    val apiUrl: String
        get() = System.getProperty(API_URL_PROPERTY) ?: DEFAULT_API_URL

    companion object {
        const val API_URL_PROPERTY = "api.url"
        const val DEFAULT_API_URL = "https://api.site.example/"
    }
}

val urlUtils = UrlUtils()
