/*
 * Runs the app's HTTP stack against one MockWebServer for the whole class, whose URL goes into the
 * api.url property that UrlUtils reads. The tests check the language and user-agent headers on
 * requests made through coreApi and through the interceptor on a bare OkHttp client. They also
 * check that a dropped connection is recorded once and still thrown to the caller.
 */
package com.braririo.app.data.api

import com.braririo.core.app.commons.coreApi
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.api.impl.CoreApiManagerImpl
import com.braririo.core.modules.location_activity.data.api.CoreAuthTokenRequestModel
import com.braririo.core.newApp.common.trackErrors.crash.CoreCrash
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @Test
    fun appClientSendsLanguageAndUserAgentHeaders() = runBlocking {
        Locale.setDefault(Locale.FRANCE)
        // One enqueued reply serves one request; Gson maps this body onto CoreAuthTokenModel.
        server.enqueue(MockResponse().setBody("""{"token":"t","expiresIn":"2030-01-01T00:00:00Z"}"""))

        val token = coreApi.coreApiAuth.getTokenSuspend(CoreAuthTokenRequestModel("id", "secret"))

        val request = server.takeRequest()
        assertEquals("/auth/token", request.path)
        // fr is a supported language, so it is sent unchanged.
        assertEquals("fr", request.getHeader("Accept-Language"))
        assertEquals(USER_AGENT, request.getHeader("User-Agent"))
        assertEquals("t", token.token)
    }

    @Test
    fun interceptorSetsTheHeadersOnAPlainClient() {
        // Japanese is not supported, so Accept-Language falls back to en.
        Locale.setDefault(Locale.JAPAN)
        server.enqueue(MockResponse())
        val client = OkHttpClient.Builder().addInterceptor(AcceptLanguageHeaderInterceptor()).build()

        // close() frees the connection even though the body is never read.
        client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()

        val request = server.takeRequest()
        assertEquals("en", request.getHeader("Accept-Language"))
        assertEquals(USER_AGENT, request.getHeader("User-Agent"))
    }

    @Test
    fun failedCallIsRecordedThenThrown() = runBlocking {
        val recorded = mutableListOf<Throwable>()
        val crash = object : CoreCrash {
            override fun recordException(throwable: Throwable) {
                recorded += throwable
            }
        }
        // DISCONNECT_AT_START closes the socket before any reply, which OkHttp reports as an
        // IOException.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        // Built directly so that the test's own CoreCrash gets the recorded errors.
        val api = CoreApiManagerImpl(crash, false, USER_AGENT).getInstance(CoreApiAuth::class.java, server.url("/").toString())

        try {
            api.getTokenSuspend(CoreAuthTokenRequestModel("id", "secret"))
            fail("the call should fail")
        } catch (e: IOException) {
            // single() proves the error was recorded exactly once, and assertSame proves that the
            // caller got that very exception.
            assertSame(e, recorded.single())
        }
    }

    companion object {
        private const val USER_AGENT = "tourguide-android-app/4.2.7-build.697/com.example.cityguide"
        private val server = MockWebServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start()
            System.setProperty("api.url", server.url("/").toString())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()
    }
}
