/*
 * Checks that a web view created from an attribute set comes up with scripts, pop-up windows, DOM
 * storage and file access enabled, caching off and a hardware layer.
 */
package com.norvomex.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HSWebViewTest {

    @Test
    public void inflatedViewIsSetUpForHelpPages() {
        // Building with an attribute set goes through the constructor used when the view is
        // inflated from layout XML.
        HSWebView view = new HSWebView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        WebSettings settings = view.getSettings();

        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getJavaScriptCanOpenWindowsAutomatically());
        assertTrue(settings.supportMultipleWindows());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowFileAccess());
        // No-cache mode loads each page from the network instead of the cache.
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        // The view draws into a hardware layer.
        assertEquals(View.LAYER_TYPE_HARDWARE, view.getLayerType());
    }
}
