// Part of the stand-in for the app's own server (see Server).
package backend;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The query string of a call, plus the fields of an application/x-www-form-urlencoded body (the
 * calls that carry a password) and the fields and files of a multipart/form-data body (the two
 * uploads). Retrofit leaves out a @Query or @Field whose value is null, so an absent parameter
 * reads as null.
 */
final class Params {

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();

    /**
     * A file sent as a part of a multipart body.
     */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    Params(String rawQuery, String contentType, byte[] body) {
        parseQuery(rawQuery);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), body);
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseQuery(String rawQuery) {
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

    /**
     * Splits the body at each "--boundary" line; a part with a filename is a file, any other a field.
     */
    private void parseMultipart(String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename.find()) {
                files.put(name.group(1), new Upload(filename.group(1), bytes));
            } else {
                values.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    Upload file(String name) {
        return files.get(name);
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
