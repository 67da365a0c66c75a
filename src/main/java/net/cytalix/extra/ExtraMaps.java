package net.cytalix.extra;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns an analytics event's extras, given as key, value, key, value..., into the map the event
 * carries.
 */
public class ExtraMaps {

    public static Map<String, String> toMap(List<String> keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.size(); i += 2) {
            map.put(keysAndValues.get(i), keysAndValues.get(i + 1));
        }
        return map;
    }
}
