// Stand-in for the app's backend (which cannot be had), written from the app's callers
// (app.network.ApiService, the response classes and the code that reads them).
//
// An HTTP server on 127.0.0.1 with in-memory state (BackendState) and the routes of Api.
//   BackendServer server = BackendServer.start();   // free port
//   ApiClient.BASE_URL = server.baseUrl();          // "http://127.0.0.1:PORT/"
//   server.state().lastOtp("9800000001");           // the OTP the stand-in "sent" by SMS
//   server.state().setMaintenance(true); server.state().setAppVersion(200);
//   server.stop();
// Seeded demo users (stubs/backend/seed.json):
//   customer 9800000001, password Demo@1234, quick PIN 1234, KYC Verified, wallet NPR 50,000
//   merchant 9800000002, password Demo@1234, quick PIN 2468, business "Demo Store" (merchant KYC
//            Verified), merchant wallet NPR 100,000, personal wallet NPR 10,000
// Calls that carry an Authorization header get HTTP 401 with success "false" and TokenStatus
// "false" when the token is missing or unknown; every other answer is HTTP 200 with success
// "true"/"false", message, and for token calls TokenStatus "true" and AccessToken.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final BackendState state;
    private final Api api;

    private BackendServer(HttpServer http, BackendState state) {
        this.http = http;
        this.state = state;
        this.api = new Api(state);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on a free port of 127.0.0.1 with a fresh state from the seed. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer server = new BackendServer(http, new BackendState());
            http.start();
            server.state.baseUrl = server.baseUrl();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start", e);
        }
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash Retrofit's relative paths need. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public BackendState state() {
        return state;
    }

    /** The paths of the requests answered so far, in order (the tests read which endpoint a screen called). */
    public final java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the stand-in alone: prints its base URL and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** One request: path, query, form fields, multipart parts, JSON body and bearer token. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> fields = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonObject json;
        String token;
        BackendState.User user;

        /** A field from the form, a text part, the query or the JSON body; null when absent. */
        String f(String key) {
            String v = fields.get(key);
            if (v == null && json != null && json.has(key) && !json.get(key).isJsonNull()) {
                v = json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString();
            }
            return v;
        }

        String f(String key, String def) {
            String v = f(key);
            return v == null ? def : v;
        }
    }

    /** A file part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = parse(ex);
            calls.add(r.path);
            Api.Result res = api.handle(r);
            code = res.code;
            if (res.raw != null) {
                out = res.raw;
                type = res.type;
            } else {
                out = Json.GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = Json.GSON.toJson(Json.o("success", "false", "message", "Server error: " + e))
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        r.path = decode(path.startsWith("/") ? path.substring(1) : path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r.fields);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            auth = auth.trim();
            r.token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, r.fields);
        } else if (ct.startsWith("multipart/")) {
            parseMultipart(body, ct, r);
        } else if (!text.trim().isEmpty()) {
            try {
                r.json = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                parseForm(text, r.fields);
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** multipart/form-data: text parts go to fields (Gson-encoded strings are unquoted), files to files. */
    private static void parseMultipart(byte[] body, String ct, Req r) {
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = ct.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (fileName != null || (type != null && !type.startsWith("application/json") && !type.startsWith("text/"))) {
                r.files.add(new Part(name, fileName, type, data));
            } else if (name != null) {
                String v = new String(data, StandardCharsets.UTF_8);
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = JsonParser.parseString(v).getAsString();
                }
                r.fields.put(name, v);
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String param) {
        for (String piece : head.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(param + "=")) {
                return piece.substring(param.length() + 1).split("\r\n")[0].replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
