/*
 * Base for repositories: orchestrate runs work on the IO dispatcher, and result later awaits that
 * Deferred on the main thread and wraps the outcome in a CoreResource for a callback. Both share
 * one scope per instance, which nothing here cancels.
 */
package com.braririo.core.app.data.repositories

import android.util.Log
import com.braririo.core.app.domain.models.CoreResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Response

open class CoreBaseOrchestralRepository {

    /**
     * SupervisorJob stops one failing call from cancelling the instance's other calls.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Starts the block off the main thread.
     */
    protected fun <T> orchestrate(block: suspend () -> T): Deferred<T> =
        scope.async(Dispatchers.IO) { block() }

    /**
     * Hands the callback, on the main thread, success with the orchestration's value, or an error
     * when it gave null or threw.
     */
    protected fun <T> result(orchestration: Deferred<T?>, callback: (CoreResource<T>) -> Unit) {
        scope.launch(Dispatchers.Main) {
            val resource = try {
                orchestration.await()?.let { CoreResource.success<T>(it) } ?: CoreResource.error(NO_RESULT)
            } catch (e: Exception) {
                Log.w(TAG, "Orchestration failed", e)
                CoreResource.error(e.message ?: NO_RESULT)
            }
            callback(resource)
        }
    }

    /**
     * Only logs the request URL, status code and message; it neither throws nor returns a value.
     */
    protected fun assertResponse(response: Response<*>) {
        Log.w(TAG, "Request ${response.raw().request.url} failed: ${response.code()} ${response.message()}")
    }

    private companion object {
        const val TAG = "Orchestration"
        const val NO_RESULT = "No result"
    }
}
