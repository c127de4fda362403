package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The query string of a call. Retrofit leaves out a @Query whose value is null, so an absent
 * parameter reads as null.
 */
final class Params {

    private final Map<String, String> values = new HashMap<>();

    Params(String rawQuery) {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(decode(name), decode(value));
        }
    }

    String get(String name) {
        return values.get(name);
    }

    boolean has(String name) {
        String value = values.get(name);
        return value != null && !value.isEmpty();
    }

    String require(String name) throws Refusal {
        if (!has(name)) {
            throw new Refusal("缺少参数：" + name);
        }
        return values.get(name);
    }

    int id(String name) throws Refusal {
        String value = require(name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误：" + name);
        }
    }

    int number(String name, int fallback) {
        try {
            return has(name) ? Integer.parseInt(values.get(name).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
