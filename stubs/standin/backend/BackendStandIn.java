/*
 * Stand-in for the app's REST backend, which can't be had. A small in-memory server on the JDK's
 * com.sun.net.httpserver.HttpServer, bound to loopback, answering every path the app's Retrofit
 * endpoints (and Picasso, and the chat client) call; every answer is computed from the requests.
 *
 * Start it in the app's JVM with BackendStandIn.start() (or start(port)), point the app's base
 * HttpUrl at server.url(), and call server.stop() when done. From a shell:
 * java -cp <app class path> standin.backend.BackendStandIn [port] prints the URL and keeps serving.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendStandIn implements HttpHandler {

    /** The app's Gson date format: UTC, as the trailing Z says. */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String QUERY_DATE_FORMAT = "yyyy-MM-dd";
    private static final int DEFAULT_RADIUS = 20000;
    /** User keys the server owns; PUT /my_profile ignores them. */
    private static final Set<String> SERVER_KEYS = new HashSet<>(Arrays.asList(
            "id", "provider", "uid", "access_token", "created_at", "updated_at", "last_seen_date"));

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;

    private int nextId = 1;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();       // access token -> user id
    private final Map<String, String> identities = new HashMap<>();   // provider + ":" + token -> user id
    private final Map<Integer, byte[]> photos = new HashMap<>();
    private final Map<Integer, String> photoTypes = new HashMap<>();
    private final Map<String, JsonObject> generalSettings = new HashMap<>();
    private final Map<Integer, JsonObject> notifications = new LinkedHashMap<>();
    private final Map<Integer, String> notificationOwners = new HashMap<>();
    private final Map<Integer, JsonObject> devices = new LinkedHashMap<>();
    private final Map<Integer, String> deviceOwners = new HashMap<>();
    private final Map<String, Integer> lastSearchTotals = new HashMap<>();
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final List<byte[]> mlLogs = new ArrayList<>();

    private static final class Event {
        JsonObject fields = new JsonObject();
        List<String> organizers = new ArrayList<>();
        List<String> attendees = new ArrayList<>();
        Date startAt;
        Date endAt;
    }

    private static final class Chat {
        String id;
        String creator;
        Date createdAt;
        Date updatedAt;
        List<String> userIds = new ArrayList<>();
        List<JsonObject> messages = new ArrayList<>();    // oldest first
        List<Long> times = new ArrayList<>();             // created_at of each message, epoch millis
        Map<String, Integer> readCounts = new HashMap<>(); // user id -> messages read
    }

    private static final class Fail extends Exception {
        final int code;
        final JsonObject body = new JsonObject();

        Fail(int code, String key, String message) {
            this.code = code;
            if (key == null) {
                body.addProperty("error", message);
            } else {
                JsonObject error = new JsonObject();
                error.addProperty(key, message);
                body.add("error", error);
            }
        }
    }

    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Request {
        String method;
        String[] path;
        Map<String, List<String>> query = new HashMap<>();
        String contentType;
        String token;
        byte[] body;
        String caller;

        String q(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this);
        server.start();
    }

    public static BackendStandIn start() throws IOException {
        return start(0);
    }

    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- seeding and inspection (for tests and the start command) ----

    /** Adds a user whose home and current location are the given point; returns the user id. */
    public synchronized String addUser(String firstName, String lastName, double latitude, double longitude,
                                       Date birthDate) {
        JsonObject user = newUser("seed", UUID.randomUUID().toString(), null);
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", lastName);
        user.addProperty("birth_date", format(birthDate));
        setLocations(user, latitude, longitude);
        return user.get("id").getAsString();
    }

    /** gender is "male" or "female"; the child gets the keys first_name, gender, birth_date, photo. */
    public synchronized void addChild(String userId, String firstName, String gender, Date birthDate) {
        JsonObject child = new JsonObject();
        child.addProperty("first_name", firstName);
        child.addProperty("gender", gender);
        child.addProperty("birth_date", format(birthDate));
        user(userId, true).getAsJsonArray("children").add(child);
    }

    public synchronized void setPregnant(String userId, Date estimatedBirthDate) {
        JsonObject user = user(userId, true);
        user.addProperty("is_pregnant", estimatedBirthDate != null);
        user.addProperty("estimated_birth_date", format(estimatedBirthDate));
    }

    /** interests is the app's flag string ("0110..."); hobbies are hobby ids. */
    public synchronized void setInterests(String userId, String interests, int... hobbies) {
        JsonObject user = user(userId, true);
        user.addProperty("interests", interests);
        user.add("hobbies", gson.toJsonTree(hobbies));
    }

    /** The "about" text, which the app reads from interests_string. */
    public synchronized void setAbout(String userId, String about) {
        user(userId, true).addProperty("interests_string", about);
    }

    /** Stores the image as the user's photo and returns the photo id. */
    public synchronized int setPhoto(String userId, byte[] image) {
        JsonObject photo = storePhoto(image, null);
        user(userId, true).add("photo", photo);
        return photo.get("id").getAsInt();
    }

    /** A fresh access token naming the user, to call the server as that user. */
    public synchronized String tokenFor(String userId) {
        user(userId, true);
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** Adds an event; organizerId may be null. Returns the event id. */
    public synchronized String addEvent(String title, String description, double latitude, double longitude,
                                        Date startAt, Date endAt, String organizerId) {
        Event event = new Event();
        String id = String.valueOf(nextId++);
        event.fields.addProperty("id", id);
        event.fields.addProperty("title", title);
        event.fields.addProperty("description", description);
        event.fields.addProperty("latitude", latitude);
        event.fields.addProperty("longitude", longitude);
        event.fields.addProperty("created_at", format(new Date()));
        event.fields.add("personal_data", new JsonArray());
        event.startAt = startAt;
        event.endAt = endAt;
        if (organizerId != null) {
            event.organizers.add(organizerId);
        }
        events.put(id, event);
        return id;
    }

    public synchronized void attendEvent(String eventId, String userId) {
        events.get(eventId).attendees.add(userId);
    }

    /** Stores the image as the event's photo (event_photo) and returns the photo id. */
    public synchronized int setEventPhoto(String eventId, byte[] image) {
        JsonObject photo = storePhoto(image, null);
        events.get(eventId).fields.add("event_photo", photo);
        return photo.get("id").getAsInt();
    }

    /** Makes the event an online one: no place, only its link; it is listed wherever the caller is. */
    public synchronized void setEventOnline(String eventId, String url) {
        JsonObject fields = events.get(eventId).fields;
        fields.remove("latitude");
        fields.remove("longitude");
        fields.addProperty("url", url);
    }

    public synchronized void removeEvent(String eventId) {
        events.remove(eventId);
    }

    /** Returns the chat of exactly these users, making it if none. */
    public synchronized String addChat(String... userIds) {
        return chatFor(userIds[0], new HashSet<>(Arrays.asList(userIds))).id;
    }

    public synchronized String addMessage(String chatId, String userId, String body) {
        return postMessage(chats.get(chatId), userId, body).get("id").getAsString();
    }

    public synchronized JsonObject user(String userId) {
        JsonObject user = users.get(userId);
        return user == null ? null : user.deepCopy();
    }

    public synchronized List<JsonObject> complaints() {
        return new ArrayList<>(complaints);
    }

    public synchronized List<byte[]> mlLogs() {
        return new ArrayList<>(mlLogs);
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            Request request = read(exchange);
            synchronized (this) {
                answer = route(request);
            }
            if (answer == null) {
                code = 204;
            }
        } catch (Fail fail) {
            code = fail.code;
            answer = fail.body;
        } catch (RuntimeException e) {
            code = 400;
            answer = new Fail(400, null, String.valueOf(e.getMessage())).body;
        }
        String type = "application/json; charset=utf-8";
        byte[] bytes = new byte[0];
        if (answer instanceof Raw) {
            type = ((Raw) answer).type;
            bytes = ((Raw) answer).bytes;
        } else if (answer != null) {
            bytes = gson.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
        }
        if (code != 204) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        if (code != 204) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod().toUpperCase(Locale.US);
        List<String> parts = new ArrayList<>();
        for (String part : exchange.getRequestURI().getPath().split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        request.path = parts.toArray(new String[0]);
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                List<String> values = request.query.get(key);
                if (values == null) {
                    values = new ArrayList<>();
                    request.query.put(key, values);
                }
                values.add(value);
            }
        }
        request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        List<String> tokenHeaders = exchange.getRequestHeaders().get("x-access-token");
        if (tokenHeaders != null) {
            for (String token : tokenHeaders) {
                if (!token.trim().isEmpty()) {
                    request.token = token.trim();
                    break;
                }
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        request.body = body.toByteArray();
        return request;
    }

    private Object route(Request r) throws Fail {
        String[] p = r.path;
        String head = p.length > 0 ? p[0] : "";
        String m = r.method;
        if (m.equals("POST") && p.length == 1 && (head.equals("facebook") || head.equals("vk"))) {
            return signIn(head, json(r));
        }
        r.caller = r.token == null ? null : tokens.get(r.token);
        if (r.caller == null || !users.containsKey(r.caller)) {
            throw new Fail(401, null, "unauthorized");
        }
        JsonObject me = users.get(r.caller);
        me.addProperty("last_seen_date", format(new Date()));
        if (head.equals("settings") && p.length > 1) {
            return settings(r);
        }
        String route = m + " " + head + (p.length > 1 ? "/" + (p.length > 2 ? "*/" + p[2] : "*") : "");
        switch (route) {
            case "GET my_profile":
                return wrap("user", me.deepCopy());
            case "PUT my_profile":
                return wrap("user", updateProfile(me, json(r).getAsJsonObject("user")));
            case "POST user_photos":
                return wrap("photo", storePhoto(part(r, "image"), partType(r, "image")));
            case "GET user_photos/*":
                return photo(p[1]);
            case "PUT update_geo": {
                JsonObject at = json(r).getAsJsonObject("user");
                me.add("latitude", at.get("latitude"));
                me.add("longitude", at.get("longitude"));
                touch(me);
                return null;
            }
            case "PUT current_geo":
                me.add("current_location", json(r).getAsJsonObject("current_location"));
                touch(me);
                return me.deepCopy();
            case "POST delete":
                return deleteCaller(r);
            case "GET users":
                return searchUsers(me, r.query);
            case "GET users_count": {
                JsonObject count = new JsonObject();
                count.addProperty("users_count", users.size() - 1);
                return count;
            }
            case "GET users_search_count": {
                Integer total = lastSearchTotals.get(r.caller);
                JsonObject count = new JsonObject();
                count.addProperty("total", total != null ? total
                        : searchUsers(me, new HashMap<String, List<String>>()).get("total").getAsInt());
                return count;
            }
            case "POST complaints":
                return complain(r);
            case "GET events":
                return listEvents(r);
            case "GET events/*": {
                Event event = events.get(p[1]);
                if (event == null) {
                    throw new Fail(404, null, "no such event");
                }
                return wrap("event", eventJson(event, true));
            }
            case "GET devices":
            case "POST devices":
            case "PUT devices/*":
            case "DELETE devices/*":
                return devices(r);
            case "POST ml_logs":
                mlLogs.add(part(r, "file"));
                return new JsonObject();
            case "GET chats":
                return listChats(r.caller);
            case "POST chats":
                return createChat(r);
            case "GET chats/*/messages":
                return messages(r, chat(p[1], r.caller));
            case "PUT chats/*/read": {
                Chat chat = chat(p[1], r.caller);
                chat.readCounts.put(r.caller, chat.messages.size());
                return wrap("status", new JsonPrimitive("read"));
            }
            case "POST messages":
                return sendMessage(r);
            default:
                throw new Fail(404, null, "no route " + m + " /" + String.join("/", p));
        }
    }

    // ---- sign-in and profile ----

    /** The social token itself stands for the network identity. */
    private JsonObject signIn(String provider, JsonObject body) throws Fail {
        String email = string(body, "email");
        String socialToken = string(body, "token");
        if (email == null || email.trim().isEmpty()) {
            throw new Fail(400, "email", "empty email");
        }
        if (socialToken == null || socialToken.isEmpty()) {
            throw new Fail(400, "token", "empty token");
        }
        String userId = identities.get(provider + ":" + socialToken);
        checkEmailFree(email, userId);
        boolean isNew = userId == null;
        JsonObject user = isNew ? newUser(provider, socialToken, email) : users.get(userId);
        user.addProperty("email", email.trim());
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, user.get("id").getAsString());
        JsonObject shown = user.deepCopy();
        shown.addProperty("access_token", accessToken);
        JsonObject answer = new JsonObject();
        answer.addProperty("new_user", isNew);
        answer.addProperty("success", true);
        answer.add("user", shown);
        return answer;
    }

    private void checkEmailFree(String email, String ownerId) throws Fail {
        for (JsonObject other : users.values()) {
            String taken = string(other, "email");
            if (taken != null && taken.equalsIgnoreCase(email.trim())
                    && !other.get("id").getAsString().equals(ownerId)) {
                throw new Fail(400, "email", "email has been taken");
            }
        }
    }

    private JsonObject newUser(String provider, String uid, String email) {
        String id = String.valueOf(nextId++);
        String now = format(new Date());
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("provider", provider);
        user.addProperty("uid", uid);
        user.addProperty("email", email);
        user.addProperty("created_at", now);
        user.addProperty("updated_at", now);
        user.addProperty("last_seen_date", now);
        user.addProperty("is_pregnant", false);
        user.addProperty("private", false);
        user.addProperty("interests", "000000");   // no interest flags
        user.add("children", new JsonArray());
        user.add("hobbies", new JsonArray());
        user.add("networks", new JsonArray());
        user.add("languages", new JsonArray());
        users.put(id, user);
        identities.put(provider + ":" + uid, id);
        return user;
    }

    /**
     * Merges the keys sent; an explicit null clears a key. The lists and interests that every user
     * has (see newUser) are cleared to their empty value: [] and no interest flags.
     */
    private JsonObject updateProfile(JsonObject me, JsonObject sent) throws Fail {
        if (sent == null) {
            throw new Fail(400, "user", "missing user");
        }
        String email = string(sent, "email");
        if (email != null) {
            checkEmailFree(email, me.get("id").getAsString());
        }
        for (Map.Entry<String, JsonElement> entry : sent.entrySet()) {
            if (SERVER_KEYS.contains(entry.getKey())) {
                continue;
            }
            if (entry.getValue().isJsonNull()) {
                me.remove(entry.getKey());
            } else {
                me.add(entry.getKey(), entry.getValue());
            }
        }
        for (String list : new String[]{"children", "hobbies", "networks", "languages"}) {
            if (!me.has(list)) {
                me.add(list, new JsonArray());
            }
        }
        if (!me.has("interests")) {
            me.addProperty("interests", "000000");
        }
        touch(me);
        return me.deepCopy();
    }

    private JsonObject storePhoto(byte[] bytes, String partType) {
        int id = nextId++;
        String type = sniff(bytes);
        if (type == null) {
            type = partType != null && !partType.contains("*") ? partType : "application/octet-stream";
        }
        photos.put(id, bytes);
        photoTypes.put(id, type);
        JsonObject photo = new JsonObject();
        photo.addProperty("id", id);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                photo.add("dimensions", gson.toJsonTree(new int[]{image.getWidth(), image.getHeight()}));
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // No dimensions for an image the JDK can't read.
        }
        return photo;
    }

    private static String sniff(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return null;
    }

    private Raw photo(String id) throws Fail {
        try {
            Integer key = Integer.valueOf(id);
            if (photos.containsKey(key)) {
                return new Raw(photoTypes.get(key), photos.get(key));
            }
        } catch (NumberFormatException e) {
            // falls through to 404
        }
        throw new Fail(404, null, "no such photo");
    }

    /** GET/PATCH settings/general; GET settings/notifications; PATCH settings/notifications/{id}. */
    private Object settings(Request r) throws Fail {
        String which = r.path[1];
        if (which.equals("general") && r.path.length == 2) {
            JsonObject general = generalSettings.get(r.caller);
            if (general == null) {
                general = new JsonObject();
                general.addProperty("tos", false);
                general.addProperty("pp", false);
                general.addProperty("analytics", false);
                generalSettings.put(r.caller, general);
            }
            if (r.method.equals("GET")) {
                return wrap("general", general.deepCopy());
            }
            merge(general, json(r), "tos", "pp", "analytics");
            return null;
        }
        if (which.equals("notifications")) {
            List<JsonObject> mine = notificationsOf(r.caller);
            if (r.path.length == 2 && r.method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject entry : mine) {
                    list.add(entry.deepCopy());
                }
                return wrap("notifications", list);
            }
            if (r.path.length == 3 && r.method.equals("PATCH")) {
                JsonObject entry = notifications.get(parseInt(r.path[2]));
                if (entry == null || !mine.contains(entry)) {
                    throw new Fail(404, null, "no such notification setting");
                }
                merge(entry, json(r), "email", "push");
                return null;
            }
        }
        throw new Fail(404, null, "no such setting");
    }

    /** A marketing and a functional entry per user, made on first use. */
    private List<JsonObject> notificationsOf(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (Map.Entry<Integer, String> owner : notificationOwners.entrySet()) {
            if (owner.getValue().equals(userId)) {
                mine.add(notifications.get(owner.getKey()));
            }
        }
        if (mine.isEmpty()) {
            for (String type : new String[]{"marketing", "functional"}) {
                int id = nextId++;
                JsonObject entry = new JsonObject();
                entry.addProperty("id", id);
                entry.addProperty("type", type);
                entry.addProperty("email", true);
                entry.addProperty("push", true);
                notifications.put(id, entry);
                notificationOwners.put(id, userId);
                mine.add(entry);
            }
        }
        return mine;
    }

    private Object deleteCaller(Request r) throws Fail {
        JsonObject user = json(r).getAsJsonObject("user");
        String id = user == null ? null : string(user, "id");
        if (id != null && !id.equals(r.caller)) {
            throw new Fail(403, null, "can only delete yourself");
        }
        users.remove(r.caller);
        tokens.values().removeAll(Collections.singleton(r.caller));
        identities.values().removeAll(Collections.singleton(r.caller));
        generalSettings.remove(r.caller);
        lastSearchTotals.remove(r.caller);
        for (Iterator<Map.Entry<Integer, String>> it = notificationOwners.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, String> owner = it.next();
            if (owner.getValue().equals(r.caller)) {
                notifications.remove(owner.getKey());
                it.remove();
            }
        }
        for (Iterator<Map.Entry<Integer, String>> it = deviceOwners.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, String> owner = it.next();
            if (owner.getValue().equals(r.caller)) {
                devices.remove(owner.getKey());
                it.remove();
            }
        }
        return null;
    }

    // ---- search ----

    /**
     * GET /users. Centre: latitude/longitude, else the caller's current, else home location.
     * Each other user is placed by matching_type: cur_loc_strict uses her current_location,
     * home_loc_strict her home latitude/longitude, anything else current if set, else home.
     * Filters: distance within radius (when there is a centre); birth_date within from_ubd..to_udb;
     * notes[] (she shares at least one hobby). child_gender, from_child_age..to_child_age and
     * from_ebd..to_edb form one "family" filter: she passes when she has a child matching the
     * gender and age range given, or is pregnant with estimated_birth_date in the range given.
     * Bounds are inclusive days; ages are whole years. Sorted nearest first (unplaced last).
     * Points: distance_pts = max(0, 10 - whole km); interests_pts = 5 per shared hobby + 2 per
     * shared '1' in the interests flags; child_pts = 5 per pair of her and my children whose ages
     * differ by at most a year; is_pregnant_pts = 10 when both are pregnant; pts = their sum.
     */
    private JsonObject searchUsers(JsonObject me, Map<String, List<String>> query) throws Fail {
        Request q = new Request();
        q.query = query;
        String type = q.q("matching_type");
        double[] centre = q.q("latitude") != null && q.q("longitude") != null
                ? new double[]{Double.parseDouble(q.q("latitude")), Double.parseDouble(q.q("longitude"))}
                : place(me, null);
        int radius = q.q("radius") != null ? parseInt(q.q("radius")) : DEFAULT_RADIUS;
        String childGender = q.q("child_gender");
        Date fromEbd = queryDate(q.q("from_ebd"));
        Date toEbd = queryDate(q.q("to_edb"));
        Date fromUbd = queryDate(q.q("from_ubd"));
        Date toUbd = queryDate(q.q("to_udb"));
        Integer fromAge = q.q("from_child_age") != null ? parseInt(q.q("from_child_age")) : null;
        Integer toAge = q.q("to_child_age") != null ? parseInt(q.q("to_child_age")) : null;
        Set<Integer> notes = new HashSet<>();
        if (query.get("notes[]") != null) {
            for (String note : query.get("notes[]")) {
                notes.add(parseInt(note));
            }
        }
        boolean wantsChild = childGender != null || fromAge != null || toAge != null;
        boolean wantsPregnancy = fromEbd != null || toEbd != null;

        List<Object[]> found = new ArrayList<>();
        for (JsonObject user : users.values()) {
            if (user == me) {
                continue;
            }
            double[] at = place(user, type);
            Double distance = centre != null && at != null ? haversine(centre, at) : null;
            if (centre != null && (distance == null || distance > radius)) {
                continue;
            }
            if ((fromUbd != null || toUbd != null) && !within(date(user, "birth_date"), fromUbd, toUbd)) {
                continue;
            }
            if (!notes.isEmpty() && Collections.disjoint(notes, hobbies(user))) {
                continue;
            }
            if (wantsChild || wantsPregnancy) {
                boolean family = wantsPregnancy && pregnant(user)
                        && within(date(user, "estimated_birth_date"), fromEbd, toEbd);
                for (JsonElement child : children(user)) {
                    Integer age = ageOf(date(child.getAsJsonObject(), "birth_date"));
                    family |= wantsChild
                            && (childGender == null || childGender.equals(string(child.getAsJsonObject(), "gender")))
                            && (fromAge == null || (age != null && age >= fromAge))
                            && (toAge == null || (age != null && age <= toAge));
                }
                if (!family) {
                    continue;
                }
            }
            found.add(new Object[]{user, distance});
        }
        found.sort((a, b) -> a[1] == null ? (b[1] == null ? 0 : 1)
                : b[1] == null ? -1 : Double.compare((Double) a[1], (Double) b[1]));
        lastSearchTotals.put(me.get("id").getAsString(), found.size());

        int offset = q.q("offset") != null ? parseInt(q.q("offset")) : 0;
        int pageSize = q.q("pagesize") != null ? parseInt(q.q("pagesize")) : found.size();
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < found.size() && i < offset + pageSize; i++) {
            JsonObject user = (JsonObject) found.get(i)[0];
            JsonObject data = new JsonObject();
            data.add("user", publicUser(user));
            data.add("search_info", searchInfo(me, user, (Double) found.get(i)[1]));
            page.add(data);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("users", page);
        return answer;
    }

    private JsonObject searchInfo(JsonObject me, JsonObject user, Double distance) {
        int distancePts = distance == null ? 0 : Math.max(0, 10 - (int) (distance / 1000));
        Set<Integer> shared = new HashSet<>(hobbies(me));
        shared.retainAll(hobbies(user));
        int interestsPts = 5 * shared.size();
        String mine = string(me, "interests");
        String hers = string(user, "interests");
        for (int i = 0; mine != null && hers != null && i < Math.min(mine.length(), hers.length()); i++) {
            interestsPts += mine.charAt(i) == '1' && hers.charAt(i) == '1' ? 2 : 0;
        }
        int childPts = 0;
        for (JsonElement myChild : children(me)) {
            for (JsonElement herChild : children(user)) {
                Integer a = ageOf(date(myChild.getAsJsonObject(), "birth_date"));
                Integer b = ageOf(date(herChild.getAsJsonObject(), "birth_date"));
                childPts += a != null && b != null && Math.abs(a - b) <= 1 ? 5 : 0;
            }
        }
        int pregnantPts = pregnant(me) && pregnant(user) ? 10 : 0;
        JsonObject info = new JsonObject();
        info.addProperty("distance", distance);
        info.addProperty("pts", distancePts + interestsPts + childPts + pregnantPts);
        info.addProperty("distance_pts", distancePts);
        info.addProperty("interests_pts", interestsPts);
        info.addProperty("child_pts", childPts);
        info.addProperty("is_pregnant_pts", pregnantPts);
        return info;
    }

    private static double[] place(JsonObject user, String matchingType) {
        JsonElement current = user.get("current_location");
        double[] cur = current != null && current.isJsonObject() ? point(current.getAsJsonObject()) : null;
        double[] home = point(user);
        if ("cur_loc_strict".equals(matchingType)) {
            return cur;
        }
        if ("home_loc_strict".equals(matchingType)) {
            return home;
        }
        return cur != null ? cur : home;
    }

    private static double[] point(JsonObject o) {
        JsonElement lat = o.get("latitude");
        JsonElement lng = o.get("longitude");
        return lat == null || lng == null || lat.isJsonNull() || lng.isJsonNull()
                ? null : new double[]{lat.getAsDouble(), lng.getAsDouble()};
    }

    /** Great-circle distance in metres. */
    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static boolean pregnant(JsonObject user) {
        JsonElement flag = user.get("is_pregnant");
        return flag != null && !flag.isJsonNull() && flag.getAsBoolean();
    }

    private static Set<Integer> hobbies(JsonObject user) {
        Set<Integer> ids = new HashSet<>();
        JsonElement hobbies = user.get("hobbies");
        if (hobbies != null && hobbies.isJsonArray()) {
            for (JsonElement id : hobbies.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        return ids;
    }

    private static JsonArray children(JsonObject user) {
        JsonElement children = user.get("children");
        return children != null && children.isJsonArray() ? children.getAsJsonArray() : new JsonArray();
    }

    private static Integer ageOf(Date birth) {
        if (birth == null) {
            return null;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - then.get(Calendar.YEAR);
        then.add(Calendar.YEAR, age);
        return then.after(now) ? age - 1 : age;
    }

    /** True when day lies within [from, to], both whole days; a missing day is never within. */
    private static boolean within(Date day, Date from, Date to) {
        if (day == null) {
            return false;
        }
        return (from == null || !day.before(from)) && (to == null || day.getTime() < to.getTime() + 86400000L);
    }

    /** Another user as others see her: no email. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("email");
        return copy;
    }

    // ---- complaints, events, devices ----

    private Object complain(Request r) throws Fail {
        JsonObject complaint = json(r).getAsJsonObject("complaint");
        if (complaint == null || string(complaint, "to_user_id") == null) {
            throw new Fail(400, "complaint", "missing complaint");
        }
        JsonObject kept = complaint.deepCopy();
        kept.addProperty("from_user_id", r.caller);
        kept.addProperty("created_at", format(new Date()));
        complaints.add(kept);
        return null;
    }

    /**
     * GET /events: within radius metres of latitude/longitude (when given; an online event, which has
     * no place, always); direction past = ended before now, future = not yet ended, all = any.
     * Sorted by start date (past: latest first).
     */
    private JsonObject listEvents(Request r) throws Fail {
        double[] centre = r.q("latitude") != null && r.q("longitude") != null
                ? new double[]{Double.parseDouble(r.q("latitude")), Double.parseDouble(r.q("longitude"))} : null;
        Integer radius = r.q("radius") != null ? parseInt(r.q("radius")) : null;
        String direction = r.q("direction") != null ? r.q("direction") : "all";
        Date now = new Date();
        List<Event> found = new ArrayList<>();
        for (Event event : events.values()) {
            Date end = event.endAt != null ? event.endAt : event.startAt;
            boolean ended = end != null && end.before(now);
            if (direction.equals("past") && !ended || direction.equals("future") && ended) {
                continue;
            }
            double[] place = point(event.fields);
            if (centre != null && radius != null && place != null && haversine(centre, place) > radius) {
                continue;
            }
            found.add(event);
        }
        found.sort((a, b) -> a.startAt == null || b.startAt == null ? 0 : a.startAt.compareTo(b.startAt));
        if (direction.equals("past")) {
            Collections.reverse(found);
        }
        int offset = r.q("offset") != null ? parseInt(r.q("offset")) : 0;
        int pageSize = r.q("pagesize") != null ? parseInt(r.q("pagesize")) : found.size();
        boolean full = "full".equals(r.q("info_type"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < found.size() && i < offset + pageSize; i++) {
            page.add(eventJson(found.get(i), full));
        }
        return wrap("events", page);
    }

    /** main info leaves out description, attendees and personal_data. */
    private JsonObject eventJson(Event event, boolean full) {
        JsonObject json = event.fields.deepCopy();
        json.addProperty("start_at", format(event.startAt));
        json.addProperty("end_at", format(event.endAt));
        json.add("organizers", people(event.organizers));
        json.addProperty("total_attendees", event.attendees.size());
        if (full) {
            json.add("attendees", people(event.attendees));
        } else {
            json.remove("description");
            json.remove("personal_data");
        }
        return json;
    }

    private JsonArray people(List<String> userIds) {
        JsonArray people = new JsonArray();
        for (String id : userIds) {
            if (users.containsKey(id)) {
                people.add(userInfo(users.get(id)));
            }
        }
        return people;
    }

    /** Device JSON: {id, device_id, registration_id}; id is the server's. */
    private Object devices(Request r) throws Fail {
        if (r.method.equals("GET")) {
            JsonArray mine = new JsonArray();
            for (Map.Entry<Integer, String> owner : deviceOwners.entrySet()) {
                if (owner.getValue().equals(r.caller)) {
                    mine.add(devices.get(owner.getKey()).deepCopy());
                }
            }
            return wrap("devices", mine);
        }
        if (r.method.equals("POST")) {
            int id = nextId++;
            JsonObject device = new JsonObject();
            device.addProperty("id", id);
            merge(device, json(r), "device_id", "registration_id");
            devices.put(id, device);
            deviceOwners.put(id, r.caller);
            return null;
        }
        int id = parseInt(r.path[1]);
        if (!r.caller.equals(deviceOwners.get(id))) {
            throw new Fail(404, null, "no such device");
        }
        if (r.method.equals("PUT")) {
            merge(devices.get(id), json(r), "device_id", "registration_id");
        } else {
            devices.remove(id);
            deviceOwners.remove(id);
        }
        return null;
    }

    // ---- chats ----

    private JsonObject listChats(String caller) {
        List<Chat> mine = new ArrayList<>();
        Set<String> people = new HashSet<>();
        for (Chat chat : chats.values()) {
            if (chat.userIds.contains(caller)) {
                mine.add(chat);
                people.addAll(chat.userIds);
            }
        }
        mine.sort((a, b) -> b.updatedAt.compareTo(a.updatedAt));
        JsonArray list = new JsonArray();
        for (Chat chat : mine) {
            list.add(chatJson(chat, caller));
        }
        JsonObject answer = new JsonObject();
        answer.add("chats", list);
        answer.add("user_infos", people(new ArrayList<>(people)));
        return answer;
    }

    private JsonObject createChat(Request r) throws Fail {
        JsonElement sent = json(r).get("users");
        Set<String> members = new HashSet<>();
        members.add(r.caller);
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement id : sent.getAsJsonArray()) {
                if (!users.containsKey(id.getAsString())) {
                    throw new Fail(404, null, "no such user " + id.getAsString());
                }
                members.add(id.getAsString());
            }
        }
        if (members.size() < 2) {
            throw new Fail(400, "users", "a chat needs another user");
        }
        Chat chat = chatFor(r.caller, members);
        JsonObject answer = new JsonObject();
        answer.add("chat", chatJson(chat, r.caller));
        answer.add("user_infos", people(chat.userIds));
        return answer;
    }

    private Chat chatFor(String creator, Set<String> members) {
        for (Chat chat : chats.values()) {
            if (new HashSet<>(chat.userIds).equals(members)) {
                return chat;
            }
        }
        Chat chat = new Chat();
        chat.id = String.valueOf(nextId++);
        chat.creator = creator;
        chat.createdAt = new Date();
        chat.updatedAt = chat.createdAt;
        chat.userIds.addAll(members);
        Collections.sort(chat.userIds);
        chats.put(chat.id, chat);
        return chat;
    }

    private Chat chat(String id, String caller) throws Fail {
        Chat chat = chats.get(id);
        if (chat == null || !chat.userIds.contains(caller)) {
            throw new Fail(404, null, "no such chat");
        }
        return chat;
    }

    /** unread_count (messages after the viewer's read mark) is extra to ChatResponse. */
    private JsonObject chatJson(Chat chat, String viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", chat.id);
        json.addProperty("created_at", format(chat.createdAt));
        json.addProperty("updated_at", format(chat.updatedAt));
        json.add("user_ids", gson.toJsonTree(chat.userIds));
        json.addProperty("user_id", chat.creator);
        if (!chat.messages.isEmpty()) {
            JsonObject last = chat.messages.get(chat.messages.size() - 1);
            json.add("last_message", last.deepCopy());
            json.add("last_message_at", last.get("created_at"));
        }
        Integer read = chat.readCounts.get(viewer);
        json.addProperty("unread_count", chat.messages.size() - (read == null ? 0 : read));
        return json;
    }

    /** GET chats/{id}/messages?pagesize=20[&before=epoch millis]: latest first. */
    private JsonObject messages(Request r, Chat chat) throws Fail {
        long before = r.q("before") != null ? Long.parseLong(r.q("before")) : Long.MAX_VALUE;
        int pageSize = r.q("pagesize") != null ? parseInt(r.q("pagesize")) : 20;
        JsonArray list = new JsonArray();
        for (int i = chat.messages.size() - 1; i >= 0 && list.size() < pageSize; i--) {
            if (chat.times.get(i) < before) {
                list.add(chat.messages.get(i).deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("chatId", chat.id);
        answer.add("messages", list);
        return answer;
    }

    private JsonObject sendMessage(Request r) throws Fail {
        JsonObject body = json(r);
        Chat chat = chat(string(body, "chat_id"), r.caller);
        String text = string(body, "message_body");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(400, "message_body", "empty message");
        }
        JsonObject message = postMessage(chat, r.caller, text);
        JsonArray sender = new JsonArray();
        sender.add(userInfo(users.get(r.caller)));
        JsonObject answer = new JsonObject();
        answer.add("message", message.deepCopy());
        answer.add("user_info", sender);
        return answer;
    }

    /** Times strictly increase within a chat, so paging by "before" never skips a message. */
    private JsonObject postMessage(Chat chat, String userId, String text) {
        long time = System.currentTimeMillis();
        if (!chat.times.isEmpty()) {
            time = Math.max(time, chat.times.get(chat.times.size() - 1) + 1);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(nextId++));
        message.addProperty("user_id", userId);
        message.addProperty("message_body", text);
        message.addProperty("created_at", format(new Date(time)));
        chat.messages.add(message);
        chat.times.add(time);
        chat.updatedAt = new Date(time);
        chat.readCounts.put(userId, chat.messages.size());
        return message;
    }

    // ---- helpers ----

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "photo"}) {
            if (user.has(key)) {
                info.add(key, user.get(key).deepCopy());
            }
        }
        return info;
    }

    private JsonObject user(String userId, boolean required) {
        JsonObject user = users.get(userId);
        if (user == null && required) {
            throw new IllegalArgumentException("no such user " + userId);
        }
        return user;
    }

    private static void setLocations(JsonObject user, double latitude, double longitude) {
        user.addProperty("latitude", latitude);
        user.addProperty("longitude", longitude);
        user.add("current_location", location(latitude, longitude));
    }

    private static JsonObject location(double latitude, double longitude) {
        JsonObject location = new JsonObject();
        location.addProperty("latitude", latitude);
        location.addProperty("longitude", longitude);
        return location;
    }

    private static void touch(JsonObject user) {
        user.addProperty("updated_at", format(new Date()));
    }

    private static void merge(JsonObject into, JsonObject sent, String... keys) {
        for (String key : keys) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                into.add(key, sent.get(key));
            }
        }
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject wrapper = new JsonObject();
        wrapper.add(key, value);
        return wrapper;
    }

    private static JsonObject json(Request r) throws Fail {
        if (r.body.length == 0) {
            return new JsonObject();
        }
        try {
            JsonElement parsed = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, null, "malformed JSON");
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int parseInt(String s) throws Fail {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Fail(400, null, "not a number: " + s);
        }
    }

    private static String format(Date date) {
        return date == null ? null : utcFormat().format(date);
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date date(JsonObject o, String key) {
        String text = string(o, key);
        try {
            return text == null ? null : utcFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date queryDate(String text) throws Fail {
        try {
            return text == null ? null : new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new Fail(400, null, "not a date: " + text);
        }
    }

    private static byte[] part(Request r, String name) throws Fail {
        return (byte[]) multipart(r, name)[1];
    }

    private static String partType(Request r, String name) throws Fail {
        return (String) multipart(r, name)[0];
    }

    /** Finds the named part of a multipart/form-data body: {content type, bytes}. */
    private static Object[] multipart(Request r, String name) throws Fail {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(400, null, "not multipart");
        }
        String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] body = r.body;
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int start = pos + boundary.length() + 4;  // "--" boundary CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String partType = null;
            boolean named = false;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-disposition:")) {
                    named = line.contains("name=\"" + name + "\"");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(13).trim();
                }
            }
            if (named) {
                return new Object[]{partType, Arrays.copyOfRange(body, headersEnd + 4, end)};
            }
            pos = end + 2;
        }
        throw new Fail(400, name, "missing part");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
