package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own server: it answers the app's calls (POST /api/area/name, every
 * parameter in the query string) with the JSON envelope {code, msg, exe_time, data} the app's
 * entities read, working on in-memory data seeded from data.json. It also serves the agreement
 * and privacy pages under /api/index/ and a plain generated PNG for every /img/NAME.png.
 *
 * It listens on 127.0.0.1, port from the system property "server.port" (default 18080); the seed
 * is read from "server.data" (default stubs/server/data.json, relative to the project folder).
 * Tests start it in-process with start() and stop(); main() runs it alone.
 *
 * The endpoints live in one class per area, each registering its routes with on(); a new area
 * is one more line in the constructor.
 */
public class Server {

    /**
     * The token the app sends with every call (Constans.access_token()).
     */
    static final String ACCESS_TOKEN = "xinenhuadaka";

    private final int port;
    private final State state;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer http;

    public Server() throws IOException {
        this(Integer.getInteger("server.port", 18080));
    }

    public Server(int port) throws IOException {
        this.port = port;
        state = State.load(Paths.get(System.getProperty("server.data", "stubs/server/data.json")), base());
        new Accounts(state).register(this);
        new Messages(state).register(this);
        new Manager(state).register(this);
        new Mall(state).register(this);
        new Policies(state).register(this);
        new Teams(state).register(this);
        new Rules(state).register(this);
        new Attendance(state).register(this);
        new Applications(state).register(this);
        new Seal(state).register(this);
        new Collections(state).register(this);
        Pages.register(this);
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server();
        server.start();
        System.out.println("Server listening on " + server.base() + "/api/");
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * http://127.0.0.1:PORT, the root of every URL this server hands out.
     */
    public String base() {
        return "http://127.0.0.1:" + port;
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    void page(String path, String html) {
        pages.put(path, html);
    }

    private void handle(HttpExchange exchange) throws IOException {
        long start = System.nanoTime();
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/upload/") && state.upload(path.substring(8)) != null) {
                send(exchange, "application/octet-stream", state.upload(path.substring(8)));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, "image/png", image(path));
            } else if (path.startsWith("/api/") && pages.containsKey(path.substring(5))) {
                send(exchange, "text/html; charset=utf-8", pages.get(path.substring(5)).getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, call(path.startsWith("/api/") ? path.substring(5) : path,
                        new Params(exchange.getRequestURI().getRawQuery(),
                                exchange.getRequestHeaders().getFirst("Content-Type"), body(exchange)), start));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, Json.envelope(1, "服务器错误", null, start));
        }
    }

    private String call(String path, Params params, long start) {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            System.out.println("No endpoint: " + path);
            return Json.envelope(1, "接口不存在", null, start);
        }
        if (!ACCESS_TOKEN.equals(params.get("access_token"))) {
            return Json.envelope(1, "access_token无效", null, start);
        }
        try {
            Reply reply = endpoint.handle(params);
            return Json.envelope(0, reply.msg, reply.data, start);
        } catch (Refusal refusal) {
            return Json.envelope(1, refusal.getMessage(), null, start);
        }
    }

    /**
     * A 4:3 picture of one colour, the colour taken from the name, so each image URL shows
     * something distinct.
     */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
