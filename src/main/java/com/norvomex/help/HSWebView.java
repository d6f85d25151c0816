/*
 * WebView subclass that, when not shown in layout-editor preview, turns on JavaScript, pop-up
 * windows, DOM storage and file access and turns off caching as it is constructed.
 */
package com.norvomex.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class HSWebView extends WebView {

    public HSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void configure() {
        WebSettings ws = getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setSupportMultipleWindows(true);
        ws.setDomStorageEnabled(true);
        // Mixed-content mode exists only from Lollipop on; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(true);
        // Hardware layers from KitKat onward, software layers on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void setup() {
        // isInEditMode is true in the layout editor, where the settings are skipped.
        if (!isInEditMode()) {
            configure();
        }
    }

}
