// Stand-in for the park API server used by the start and tests: serves the data files in resources/parkapi over loopback HTTP.
package parkapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * The park API on 127.0.0.1: issues bearer tokens to the client named in server.json, answers the
 * app's endpoints from the JSON data files and keeps the problems posted to it.
 */
public final class ParkApiServer {

    /** A problem as posted to {locale}/problem. */
    public static final class PostedProblem {
        public final String locale;
        public final int category;
        public final String message;

        PostedProblem(String locale, int category, String message) {
            this.locale = locale;
            this.category = category;
            this.message = message;
        }
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject config = load("server.json");
    private final Map<String, Long> tokenExpiries = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final List<PostedProblem> problems = new ArrayList<>();
    private final Map<String, String> replacedData = new ConcurrentHashMap<>();
    private final HttpServer http;
    private volatile boolean available = true;

    private ParkApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::handle);
    }

    /** Starts the server on a free loopback port. */
    public static ParkApiServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        ParkApiServer server = new ParkApiServer();
        server.http.start();
        return server;
    }

    /** The app's BASE_URL for this server, ending in "/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** While not available, every call is answered 503, as by a server that is down. */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /** Serves the JSON instead of the data file's content, as a server whose data changed; null serves the file again. */
    public void replaceData(String file, String json) {
        if (json == null) {
            replacedData.remove(file);
        } else {
            replacedData.put(file, json);
        }
    }

    /** The problems posted so far, oldest first. */
    public List<PostedProblem> postedProblems() {
        synchronized (problems) {
            return new ArrayList<>(problems);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/", -1);
            String call = exchange.getRequestMethod() + " " + path[path.length - 1];
            boolean localized = path.length == 3 && locales().contains(GSON.toJsonTree(path[1]));
            if (!available) {
                sendJson(exchange, 503, error("unavailable"));
            } else if (path.length == 2 && path[0].equals("images") && path[1].endsWith(".png")) {
                send(exchange, 200, "image/png", images.computeIfAbsent(path[1], this::png));
            } else if (path.length == 2 && path[0].equals("pages")) {
                String page = "<html><body><h1>" + path[1].replaceAll("[^A-Za-z0-9-]", "") + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (!path[0].equals(config.get("version").getAsString())) {
                sendJson(exchange, 404, error("not_found"));
            } else if (path.length == 2 && call.equals("POST token")) {
                JsonObject token = token(GSON.fromJson(read(exchange), JsonObject.class));
                sendJson(exchange, token == null ? 401 : 200, token == null ? error("invalid_client") : token);
            } else if (!isAuthorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                sendJson(exchange, 401, error("invalid_token"));
            } else if (path.length == 2 && call.equals("GET settings")) {
                sendJson(exchange, 200, data("settings.json", null));
            } else if (localized && call.equals("GET translations")) {
                JsonArray copies = new JsonArray();
                for (Map.Entry<String, JsonElement> copy : data("copies.json", path[1]).entrySet()) {
                    JsonObject item = object("key", GSON.toJsonTree(copy.getKey()));
                    item.add("value", copy.getValue());
                    copies.add(item);
                }
                sendJson(exchange, 200, object("data", copies));
            } else if (localized && call.matches("GET (links|day-scheme|locations)")) {
                sendJson(exchange, 200, data(path[2] + ".json", path[1]));
            } else if (localized && call.equals("GET waiting-times")) {
                JsonArray waitingTimes = new JsonArray();
                for (JsonElement element : data("locations.json", path[1]).getAsJsonArray("elements")) {
                    JsonObject attraction = element.getAsJsonObject();
                    if (attraction.has("waitingTime")) {
                        JsonObject item = object("elementId", attraction.get("elementId"));
                        item.add("waitingTime", attraction.get("waitingTime"));
                        waitingTimes.add(item);
                    }
                }
                sendJson(exchange, 200, object("waitingTimes", waitingTimes));
            } else if (localized && call.equals("POST problem")) {
                JsonObject problem = GSON.fromJson(read(exchange), JsonObject.class);
                if (problem == null || !problem.has("category") || string(problem, "message") == null) {
                    throw new JsonParseException("category and message expected");
                }
                synchronized (problems) {
                    problems.add(new PostedProblem(path[1], problem.get("category").getAsInt(), string(problem, "message")));
                }
                sendJson(exchange, 201, new JsonObject());
            } else {
                sendJson(exchange, 404, error("not_found"));
            }
        } catch (JsonParseException | NumberFormatException | UnsupportedOperationException e) {
            sendJson(exchange, 400, error("invalid_request"));
        } finally {
            exchange.close();
        }
    }

    /** Client-credentials grant: a fresh random bearer token for the configured client, else null. */
    private JsonObject token(JsonObject request) {
        if (request == null || !"client_credentials".equals(string(request, "grant_type"))
                || !config.get("clientId").getAsString().equals(string(request, "client_id"))
                || !config.get("clientSecret").getAsString().equals(string(request, "client_secret"))) {
            return null;
        }
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        int lifetime = config.get("tokenLifetimeSeconds").getAsInt();
        tokenExpiries.put(token.toString(), System.currentTimeMillis() + lifetime * 1000L);
        JsonObject body = object("access_token", GSON.toJsonTree(token.toString()));
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", lifetime);
        return body;
    }

    private boolean isAuthorized(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return false;
        }
        Long expiresAt = tokenExpiries.get(header.substring(7).trim());
        return expiresAt != null && expiresAt > System.currentTimeMillis();
    }

    private JsonArray locales() {
        return config.getAsJsonArray("locales");
    }

    /** A data file with "{base}" made this server's base URL and each {"nl": .., "fr": ..} object reduced to the locale's value. */
    private JsonObject data(String file, String locale) {
        JsonObject data = replacedData.containsKey(file) ? GSON.fromJson(replacedData.get(file), JsonObject.class) : load(file);
        data.remove("_");
        return pick(GSON.fromJson(GSON.toJson(data).replace("{base}", baseUrl()), JsonObject.class), locale).getAsJsonObject();
    }

    private JsonElement pick(JsonElement element, String locale) {
        if (element.isJsonArray()) {
            JsonArray result = new JsonArray();
            element.getAsJsonArray().forEach(item -> result.add(pick(item, locale)));
            return result;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject object = element.getAsJsonObject();
        if (locale != null && object.has(locale) && object.keySet().stream().allMatch(key -> locales().contains(GSON.toJsonTree(key)))) {
            return pick(object.get(locale), locale);
        }
        JsonObject result = new JsonObject();
        object.entrySet().forEach(entry -> result.add(entry.getKey(), pick(entry.getValue(), locale)));
        return result;
    }

    private static JsonObject load(String file) {
        try (InputStream in = ParkApiServer.class.getResourceAsStream("/parkapi/" + file)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Placeholder PNG: the map in its size and colour with a park-shaped oval; other images a circle coloured by name. */
    private byte[] png(String name) {
        JsonObject map = load("locations.json").getAsJsonObject("map");
        boolean isMap = name.equals("map.png");
        boolean small = name.endsWith("-small.png");
        int width = isMap ? map.get("width").getAsInt() : small ? 200 : 640;
        int height = isMap ? map.get("height").getAsInt() : small ? 200 : 360;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(isMap ? Color.decode(map.get("backgroundColour").getAsString()) : Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(isMap ? new Color(0x33691E) : Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        int size = Math.min(width, height) * 4 / 5;
        if (isMap) {
            g.fillOval(width / 10, height / 10, width * 4 / 5, height * 4 / 5);
        } else {
            g.fillOval((width - size) / 2, (height - size) / 2, size, size);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject error(String code) {
        return object("error", GSON.toJsonTree(code));
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
