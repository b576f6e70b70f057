package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in sites' look-ups in their seed data.
 */
class Json {

    /** The array's objects, as a list the site may change. */
    static List<JSONObject> objects(JSONArray array) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** The first object whose key holds the value, or null. */
    static JSONObject find(List<JSONObject> list, String key, String value) throws Exception {
        for (JSONObject object : list) {
            if (object.getString(key).equals(value)) {
                return object;
            }
        }
        return null;
    }
}
