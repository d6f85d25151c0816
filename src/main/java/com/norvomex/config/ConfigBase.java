package com.norvomex.config;

import org.json.JSONObject;

/**
 * Base of the parsed config sections; each subclass reads its own keys in parse.
 */
public abstract class ConfigBase {

    /**
     * The default keeps nothing and returns this, so calls can be chained.
     */
    public ConfigBase parse(JSONObject obj) {
        return this;
    }
}
