/*
 * Stand-in: a small working replacement of the app's API server (the real one can't be had), on the
 * JDK's HTTP server, listening on this machine's loopback address only. Not part of the app's build;
 * the tests start it in-process. From the checkout root:
 *     java stubs/server/apiserver/ApiServer.java [port, default 9000 = ServerConfig.port] [data folder]
 * Routes: POST, a JSON body; the answer is the envelope GsonRequest reads ({"code", "message", "data"}),
 * or HTTP 422 {"error": "..."} for a request it can't read:
 *   /api/registerDevice  DeviceInfo: keeps the device by its device_udid; data.device_id
 *   /api/getLinkList     ListRequest (sub_category_id, platform, page): data.link_list from data/links.json
 *   /api/getImageList    ListRequest: data.image_list from data/images.json
 * and GET /images/NAME, the files in data/images/ that the lists' *_img fields point at.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** Items on one page of a list. */
    public static final int PAGE_SIZE = 10;

    private final Path data;
    private final HttpServer server;
    /** The registered devices by device_udid, each with its device_id. */
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();

    public ApiServer(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        new ApiServer(data, port).start();
        System.out.println("API server on port " + port + ", data from " + data.toAbsolutePath());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Map<String, Map<String, Object>> devices() {
        return new LinkedHashMap<>(devices);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        try {
            switch (path) {
                case "/api/registerDevice":
                    json(exchange, 200, register(body(exchange)));
                    break;
                case "/api/getLinkList":
                    json(exchange, 200, list(body(exchange), "links.json", "link_list", images));
                    break;
                case "/api/getImageList":
                    json(exchange, 200, list(body(exchange), "images.json", "image_list", images));
                    break;
                default:
                    Path file = data.resolve("images").resolve(path.replaceFirst("^/images/", "")).normalize();
                    if (path.startsWith("/images/") && file.startsWith(data.resolve("images")) && Files.isRegularFile(file)) {
                        send(exchange, 200, URLConnection.guessContentTypeFromName(file.toString()), Files.readAllBytes(file));
                    } else {
                        json(exchange, 404, Map.of("error", "Not found."));
                    }
            }
        } catch (BadRequest e) {
            json(exchange, 422, Map.of("error", e.getMessage()));
        }
    }

    private synchronized Map<String, Object> register(Map<String, Object> device) throws BadRequest {
        String udid = text(device, "device_udid");
        text(device, "device_platform");
        Map<String, Object> known = devices.get(udid);
        Map<String, Object> kept = new LinkedHashMap<>(device);
        kept.put("device_id", known != null ? known.get("device_id") : (long) devices.size() + 1);
        devices.put(udid, kept);
        return envelope(known != null ? "Device updated." : "Device registered.", Map.of("device_id", kept.get("device_id")));
    }

    /** The request's page of the file's items of its sub-category and platform (an item without a platform is for all). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> list(Map<String, Object> request, String file, String key, String images)
            throws BadRequest, IOException {
        Long subCategory = number(request, "sub_category_id");
        String platform = text(request, "platform");
        long page = number(request, "page");
        if (page < 1) {
            throw new BadRequest("page must be 1 or more.");
        }
        List<Object> found = new ArrayList<>();
        for (Object entry : (List<Object>) Json.parse(Files.readString(data.resolve(file)))) {
            Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) entry);
            if (subCategory.equals(item.get("sub_category_id")) && platform.equals(item.getOrDefault("platform", platform))) {
                for (Map.Entry<String, Object> field : item.entrySet()) {
                    if (field.getKey().endsWith("_img")) {
                        field.setValue(images + field.getValue());
                    }
                }
                found.add(item);
            }
        }
        int from = (int) Math.min((page - 1) * PAGE_SIZE, found.size());
        return envelope("OK", Map.of(key, found.subList(from, Math.min(from + PAGE_SIZE, found.size()))));
    }

    private static Map<String, Object> envelope(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200L);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(HttpExchange exchange) throws IOException, BadRequest {
        Object body = Json.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!(body instanceof Map)) {
            throw new BadRequest("The body is not a JSON object.");
        }
        return (Map<String, Object>) body;
    }

    private static String text(Map<String, Object> body, String key) throws BadRequest {
        if (!(body.get(key) instanceof String)) {
            throw new BadRequest(key + " is required (a string).");
        }
        return (String) body.get(key);
    }

    private static Long number(Map<String, Object> body, String key) throws BadRequest {
        if (!(body.get(key) instanceof Long)) {
            throw new BadRequest(key + " is required (a whole number).");
        }
        return (Long) body.get(key);
    }

    private static void json(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, "application/json", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request the server can't read; its message is the answer's "error". */
    static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    /** JSON as the routes use it: objects (Map), arrays (List), strings, whole numbers (Long), other numbers (Double), true, false, null. */
    static final class Json {
        private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?");
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) throws BadRequest {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at < text.length()) {
                throw bad();
            }
            return value;
        }

        private Object value() throws BadRequest {
            space();
            if (eat('{')) {
                Map<String, Object> object = new LinkedHashMap<>();
                while (!end('}', object.isEmpty())) {
                    space();
                    if (!eat('"')) {
                        throw bad();
                    }
                    String key = string();
                    space();
                    if (!eat(':')) {
                        throw bad();
                    }
                    object.put(key, value());
                }
                return object;
            }
            if (eat('[')) {
                List<Object> array = new ArrayList<>();
                while (!end(']', array.isEmpty())) {
                    array.add(value());
                }
                return array;
            }
            if (eat('"')) {
                return string();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, at)) {
                    at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            Matcher number = NUMBER.matcher(text).region(at, text.length());
            if (!number.lookingAt()) {
                throw bad();
            }
            at = number.end();
            return number.group(2) == null && number.group(3) == null
                    ? (Object) Long.valueOf(number.group()) : Double.valueOf(number.group());
        }

        /** True at the closing bracket; else false, after the comma that follows a member. */
        private boolean end(char bracket, boolean first) throws BadRequest {
            space();
            if (eat(bracket)) {
                return true;
            }
            if (!first && !eat(',')) {
                throw bad();
            }
            return false;
        }

        /** The rest of a string whose opening quote was read. */
        private String string() throws BadRequest {
            StringBuilder out = new StringBuilder();
            while (at < text.length()) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                } else if (text.startsWith("u", at) && text.length() >= at + 5 && text.substring(at + 1, at + 5).matches("[0-9a-fA-F]{4}")) {
                    out.append((char) Integer.parseInt(text.substring(at + 1, at + 5), 16));
                    at += 5;
                } else if (at < text.length() && "\"\\/bfnrt".indexOf(text.charAt(at)) >= 0) {
                    out.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(text.charAt(at++))));
                } else {
                    throw bad();
                }
            }
            throw bad();
        }

        private boolean eat(char c) {
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void space() {
            while (at < text.length() && " \t\r\n".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
        }

        private static BadRequest bad() {
            return new BadRequest("The body is not valid JSON.");
        }

        @SuppressWarnings("unchecked")
        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            if (value instanceof Map) {
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    out.append(out.length() == 0 ? "{" : ",").append(write(entry.getKey())).append(':').append(write(entry.getValue()));
                }
                return out.length() == 0 ? "{}" : out.append('}').toString();
            }
            if (value instanceof List) {
                for (Object item : (List<Object>) value) {
                    out.append(out.length() == 0 ? "[" : ",").append(write(item));
                }
                return out.length() == 0 ? "[]" : out.append(']').toString();
            }
            if (value instanceof String) {
                for (char c : ((String) value).toCharArray()) {
                    out.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                return '"' + out.toString() + '"';
            }
            return String.valueOf(value);
        }
    }
}
