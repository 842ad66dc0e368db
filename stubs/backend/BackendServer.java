// Stand-in for the app's backend server: the 32 POST calls under /api/3.0/, state in memory seeded from backend-data.json.
package backend;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import opentok.OpenTokCloud;

/**
 * Every request carries the common params (email, password, uid, token) except login. Each answer is
 * the envelope {code, data, errors, message}; a wrong login, a wrong uid/token or an unknown id gets
 * an error envelope (non-empty errors) with HTTP 200, the way the app's parsers read it.
 */
public class BackendServer {
    public static final String DATA_FILE = "stubs/backend/backend-data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject state;
    private final HttpServer server;
    private int nextId = 1000;
    // The Realtime Database of the app's process, written as the real server does; null when running alone.
    private DatabaseReference database;

    /** Starts the stand-in on its own: args = [port (default 8080)] [data file]. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : DATA_FILE));
        System.out.println("Backend stand-in listening on " + backend.url());
    }

    /**
     * Starts a fresh copy of the seed data in the app's process on a loopback port (0: a free one); the
     * Realtime Database gets the seed's lists of call and appointment ids.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port, Paths.get(DATA_FILE));
        backend.database = FirebaseDatabase.getInstance().getReference();
        backend.database.setValue(GSON.fromJson(backend.state.get("realtimeDatabase"), Map.class));
        return backend;
    }

    public BackendServer(int port, Path dataFile) throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/3.0/", this::handle);
        server.createContext("/files/", this::serveFile);
        server.start();
        // the seed's media keys, like uploaded ones, are answered as URLs of this server
        for (JsonElement order : list("orders")) {
            for (JsonElement medium : order.getAsJsonObject().getAsJsonArray("media")) {
                for (String field : new String[]{"url", "thumb", "poster"}) {
                    medium.getAsJsonObject().add(field, fileUrl(medium.getAsJsonObject().get(field)));
                }
            }
        }
    }

    public String url() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state, for tests that check what a request changed. */
    public synchronized JsonObject state() {
        return state;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            String call = exchange.getRequestURI().getPath().substring("/api/3.0/".length());
            JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject data;
            synchronized (this) {
                data = answer(call, body);
            }
            answer.addProperty("code", 200);
            answer.add("data", data);
            answer.add("errors", new JsonArray());
            answer.addProperty("message", "OK");
        } catch (RuntimeException e) {
            String message = e instanceof Failure ? e.getMessage() : "Bad request: " + e;
            answer.addProperty("code", e instanceof Failure ? ((Failure) e).code : 400);
            answer.add("data", JsonNull.INSTANCE);
            JsonArray errors = new JsonArray();
            errors.add(message);
            answer.add("errors", errors);
            answer.addProperty("message", message);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET /files/<key>: the file the S3 stand-in stored under that key (folder: system property s3.stub.dir, default $TMPDIR/s3-stub). */
    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = Paths.get(System.getProperty("s3.stub.dir", Paths.get(System.getProperty("java.io.tmpdir"), "s3-stub").toString()),
                exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.toString());
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    /** The URL under which serveFile answers a stored key (null stays null). */
    private JsonElement fileUrl(JsonElement key) {
        return key == null || key.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(url() + "/files/" + key.getAsString());
    }

    private JsonObject answer(String call, JsonObject body) {
        if (call.equals("videochatapp/login")) {
            JsonObject user = null;
            for (JsonElement u : list("users")) {
                if (text(u, "email").equalsIgnoreCase(param(body, "email")) && text(u, "password").equals(param(body, "password"))) {
                    user = u.getAsJsonObject();
                }
            }
            if (user == null) {
                throw new Failure(401, "Wrong e-mail address or password");
            }
            user.add("firebaseID", body.get("firebaseID"));
            return app(obj("user", profile(user), "status", user.get("status"), "tok", state.get("tok"), "app", state.get("app"),
                    "channels", state.get("channels"), "widgets", state.get("widgets")));
        }
        JsonObject user = authenticate(body);
        String uid = text(user, "uid");
        switch (call) {
            case "videochatapp/joinsession": {
                JsonObject session = find(list("calls"), "tokSession", param(body, "sessionid"), "session");
                if (session.get("chatstatus").getAsInt() == 0) {
                    session.addProperty("chatstatus", 1);
                }
                addOnce(session.getAsJsonArray("agents"), person(user));
                String token = "T1==" + Base64.getEncoder().encodeToString((text(session, "tokSession") + ":" + uid).getBytes(StandardCharsets.UTF_8));
                return app(obj("token", token, "uid", session.get("uid")));
            }
            case "videochatapp/setonlinestatus": {
                JsonElement old = user.get("status");
                user.addProperty("status", param(body, "status"));
                return app(obj("status", old, "newstatus", user.get("status")));
            }
            case "videochatapp/getonlinestatus":
                return app(obj("status", user.get("status")));
            case "videochatorders/orders": {
                JsonArray orders = new JsonArray();
                for (JsonElement order : list("orders")) {
                    if (visible(order.getAsJsonObject(), uid)) {
                        orders.add(order);
                    }
                }
                return obj("videochatorders", orders);
            }
            case "videochatorders/updateorder": {
                JsonObject sent = body.getAsJsonObject("order");
                JsonObject order = order(uid, sent.get("uid"));
                for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                    order.add(e.getKey(), e.getValue());
                }
                return obj("videochatorder", order);
            }
            case "videochatorders/addorder": {
                return obj("videochatorders", obj("order", newOrder(uid, param(body, "product"), "")));
            }
            case "videochatapp/appointmentstatus": {
                JsonObject appointment = find(list("appointments"), "uid", param(body, "appointmentid"), "appointment");
                String status = param(body, "status");
                if (status.equals("deleted")) {
                    list("appointments").remove(appointment);
                    for (JsonElement u : list("users")) {
                        termine(text(u, "uid"), text(appointment, "uid"), null);
                    }
                } else {
                    appointment.addProperty("appointmentstatus", status.equals("accepted") ? 1 : status.equals("processing") ? 4 : 0);
                    if (status.equals("accepted") || status.equals("processing")) {
                        appointment.add("user", person(user));
                    }
                }
                return app(obj("status", "success", "message", "Appointment " + text(appointment, "uid") + " " + status));
            }
            case "videochatorders/deleteorder":
                list("orders").remove(order(uid, body.get("order_uid")));
                return new JsonObject();
            case "videochatapp/setvoip": {
                boolean voip = body.get("voip").getAsBoolean();
                user.addProperty("voip", voip ? 1 : 0);
                return app(obj("voip", voip, "uid", user.get("uid")));
            }
            case "videochatorders/deleteoperation": {
                JsonObject order = order(uid, body.get("order_uid"));
                order.getAsJsonArray("operations").remove(find(order.getAsJsonArray("operations"), "uid", param(body, "operationUid"), "operation"));
                return obj("videochatorder", order);
            }
            case "videochatorders/deleteMedia": {
                JsonObject order = order(uid, body.get("order_uid"));
                order.getAsJsonArray("media").remove(find(order.getAsJsonArray("media"), "uid", param(body, "mediaUid"), "media"));
                return new JsonObject();
            }
            case "videochatorders/getUploadLink":
                return obj("link", url() + "/upload/" + text(order(uid, body.get("order_uid")), "hash"), "email", user.get("email"));
            case "videochatorders/users":
                return obj("companies", companies(user));
            case "videochatapp/addappointment": {
                int id = nextId++;
                String token = Integer.toHexString((uid + "/" + id).hashCode());
                String link = url() + "/join/" + token;
                // the type names what the invite needs: the mail for "email", the phone for "sms", neither for "device_sharing"
                String type = param(body, "type");
                JsonObject appointment = obj("uid", id, "clientName", param(body, "name"),
                        "clientEmail", type.equals("email") ? param(body, "clientEmail") : body.get("clientEmail"),
                        "clientPhone", type.equals("sms") ? param(body, "clientPhone") : body.get("clientPhone"),
                        "clientComment", "", "appointmentDate", param(body, "date"),
                        "appointmentstatus", 1, "owner", person(user), "user", person(user), "channelTitle", "", "widgetTitle", "",
                        "type", type, "token", token);
                list("appointments").add(appointment);
                termine(uid, String.valueOf(id), true);
                String msgtext = "Hallo " + param(body, "name") + ", Ihr Videochat mit " + text(user, "firstName") + " " + text(user, "lastName")
                        + " am " + param(body, "date") + ": " + link;
                return app(obj("uid", String.valueOf(id), "token", token, "date", param(body, "date"),
                        "valid", plusMinutes(param(body, "date"), param(body, "validMinutes")), "link", link, "msgtext", msgtext,
                        "appointment", appointment));
            }
            case "videochatapp/sendsms":
            case "videochatapp/sendemail": {
                JsonObject appointment = find(list("appointments"), "uid", param(body, "appointmentUid"), "appointment");
                if (!appointment.has("messages")) {
                    appointment.add("messages", new JsonArray());
                }
                boolean sms = call.endsWith("sms");
                appointment.getAsJsonArray("messages").add(obj("channel", sms ? "sms" : "email",
                        "to", param(body, sms ? "clientPhone" : "clientEmail"), "text", param(body, "msgtext"), "date", now()));
                return app(obj("status", "success", "uid", appointment.get("uid"), "msgtext", param(body, "msgtext"),
                        "appointment", appointment));
            }
            case "videochatorders/contents":
                return obj("operationCategories", state.get("operationCategories"));
            case "videochatorders/setusersfororder": {
                JsonObject order = order(uid, body.get("order_uid"));
                JsonArray users = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("uids")) {
                    users.add(person(find(list("users"), "uid", id.getAsString(), "user")));
                }
                order.add("users", users);
                return obj("videochatorder", order);
            }
            case "videochatorders/submitOrder": {
                JsonObject order = order(uid, body.get("order_uid"));
                order.addProperty("status", 1);
                order.addProperty("sentts", now());
                order.addProperty("channel", param(body, "channel"));
                return new JsonObject();
            }
            case "videochatorders/addMedias3": {
                JsonObject order = order(uid, body.get("order_uid"));
                JsonObject file = body.getAsJsonObject("media");
                JsonObject medium = obj("uid", nextId++, "type", file.get("type"));
                for (JsonElement part : file.getAsJsonArray("media")) {
                    String type = text(part, "type");
                    medium.add(type.equals("video") ? "url" : type, fileUrl(part.getAsJsonObject().get("fileKey")));
                }
                if (!medium.has("url")) {
                    medium.add("url", medium.get("poster"));
                }
                order.getAsJsonArray("media").add(medium);
                return new JsonObject();
            }
            case "videochatorders/addoperation": {
                JsonObject operation = obj("uid", nextId++, "title", param(body, "title"), "comment", param(body, "comment"),
                        "price", param(body, "price"), "status", body.get("status"));
                order(uid, body.get("order_uid")).getAsJsonArray("operations").add(operation);
                return obj("operation", operation);
            }
            case "videochatapp/appointments":
                return obj("appointments", pick(list("appointments"), body.getAsJsonArray("appointmentids"), "appointment"));
            case "videochatapp/calls":
                return obj("calls", pick(list("calls"), body.getAsJsonArray("callids"), "call"));
            case "videochatapp/changeappointmentowner": {
                JsonObject appointment = find(list("appointments"), "uid", param(body, "appointmentUid"), "appointment");
                if (body.has("userUid")) {
                    appointment.add("owner", person(find(list("users"), "uid", param(body, "userUid"), "user")));
                    termine(uid, text(appointment, "uid"), null);
                    termine(param(body, "userUid"), text(appointment, "uid"), true);
                } else if (body.has("channelUid")) {
                    appointment.add("channelTitle", find(list("channels"), "uid", param(body, "channelUid"), "channel").get("title"));
                    appointment.add("owner", JsonNull.INSTANCE);
                    termine(uid, text(appointment, "uid"), null);
                } else {
                    throw new Failure(400, "userUid or channelUid is missing");
                }
                return app(obj("status", "success", "uid", appointment.get("uid")));
            }
            case "videochatapp/usersandchannels":
                return app(obj("channels", state.get("channels"), "users", companies(user)));
            case "videochatapp/usersbycompanies":
                return app(obj("companies", companies(user)));
            case "videochatorders/updateOperation": {
                JsonObject sent = body.getAsJsonObject("operation");
                for (JsonElement order : list("orders")) {
                    for (JsonElement operation : order.getAsJsonObject().getAsJsonArray("operations")) {
                        if (visible(order.getAsJsonObject(), uid) && text(operation, "uid").equals(text(sent, "uid"))) {
                            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                                operation.getAsJsonObject().add(e.getKey(), e.getValue());
                            }
                            return obj("videochatorder", order);
                        }
                    }
                }
                throw new Failure(404, "Unknown operation id " + text(sent, "uid"));
            }
            case "videochatapp/addparticipanttosession": {
                JsonObject session = find(list("calls"), "uid", param(body, "sessionUid"), "session");
                for (JsonElement id : body.getAsJsonArray("participantIds")) {
                    JsonObject invited = person(find(list("users"), "uid", id.getAsString(), "user"));
                    invited.addProperty("uid", id.getAsString());
                    addOnce(session.getAsJsonArray("invitations"), invited);
                }
                return app(obj("uid", session.get("uid")));
            }
            case "videochatapp/startArchiving": {
                String archiveId;
                try {
                    archiveId = OpenTokCloud.startArchive(param(body, "sessionId"));
                } catch (IllegalStateException e) {
                    throw new Failure(409, e.getMessage());
                }
                JsonObject archive = obj("archiveId", archiveId, "sessionId", param(body, "sessionId"), "status", "started", "owner", uid);
                list("archives").add(archive);
                return archive;
            }
            case "videochatapp/stopArchiving": {
                JsonObject archive = archive(body);
                if (!OpenTokCloud.stopArchive(param(body, "sessionId"), param(body, "archiveId"))) {
                    throw new Failure(409, "Archive " + param(body, "archiveId") + " is not recording");
                }
                archive.addProperty("status", "stopped");
                return archive;
            }
            case "videochatapp/handlevideoarchive": {
                JsonObject archive = archive(body);
                String type = param(body, "type");
                // a recording handed on while it still runs stops here, so the session's participants hear it stop
                OpenTokCloud.stopArchive(param(body, "sessionId"), param(body, "archiveId"));
                list("archives").remove(archive);
                archive.addProperty("status", type.equals("loeschen") ? "deleted" : "saved");
                if (!type.equals("loeschen")) {
                    JsonObject order = newOrder(uid, type, param(body, "sessionId"));
                    order.getAsJsonArray("media").add(obj("uid", nextId++, "type", "video", "url", fileUrl(new JsonPrimitive("archives/" + archive.get("archiveId").getAsString() + ".mp4")),
                            "thumb", null, "poster", null));
                    archive.add("order", order.get("uid"));
                }
                return archive;
            }
            default:
                throw new Failure(404, "Unknown call " + call);
        }
    }

    /** A new, empty order of the user (status 0, no customer data), stored with its hash. */
    private JsonObject newOrder(String uid, String product, String tokSessionId) {
        JsonObject order = obj("uid", nextId++, "owner", uid, "product", product, "status", 0, "crdate", now(),
                "sentts", null, "viewedts", null, "closedts", null, "toksessionid", tokSessionId, "comment", "", "customercomment", "",
                "attachement", "", "statusCustomer", null,
                "customer", obj("title", "", "email", "", "mobile", "", "vehicleLicense", "", "vehicleFin", ""),
                "operations", new JsonArray(), "media", new JsonArray(), "users", new JsonArray());
        order.addProperty("hash", Integer.toHexString((uid + "/" + order.get("uid")).hashCode()));
        list("orders").add(order);
        return order;
    }

    /** Writes (true) or removes (null) an appointment id in a user's list <uid>/termine of the Realtime Database. */
    private void termine(String uid, String id, Boolean value) {
        if (database != null) {
            database.child(uid + "/termine/" + id).setValue(value);
        }
    }

    private JsonObject authenticate(JsonObject body) {
        for (JsonElement u : list("users")) {
            if (text(u, "uid").equals(text(body, "uid")) && text(u, "token").equals(text(body, "token"))
                    && text(u, "email").equalsIgnoreCase(text(body, "email")) && text(u, "password").equals(text(body, "password"))) {
                return u.getAsJsonObject();
            }
        }
        throw new Failure(401, "Invalid user or token");
    }

    private JsonObject order(String uid, JsonElement id) {
        JsonObject order = find(list("orders"), "uid", id == null || id.isJsonNull() ? "" : id.getAsString(), "order");
        if (!visible(order, uid)) {
            throw new Failure(404, "Unknown order id " + id);
        }
        return order;
    }

    private JsonObject archive(JsonObject body) {
        JsonObject archive = find(list("archives"), "archiveId", param(body, "archiveId"), "archive");
        if (!text(archive, "sessionId").equals(param(body, "sessionId"))) {
            throw new Failure(404, "Unknown session id " + param(body, "sessionId"));
        }
        return archive;
    }

    private static boolean visible(JsonObject order, String uid) {
        if (text(order, "owner").equals(uid)) {
            return true;
        }
        for (JsonElement u : order.getAsJsonArray("users")) {
            if (text(u, "uid").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** The companies of the user's holding, each with its users: the models' Company {uid, title, users}. */
    private JsonArray companies(JsonObject user) {
        JsonArray companies = new JsonArray();
        for (JsonElement c : list("companies")) {
            if (text(c, "holding").equals(text(user, "holding"))) {
                JsonArray users = new JsonArray();
                for (JsonElement u : list("users")) {
                    if (text(u, "company").equals(text(c, "uid"))) {
                        JsonObject colleague = profile(u.getAsJsonObject());
                        colleague.remove("token");
                        users.add(colleague);
                    }
                }
                companies.add(obj("uid", c.getAsJsonObject().get("uid"), "title", c.getAsJsonObject().get("title"), "users", users));
            }
        }
        return companies;
    }

    private JsonArray pick(JsonArray all, JsonArray ids, String what) {
        JsonArray picked = new JsonArray();
        for (JsonElement id : ids) {
            picked.add(find(all, "uid", id.getAsString(), what));
        }
        return picked;
    }

    private static JsonObject find(JsonArray all, String key, String value, String what) {
        for (JsonElement e : all) {
            if (text(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(404, "Unknown " + what + " id " + value);
    }

    private static void addOnce(JsonArray people, JsonObject person) {
        for (JsonElement p : people) {
            if (text(p, "uid").equals(text(person, "uid"))) {
                return;
            }
        }
        people.add(person);
    }

    /** A user as agents, owners and order users carry it: {uid, firstName, lastName, chatOnlinestatus}. */
    private static JsonObject person(JsonObject user) {
        return obj("uid", user.get("uid").getAsInt(), "firstName", user.get("firstName"), "lastName", user.get("lastName"),
                "chatOnlinestatus", text(user, "status").equals("available") ? 1 : 0);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("firebaseID");
        return profile;
    }

    private static JsonObject app(JsonObject videochatapp) {
        return obj("videochatapp", videochatapp);
    }

    private JsonArray list(String name) {
        return state.getAsJsonArray(name);
    }

    private static String text(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String param(JsonObject body, String key) {
        if (!body.has(key) || body.get(key).isJsonNull()) {
            throw new Failure(400, "Missing parameter " + key);
        }
        return body.get(key).getAsString();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String plusMinutes(String date, String minutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return format.format(new Date(format.parse(date).getTime() + Long.parseLong(minutes) * 60000L));
        } catch (ParseException | NumberFormatException e) {
            throw new Failure(400, "Invalid date or validMinutes");
        }
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
