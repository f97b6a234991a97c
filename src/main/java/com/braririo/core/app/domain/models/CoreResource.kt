/*
 * Outcome handed to repository callbacks: success carries data and no message, error carries a
 * message and null data.
 */
package com.braririo.core.app.domain.models

data class CoreResource<out T>(
    val status: Status,
    val data: T?,
    val message: String?
) {

    enum class Status { SUCCESS, ERROR }

    companion object {
        fun <T> success(data: T): CoreResource<T> = CoreResource(Status.SUCCESS, data, null)

        fun <T> error(message: String?): CoreResource<T> = CoreResource(Status.ERROR, null, message)
    }
}
