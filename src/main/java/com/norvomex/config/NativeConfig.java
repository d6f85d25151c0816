package com.norvomex.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeConfig extends ConfigBase {
    public Limits limits;
    public List<JSONObject> natives;

    {
        limits = new Limits();
        natives = new ArrayList<>();
    }

    @Override
    public ConfigBase parse(JSONObject obj) {
        super.parse(obj);

        // Replaced on every parse so entries from an earlier parse never accumulate.
        natives = new ArrayList<>();

        if (obj.has("native")) {
            JSONArray array = obj.optJSONArray("native");
            if (array != null) {
                // Entries may be JSON objects or strings holding JSON
                for (int i = 0; i < array.length(); i++) {
                    Object innerObj = array.opt(i);
                    // String entries are parsed as JSON; a string that is not valid JSON is
                    // skipped, as is any other non-object entry.
                    if (innerObj instanceof String) {
                        try {
                            natives.add(new JSONObject(String.valueOf(innerObj)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (innerObj instanceof JSONObject) {
                        natives.add((JSONObject) innerObj);
                    }
                }
            }
        }
        return this;
    }

    public static class Limits {
        public int maxCount;

        {
            // Default cap of 15; parse here never changes it.
            maxCount = 15;
        }
    }
}
