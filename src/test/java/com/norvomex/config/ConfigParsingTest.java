/*
 * Checks how config sections parse their JSON arrays: native entries are kept as objects or as
 * strings holding JSON and other entries are dropped, reward entries keep their positions with
 * null for non-objects, and each parse replaces the previous result.
 */
package com.norvomex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigParsingTest {

    @Test
    public void nativeEntriesAsObjectsOrJsonStringsAreKept() throws Exception {
        NativeConfig config = new NativeConfig();
        // The list holds an object, a string holding JSON, a string that is not JSON, a null and a
        // number; only the first two survive.
        JSONObject json = new JSONObject("{\"native\":[{\"id\":1},\"{\\\"id\\\":2}\",\"not json\",null,5]}");

        // parse returns the same instance, so calls can be chained.
        assertSame(config, config.parse(json));
        assertEquals("[{\"id\":1}, {\"id\":2}]", config.natives.toString());
        // The input names no limits, yet maxCount reads 15.
        assertEquals(15, config.limits.maxCount);
    }

    @Test
    public void aSecondParseReplacesTheFirst() throws Exception {
        NativeConfig nativeConfig = new NativeConfig();
        nativeConfig.parse(new JSONObject("{\"native\":[{\"id\":1}]}"));
        nativeConfig.parse(new JSONObject("{\"native\":[{\"id\":3}]}"));
        // The second parse replaces the list instead of appending, leaving only id 3.
        assertEquals("[{\"id\":3}]", nativeConfig.natives.toString());

        RewardConfig rewardConfig = new RewardConfig();
        rewardConfig.parse(new JSONObject("{\"reward_interstitial\":[{\"id\":1}]}"));
        // A missing key clears earlier items, leaving zero.
        rewardConfig.parse(new JSONObject("{}"));
        assertEquals(0, rewardConfig.items.size());
    }

    @Test
    public void rewardEntriesKeepObjectsAndNullForOthers() throws Exception {
        RewardConfig config = new RewardConfig();
        assertSame(config, config.parse(new JSONObject("{\"reward_interstitial\":[{\"id\":1},\"text\",2]}")));

        // Unlike native entries, nothing is dropped: three entries give three items, with null
        // where an entry is not an object.
        assertEquals(3, config.items.size());
        assertEquals(1, config.items.get(0).getInt("id"));
        assertNull(config.items.get(1));
        assertNull(config.items.get(2));
    }
}
