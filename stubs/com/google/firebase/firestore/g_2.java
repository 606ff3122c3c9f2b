// A plain stand-in for Firestore's DocumentSnapshot (obfuscated name g_2), for runs here: the fields of a JSON document.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class g_2 {
    private final JSONObject json;

    g_2(JSONObject json) { this.json = json; }

    /** The document's fields: objects as Map, arrays as List. */
    public Map<String, Object> d() { return toMap(json); }

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.opt(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
