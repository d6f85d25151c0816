/*
 * Exercises the ToolUtils helpers on a Robolectric application at hdpi density: a file round trip,
 * hex digests, opening a URL, Wi-Fi detection, version code and dp conversion. Each test sets the
 * host state through Robolectric shadows, then checks what the helper returns.
 */
package com.norvomex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class ToolUtilsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void writtenFileReadsBack() {
        ToolUtils.writeFile(context, "notes", "first line\nsecond");
        assertEquals("first line\nsecond", ToolUtils.readFile(context, "notes"));
        // A name that was never written reads back as null, not as an exception.
        assertNull(ToolUtils.readFile(context, "never-written"));
    }

    @Test
    public void hexDigests() {
        // This is the standard SHA-1 digest of "abc", in lowercase hex.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", ToolUtils.sha1Hex("abc"));
        // Each byte becomes two lowercase digits with a leading zero: 0 to 00, 10 to 0a, and 0xff,
        // which is -1 as a byte, to ff rather than a sign-extended form.
        assertEquals("000aff", ToolUtils.toHex(new byte[] {0, 10, (byte) 0xff}));
    }

    @Test
    public void openUrlStartsAViewIntentOrReportsThatItCannot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // By default Robolectric lets any intent start, so the call reports true and the intent is
        // recorded.
        assertTrue(ToolUtils.openUrl("https://example.com/help", activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/help"), started.getData());

        // From here on, an intent that no activity resolves fails to start, and openUrl reports
        // false instead of throwing.
        shadowOf(context).checkActivities(true);
        assertFalse(ToolUtils.openUrl("https://example.com/help", activity));
    }

    @Test
    public void wifiFollowsTheActiveNetworkType() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        assertTrue(ToolUtils.isWifiConnected(context));
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        assertFalse(ToolUtils.isWifiConnected(context));
        // No active network at all also counts as not Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(ToolUtils.isWifiConnected(context));
    }

    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void versionCodeAndPixelsComeFromTheHost() {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 42;
        assertEquals(42, ToolUtils.getVersionCode(context));
        // A package name the package manager does not know gives 1.
        assertEquals(1, ToolUtils.getVersionCode(new ContextWrapper(context) {
            @Override public String getPackageName() { return "not.installed"; }
        }));
        // hdpi means density 1.5, so 3 dp is 4.5 px, which comes back as 5.
        assertEquals(5, ToolUtils.dpToPx(context, 3));
    }
}
