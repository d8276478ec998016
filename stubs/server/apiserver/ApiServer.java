/*
 * Stand-in for the app's API server, which can't be had here: own code written from ApiService and
 * its callers. It serves each table of a JSON data file on the path that ApiService gives it, keeps
 * the rows whose column equals the value of the "where" condition, and keeps users in memory for
 * login and signup.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    public static final String DEFAULT_DATA = "stubs/server/apiserver/api-data.json";

    private final JsonObject tables;
    private final JsonArray users;
    private final HttpServer server;

    public ApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            tables = JsonParser.parseReader(reader).getAsJsonObject();
        }
        users = tables.remove("user").getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 4000, args.length > 1 ? args[1] : DEFAULT_DATA);
    }

    public void stop() {
        server.stop(0);
    }

    /** The rows of a table, as served, or the users, as kept. */
    public JsonArray table(String name) {
        return name.equals("user") ? users : tables.getAsJsonArray(name);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject answer = new JsonObject();
        Map<String, String> posted = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        int status = 200;
        if (path.equals("login")) {
            answer.add("user", login(posted));
        } else if (path.equals("signup")) {
            answer.addProperty("id", signup(posted));
        } else if (tables.has(path)) {
            answer.add(path, select(path, form(exchange.getRequestURI().getRawQuery()).get("where")));
        } else {
            status = 404;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The rows of the table, or, given "column=value" or "table.column=value", those whose column equals the value. */
    private JsonArray select(String table, String where) {
        if (where == null) {
            return tables.getAsJsonArray(table);
        }
        String[] condition = where.split("=", 2);
        String column = condition[0].startsWith(table + ".") ? condition[0].substring(table.length() + 1) : condition[0];
        JsonArray rows = new JsonArray();
        for (JsonElement row : tables.getAsJsonArray(table)) {
            JsonElement cell = row.getAsJsonObject().get(column);
            if (cell != null && cell.getAsString().equals(condition[1])) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonArray login(Map<String, String> form) {
        JsonArray found = new JsonArray();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            if (user.get("username").getAsString().equals(form.get("username"))
                    && user.remove("password").getAsString().equals(form.get("password"))) {
                found.add(user);
            }
        }
        return found;
    }

    /** 0 for an empty username or password; for a taken username its id if the password matches, else -1; else the new user's id. */
    private int signup(Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        String password = form.getOrDefault("password", "");
        if (username.isEmpty() || password.isEmpty()) {
            return 0;
        }
        int id = 0;
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)) {
                return user.get("password").getAsString().equals(password) ? user.get("id").getAsInt() : -1;
            }
            id = Math.max(id, user.get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        form.forEach(user::addProperty);
        user.addProperty("id", ++id);
        users.add(user);
        return id;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] field = pair.split("=", 2);
                fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                        field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }
}
