// Stand-in for org.json.alipay.a, the JSON array of an outside library that no registry serves:
// it hands on to org.json.JSONArray; nested arrays come back as this type.
package org.json.alipay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a {
    private final JSONArray array;

    public a(String json) throws JSONException {
        this(new JSONArray(json));
    }

    a(JSONArray array) {
        this.array = array;
    }

    public int a() {
        return array.length();
    }

    public Object a(int index) {
        Object item = array.opt(index);
        if (item instanceof JSONArray) {
            return new a((JSONArray) item);
        }
        return item == JSONObject.NULL ? null : item;
    }
}
