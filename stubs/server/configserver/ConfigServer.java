/*
 * Stand-in for the app's config server: a small HTTP server on this machine that answers the form
 * posts POST /m/api/queryConfigByKey (field key) and POST /m/api/getPolicy (field umengid) from
 * its data files, config-data.tsv beside this folder by default: one answer a line, as the path, the posted
 * value and the JSON answer, separated by tabs. A value with no line gets an answer whose code is
 * not 200. Run it with: java stubs/server/configserver/ConfigServer.java [port] [data file...]
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {

    private static final Map<String, String> FIELDS = Map.of("api/queryConfigByKey", "key", "api/getPolicy", "umengid");

    public static HttpServer start(int port, Path... data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/m/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/m/".length());
            String field = FIELDS.get(path);
            if (field == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "{\"code\":404,\"msg\":\"no such api\"}");
                return;
            }
            String value = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get(field);
            String answer = "{\"code\":0,\"msg\":\"nothing for this " + field + "\"}";
            for (Path file : data) {
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    String[] parts = line.split("\t", 3);
                    if (parts.length == 3 && parts[0].equals(path) && parts[1].equals(value)) {
                        answer = parts[2];
                    }
                }
            }
            send(exchange, 200, answer);
        });
        server.start();
        return server;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Path[] data = {Path.of("stubs/server/config-data.tsv")};
        if (args.length > 1) {
            data = new Path[args.length - 1];
            for (int i = 1; i < args.length; i++) {
                data[i - 1] = Path.of(args[i]);
            }
        }
        start(port, data);
        System.out.println("config server on http://127.0.0.1:" + port + "/m/ answering from " + java.util.Arrays.toString(data));
    }
}
