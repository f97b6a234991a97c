/*
 * Checks that site links resolve to DeepLinkManager and what it does with them. A two-segment link
 * is shown in its WebView with both segments as extras, a three-segment link finishes the
 * activity, and a one-segment link matches a template with one parameter.
 */
package com.braririo.app.presentation.deep_links

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkManagerTest {

    private fun open(link: String): DeepLinkManager {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val resolved = RuntimeEnvironment.getApplication()
            .packageManager.queryIntentActivities(intent, 0).single()
        assertEquals(DeepLinkManager::class.java.name, resolved.activityInfo.name)
        // setup() runs create through resume, so by now onCreate has either finished the activity
        // or set the WebView.
        return Robolectric.buildActivity(DeepLinkManager::class.java, intent).setup().get()
    }

    @Test
    fun siteLinkIsShownInTheApp() {
        val link = "https://www.site-it.example/san-francisco/tour/"

        val activity = open(link)

        assertFalse(activity.isFinishing)
        // Robolectric's shadows expose the view given to setContentView and the last URL loaded.
        val webView = shadowOf(activity).contentView as WebView
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        assertEquals("san-francisco", activity.intent.getStringExtra("paramA"))
        assertEquals("tour", activity.intent.getStringExtra("paramB"))
    }

    @Test
    fun linkWithThreeSegmentsIsNotHandled() {
        assertTrue(open("https://www.site-es.example/a/b/c").isFinishing)
    }

    @Test
    fun oneSegmentLinkIsMatchedByItsOwnTemplate() {
        val link = "https://www.site-pt.example/passeios"

        val entry = DeepLinkActivityDetailsModuleLoader().parseUri(link)

        assertEquals(mapOf("paramA" to "passeios"), entry.getParameters(link))
    }
}
