/*
 * Parses the "reward_interstitial" array of the grid JSON into items, after the base class has
 * parsed its own fields.
 */
package com.norvomex.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardConfig extends ConfigBase {
    public List<JSONObject> items;

    {
        items = new ArrayList<>();
    }

    @Override
    public ConfigBase parse(JSONObject obj) {
        super.parse(obj);

        // A new list is made on each parse, so parsing twice does not keep entries from the
        // earlier JSON.
        items = new ArrayList<>();

        if (obj.has("reward_interstitial")) {

            JSONArray array = obj.optJSONArray("reward_interstitial");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject yields null for an entry that is not an object, and that null
                    // is still added, so items has one slot per array entry.
                    JSONObject innerObj = array.optJSONObject(i);
                    items.add(innerObj);
                }
            }
        }
        return this;
    }
}
