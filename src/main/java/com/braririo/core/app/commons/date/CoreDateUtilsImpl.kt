package com.braririo.core.app.commons.date

import java.time.Instant
import java.time.OffsetDateTime

class CoreDateUtilsImpl {

    /**
     * True when the ISO-8601 date-time, such as "2026-01-31T10:00:00Z", is already past.
     */
    fun isBeforeNow(date: String): Boolean = OffsetDateTime.parse(date).toInstant().isBefore(Instant.now())
}
