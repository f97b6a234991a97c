/*
 * Resolves an incoming link string to a deep-link entry by checking it against a fixed, read-only
 * table of URL patterns for five language-specific hosts. parseUri walks the table in its declared
 * order and returns the first entry whose pattern matches, or null when none does. Every entry in
 * the table targets DeepLinkManager as a CLASS entry with a null final argument, so the matched
 * entry decides only which pattern was used, not where the link is sent. The table is built once
 * when the class loads and is shared by all callers.
 */
package com.braririo.app.presentation.deep_links;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DeepLinkActivityDetailsModuleLoader implements Parser {
    /**
     * Thirty patterns, six per host: two segments with and without a trailing slash, one segment
     * with and without one, and the bare host with and without one. Slash and no-slash forms are
     * listed as separate entries, so adding a new path shape means adding both forms for each of
     * the five hosts. The list is wrapped as unmodifiable, so any attempt to add to it at runtime
     * throws UnsupportedOperationException.
     */
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(
        Arrays.asList(
            new DeepLinkEntry("https://www.site-es.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-en.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-pt.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-it.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-fr.example/{paramA}/{paramB}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-es.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-en.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-pt.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-it.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-fr.example/{paramA}/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-es.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-en.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-pt.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-it.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-fr.example/{paramA}/{paramB}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-es.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-es.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-en.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-en.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-pt.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-pt.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-it.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-it.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-fr.example/", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-fr.example", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-es.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-en.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-pt.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-it.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null),
            new DeepLinkEntry("https://www.site-fr.example/{paramA}", DeepLinkEntry.Type.CLASS, DeepLinkManager.class, null)));

    /**
     * Scan cost grows with the table, here at most 30 match attempts per call.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        // Iteration follows list order, so when two patterns could both accept a string, the
        // earlier one wins; reordering entries can change which entry is returned.
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                // Returns at the first hit, so no later entry is checked.
                return entry;
            }
        }
        // Null means no pattern matched; callers must treat this as an unhandled link rather than
        // dereference the result.
        return null;
    }
}
