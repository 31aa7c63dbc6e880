// Stand-in for the servers the app talks to and that can't be had: the app API, the IM API, the IM
// WebSocket, media upload/download and update packages, on one local port (okhttp MockWebServer).
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * URL layout under the base http://127.0.0.1:PORT: app API /app/api/, IM API /im (the app appends
 * /api/...), IM socket /im/socket, media /media/, update packages /packages/, and /stub/ for the
 * test hooks below. Each client constant reads one system property, set by {@link #pointAppAt}.
 */
public final class StubServer extends Dispatcher {
    static final String APP = "/app/api/", IM = "/im/api/", SOCKET = "/im/socket", MEDIA = "/media/",
            PACKAGES = "/packages/", CONTROL = "/stub/", BASE_PROPERTY = "wy.stub.base";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer shared;

    private final MockWebServer server = new MockWebServer();
    private final Store store = new Store();
    private final File dir;

    private StubServer() throws IOException {
        dir = Files.createTempDirectory("stubserver").toFile();
        server.setDispatcher(this);
    }

    /** Starts a server of its own on this port (0 = any free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        log("listening on " + s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * The one server of this JVM: started on first use, then the app's properties point at it. The
     * base URL is kept in a system property, so a copy of this class in another class loader (a
     * second Robolectric sandbox) finds the same server and reaches it over HTTP.
     */
    public static synchronized String baseUrl() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            base = shared.url();
            System.setProperty(BASE_PROPERTY, base);
            pointAppAt(base);
        }
        return base;
    }

    /** Sets every server setting the app reads to this server at base. */
    public static void pointAppAt(String base) {
        System.setProperty("wy.api.host", base + APP);
        System.setProperty("wy.update.url", base + PACKAGES);
        System.setProperty("wy.im.api", base + "/im");
        System.setProperty("wy.im.socket", base.replaceFirst("^http", "ws") + SOCKET);
        System.setProperty("wy.im.media", base + MEDIA);
    }

    /** The SMS code last sent to this mobile and not yet used, or null. */
    public static String smsCode(String mobile) {
        return control("GET", "sms?mobile=" + enc(mobile), null);
    }

    /** Publishes the version the app-version call answers for this appid (the app's package name). */
    public static void setAppVersion(String appid, int curVerCode, int minVerCode, String curVerName,
                                     String packageName, String desc, boolean isAlpha) {
        control("POST", "appversion?appid=" + enc(appid) + "&cur_ver_code=" + curVerCode + "&min_ver_code=" + minVerCode
                + "&cur_ver_name=" + enc(curVerName) + "&package_name=" + enc(packageName) + "&desc=" + enc(desc)
                + "&_is_alpha=" + isAlpha, null);
    }

    /** Stores an update package, served as {update base}/name. */
    public static void putPackage(String name, byte[] data) {
        control("PUT", "packages/" + enc(name), data);
    }

    /** The reports received so far, as a JSON array of their form fields. */
    public static String reports() {
        return control("GET", "reports", null);
    }

    private static String control(String method, String path, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + CONTROL + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static void log(String line) {
        System.out.println("[stubserver] " + line);
    }

    @Override
    public MockResponse dispatch(RecordedRequest req) {
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.equals(SOCKET)) return socket(req);
            if (path.startsWith(MEDIA)) return file("media", path.substring(MEDIA.length()));
            if (path.startsWith(PACKAGES)) return file("packages", path.substring(PACKAGES.length()));
            if (path.startsWith(CONTROL)) return control(req, path.substring(CONTROL.length()), params(req));
            String prefix = path.startsWith(APP) ? APP : path.startsWith(IM) ? IM : null;
            if (prefix == null) return new MockResponse().setResponseCode(404);
            List<String> segments = url.pathSegments().subList(prefix.split("/").length - 1, url.pathSize());
            if (req.getMethod().equals("POST") && segments.size() == 1 && segments.get(0).matches("images|videos|audios"))
                return upload(req);
            Object content = store.call(req.getMethod(), segments, params(req));
            return json(envelope("200", "ok", "success", content));
        } catch (Store.Fail f) {
            return json(envelope(f.code, f.getMessage(), "fail", null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(envelope("500", String.valueOf(e), "fail", null));
        }
    }

    private static Map<String, Object> envelope(String code, String msg, String result, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("return_code", code);
        m.put("return_msg", msg);
        m.put("result", result);
        m.put("content", content);
        return m;
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
    }

    /** Query parameters, then form fields of a urlencoded body (PUT and DELETE bodies too). */
    private static Map<String, String> params(RecordedRequest req) {
        Map<String, String> p = new LinkedHashMap<>();
        HttpUrl url = req.getRequestUrl();
        for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
        String type = String.valueOf(req.getHeader("Content-Type"));
        if (type.startsWith("multipart/")) return p;
        String body = req.getBody().clone().readUtf8().trim();
        if (!body.contains("=")) return p;
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
        return p;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A multipart upload: file part "files" plus the field "path"; stored under media, answered unwrapped. */
    private MockResponse upload(RecordedRequest req) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(req.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) return new MockResponse().setResponseCode(400);
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] data = null;
        String original = "";
        try (MultipartReader reader = new MultipartReader(req.getBody().clone(), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                String name = attribute(disposition, "name");
                if ("files".equals(name)) {
                    data = part.body().readByteArray();
                    original = attribute(disposition, "filename");
                } else if (name != null) {
                    fields.put(name, part.body().readUtf8());
                }
            }
        }
        if (data == null) return new MockResponse().setResponseCode(400);
        String folder = fields.getOrDefault("path", "").replaceAll("^/+|/+$", "");
        String ext = original != null && original.lastIndexOf('.') >= 0 ? original.substring(original.lastIndexOf('.')) : "";
        String filename = (folder.isEmpty() ? "" : folder + "/") + UUID.randomUUID().toString().replace("-", "") + ext;
        File file = new File(new File(dir, "media"), filename);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        log("stored upload " + filename + " (" + data.length + " bytes) from user " + fields.get("userid"));
        Map<String, Object> path = new LinkedHashMap<>();
        path.put("filename", filename);
        return json(Map.of("file_path", path));
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private MockResponse file(String area, String relative) throws IOException {
        File root = new File(dir, area);
        File file = new File(root, dec(relative));
        if (area.equals("media")) defaultFace(file, relative);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) || !file.isFile())
            return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/octet-stream")
                .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
    }

    /**
     * The default faces the app offers (AppData.randomDefaultFaceUrl: profile/1.jpg to profile/248.jpg):
     * plain placeholders, one solid colour each, written on first request.
     */
    private static void defaultFace(File file, String relative) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("profile/(\\d{1,3})\\.jpg").matcher(relative);
        int n = m.matches() ? Integer.parseInt(m.group(1)) : 0;
        if (file.isFile() || n < 1 || n > 248) return;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(n / 248f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
    }

    /** The IM socket: the handshake must carry a user id and the token that user got at login. */
    private MockResponse socket(RecordedRequest req) {
        String user = req.getHeader("Userid");
        if (!store.tokenValid(user, req.getHeader("token"))) {
            log("socket refused for user " + user);
            return new MockResponse().setResponseCode(401);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                store.connected(user, ws);
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                try {
                    store.frame(user, ws, bytes.toByteArray());
                } catch (IOException e) {
                    log("bad frame from " + user + ": " + e.getMessage());
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                store.closed(user, ws);
                ws.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                store.closed(user, ws);
            }
        });
    }

    private MockResponse control(RecordedRequest req, String what, Map<String, String> p) throws IOException {
        switch (req.getMethod() + " " + what.replaceFirst("/.*", "/")) {
            case "GET sms": {
                String code = store.smsCode(p.get("mobile"));
                return code == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(code);
            }
            case "POST appversion": {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("cur_ver_code", Integer.parseInt(p.get("cur_ver_code")));
                v.put("min_ver_code", Integer.parseInt(p.get("min_ver_code")));
                v.put("cur_ver_name", p.get("cur_ver_name"));
                v.put("package_name", p.get("package_name"));
                v.put("desc", p.get("desc"));
                v.put("update_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                v.put("_is_alpha", Boolean.parseBoolean(p.get("_is_alpha")));
                store.setVersion(p.get("appid"), v);
                return new MockResponse();
            }
            case "PUT packages/": {
                File file = new File(new File(dir, "packages"), new File(dec(what.substring(9))).getName());
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), req.getBody().readByteArray());
                return new MockResponse();
            }
            case "GET reports":
                return new MockResponse().setBody(store.reportsJson());
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** Starts the server on the port given (default 8080) and prints the setting for each client constant. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty(BASE_PROPERTY, s.url());
        pointAppAt(s.url());
        for (String key : new String[]{"wy.api.host", "wy.update.url", "wy.im.api", "wy.im.socket", "wy.im.media"})
            System.out.println("-D" + key + "=" + System.getProperty(key));
        Thread.currentThread().join();
    }
}
