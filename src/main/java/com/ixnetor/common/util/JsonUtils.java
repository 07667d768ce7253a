package com.ixnetor.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * JSON reading and writing (fastjson).
 */
public class JsonUtils {

    /** The object read from json, or null when it cannot be read. */
    public static <T> T getBean(Class<T> cls, String json) {
        try {
            return JSON.parseObject(json, cls, Feature.SupportNonPublicField);
        } catch (Exception e) {
            LogUtils.e("json " + e);
            return null;
        }
    }

    public static String formatToJson(Object object) {
        return JSON.toJSONString(object);
    }

    /** Builds a JSON object key by key. */
    public static class JsonBuilder {
        private final JSONObject json = new JSONObject();

        public JsonBuilder addKV(String key, Object value) {
            json.put(key, value);
            return this;
        }

        public JSONObject buildJson() {
            return json;
        }
    }
}
