package com.ixnetor.community.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of one request in insertion order; values are sent as text, null values not at all.
 */
public class YzNetParams {

    private final Map<String, String> values = new LinkedHashMap<>();

    public YzNetParams put(String key, Object value) {
        return add(key, value);
    }

    public YzNetParams add(String key, Object value) {
        if (value != null) {
            values.put(key, String.valueOf(value));
        }
        return this;
    }

    Map<String, String> values() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
