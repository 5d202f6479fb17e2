// Part of the backend stand-in (stubs/server): one parsed request (query, form, multipart, JSON body, token).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    /** An uploaded file part of a multipart body. */
    public static final class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final String method, host;
    /** Path without the leading slash, e.g. "user/getSMSCode". */
    public final String path;
    /** Query + form-urlencoded + multipart text fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body (upJson); an empty object when there is none. */
    public final JsonObject json;
    /** Multipart file parts by field name (e.g. "fileUpload"). */
    public final Map<String, List<Upload>> files = new LinkedHashMap<>();
    /** The server's state (same as StubServer.store()). */
    public final Store store;
    private final Headers headers;

    private Req(HttpExchange ex, Store store, JsonObject json) {
        this.method = ex.getRequestMethod().toUpperCase();
        String h = ex.getRequestHeaders().getFirst("Host");
        this.host = h == null ? "" : h.replaceFirst(":\\d+$", "");
        String p = ex.getRequestURI().getPath();
        this.path = p.startsWith("/") ? p.substring(1) : p;
        this.headers = ex.getRequestHeaders();
        this.store = store;
        this.json = json;
    }

    /** A param from query/form/multipart, else a top-level JSON body field; null if absent. */
    public String param(String name) {
        String v = params.get(name);
        if (v != null) return v;
        JsonElement e = json.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** Like param, but refuses the request (code 400) when it is missing or blank. */
    public String need(String name) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) throw Reply.refuse(400, "缺少参数 " + name);
        return v.trim();
    }

    /** A header, name compared without case. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The AccessToken header, or null. */
    public String token() {
        return header("AccessToken");
    }

    /** The logged-in user named by AccessToken, or null. */
    public Store.User userOrNull() {
        return store.userByToken(token());
    }

    /** The logged-in user; refuses the request (code 401) when the token is missing or unknown. */
    public Store.User user() {
        Store.User u = userOrNull();
        if (u == null) throw Reply.refuse(401, token() == null ? "请先登录 (no AccessToken)" : "登录已失效，请重新登录 (unknown AccessToken)");
        return u;
    }

    static Req parse(HttpExchange ex, Store store) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        JsonObject json = new JsonObject();
        if (!type.startsWith("multipart/") && (type.contains("json") || text.trim().startsWith("{"))) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException e) {
                System.out.println("[stub] unreadable JSON body: " + e.getMessage());
            }
        }
        Req q = new Req(ex, store, json);
        parseForm(ex.getRequestURI().getRawQuery(), q.params);
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) parseMultipart(body, m.group(1), q);
        } else if (json.size() == 0 && !text.trim().startsWith("{")) {
            parseForm(text, q.params);
        }
        return q;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void parseMultipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), hdrEnd = indexOf(body, gap, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String hdrs = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            Matcher name = NAME.matcher(hdrs), file = FILENAME.matcher(hdrs);
            if (name.find()) {
                if (file.find())
                    q.files.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                            .add(new Upload(file.group(1), content));
                else
                    q.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
