// Stands in for the app's backend: the server behind MyApplication.getBaseUrl() from which
// ApiUrls builds every endpoint. A small HTTP server on 127.0.0.1 (free port) with an in-memory
// store seeded from stubs/server/data.json; it keeps what the app sends and answers lists, pages,
// details and counts from that store, in the JSON shapes the app's parsers read. Images are
// plain placeholders made in code. Start it, then point the app at it with
// System.setProperty(MyApplication.BASE_URL_PROPERTY, server.getBaseUrl()).
// The same routes and store also answer on 127.0.0.1 at the ports of the addresses the code writes
// out in full (stubs/server/hosts points their names here): plain HTTP on 80 and 9306, HTTPS on 443
// with the build's self-signed certificate (target/stub-tls.p12, the JVM's javax.net.ssl.keyStore).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One endpoint: returns a Reply, or any object that is sent as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    /** Its own free port, and the fixed hosts' ports: HTTP on 80 and 9306, HTTPS on 443. */
    private final List<HttpServer> listeners = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final Store store;
    /** "METHOD /path" (or "* /path" for any method); a path ending in "*" matches by prefix. */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());

    public StubServer() throws IOException {
        this(Paths.get(DEFAULT_DATA_FILE));
    }

    /** Binds at once, so the base URL is known and "{base}" in the data file is expanded. */
    public StubServer(Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        store = new Store(JsonParser.parseString(text).getAsJsonObject());
        listeners.add(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0));
        listeners.add(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 9306), 0));
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        listeners.add(https);
        listeners.add(http);
        for (HttpServer server : listeners) {
            server.createContext("/", this::serve);
            server.setExecutor(executor);
        }
        route("GET", "/img/*", this::image);
        StartRoutes.register(this);
        MirrorRoutes.register(this);
        H5Routes.register(this);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        ShareRoutes.register(this);
        PublishRoutes.register(this);
        ProfileRoutes.register(this);
        WelfareRoutes.register(this);
    }

    /**
     * The JDK's TLS with the key that javax.net.ssl.keyStore names. Robolectric puts Conscrypt
     * ahead of the JDK's providers, and the JDK's TLS cannot set itself up on Conscrypt's EC
     * parameters (for the server here and the app's HttpsURLConnection alike), so it is set up
     * once with Conscrypt stood aside.
     */
    private static SSLContext tls() throws IOException {
        Provider[] providers = Security.getProviders();
        int conscrypt = 0;
        while (conscrypt < providers.length && !providers[conscrypt].getName().equals("Conscrypt")) conscrypt++;
        if (conscrypt < providers.length) Security.removeProvider("Conscrypt");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("javax.net.ssl.keyStore")))) {
            char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(keyManagers.getKeyManagers(), null, null);
            tls.createSSLEngine();
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        } finally {
            if (conscrypt < providers.length) Security.insertProviderAt(providers[conscrypt], conscrypt + 1);
        }
    }

    public void start() {
        for (HttpServer server : listeners) {
            server.start();
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    /** Every request served so far, as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private Handler find(String method, String path) {
        Handler handler = routes.get(method + " " + path);
        if (handler == null) handler = routes.get("* " + path);
        if (handler != null) return handler;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            int space = key.indexOf(' ');
            String m = key.substring(0, space);
            String p = key.substring(space + 1);
            if (p.endsWith("*") && (m.equals(method) || m.equals("*")) && path.startsWith(p.substring(0, p.length() - 1))) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            String query = exchange.getRequestURI().getRawQuery();
            requestLog.add(request.method + " " + request.path + (query == null ? "" : "?" + query));
            Handler handler = find(request.method, request.path);
            if (handler == null) {
                System.err.println("stubserver: no route for " + request.method + " " + exchange.getRequestURI());
                reply = Reply.json(404, failure("no such endpoint"));
            } else {
                Object result = handler.handle(request);
                reply = result instanceof Reply ? (Reply) result : Reply.json(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        // Lets the H5 pages, opened from file:, read the answers.
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** GET /img/<name>.png: a small solid PNG whose colour comes from the name. */
    private Object image(Request request) throws IOException {
        int hash = request.path.substring("/img/".length()).hashCode();
        int rgb = (0xC0 | (hash & 0x3F)) << 16 | (0xA0 | ((hash >> 6) & 0x3F)) << 8 | (0xB0 | ((hash >> 12) & 0x3F));
        return png(120, 120, (x, y) -> rgb);
    }

    /** A PNG of that size, each pixel's 0xRRGGBB from its x and y. */
    static Reply png(int width, int height, IntBinaryOperator rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                zip.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    int c = rgb.applyAsInt(x, y);
                    zip.write(new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                }
            }
        }
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put(new byte[3]);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        pngChunk(png, "IHDR", header.array());
        pngChunk(png, "IDAT", pixels.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- answers

    /** {"isSuccess":true,"data":...}, the envelope most of the app's Volley parsers read. */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** {"IsSuccess":true,"Data":...}: the envelope of the MeiDeNi and MeiDeNiV4 endpoints. */
    public static JsonObject capitalised(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", true);
        o.add("Data", GSON.toJsonTree(data));
        return o;
    }

    /** {"isSuccess":false,"message":...}: a refusal in the envelope of ok(). */
    public static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", false);
        o.addProperty("message", message);
        return o;
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int status, Object value) {
            String text = value instanceof JsonElement ? GSON.toJson((JsonElement) value) : GSON.toJson(value);
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- requests

    public static final class Request {
        public final String method;
        public final String path;
        /** Query and url-encoded form parameters, names matched without regard to case. */
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            body = exchange.getRequestBody().readAllBytes();
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String text) {
            if (text == null) return;
            for (String part : text.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String name = eq < 0 ? part : part.substring(0, eq);
                String value = eq < 0 ? "" : part.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The UID parameter, else the "UID=" cookie that sendRequestWithFlags sends. */
        public String uid() {
            String uid = param("UID");
            if (uid != null) return uid;
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("UID=")) return p.substring(4);
                }
            }
            return null;
        }
    }
}
