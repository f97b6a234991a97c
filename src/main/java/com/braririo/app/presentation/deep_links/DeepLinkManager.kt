package com.braririo.app.presentation.deep_links

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/**
 * Opens links to the site in the app: a link that the loader matches is shown in a WebView, with
 * the template's parameters (paramA, paramB) put into the intent's extras.
 */
class DeepLinkManager : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data?.toString()
        val entry = uri?.let { DeepLinkActivityDetailsModuleLoader().parseUri(it) }
        if (entry == null) {
            finish()
            return
        }
        entry.getParameters(uri).forEach { (name, value) -> intent.putExtra(name, value) }
        setContentView(WebView(this).apply { loadUrl(uri) })
    }
}
