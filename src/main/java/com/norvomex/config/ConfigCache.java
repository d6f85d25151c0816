/*
 * Keeps one parsed configuration object per class in a static map that every instance shares, so
 * the constructor's context is ignored. getOrCreate returns the cached object, or builds one with
 * the class's no-argument constructor, parses it from AdCallback's grid JSON and caches it.
 * clearCache empties the map, so the next request builds and parses again.
 */
package com.norvomex.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvomex.log.Logger;
import com.norvomex.grid.remote.AdCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A place to store and fetch ConfigBase objects
 */

public class ConfigCache {

    private static final String TAG = "com.norvomex.c.f.d";
    private static Map<Class, ConfigBase> cache;

    static {
        cache = new HashMap<>();
    }

    public ConfigCache(Context context) {
    }

    public static void clearCache() {
        cache.clear();
    }

    @NonNull
    public <T extends ConfigBase> T getOrCreate(Class<T> classTarg) {
        T configImpl = null;
        try {
            // A cached entry returns at once, so parse runs only once per class until clearCache
            // is called.
            if (cache.containsKey(classTarg)) return (T) cache.get(classTarg);
            configImpl = classTarg.newInstance();
            configImpl.parse(AdCallback.getGridJson());
            cache.put(classTarg, configImpl);
        } catch (InstantiationException e) {
            Logger.error(TAG, "Error occurred while trying to get grid JSON ", e);
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "Error occurred while trying to get grid JSON ", e);
        }
        // If reflective construction fails, the error is logged, nothing is cached and null is
        // returned.
        return configImpl;
    }

}
