/*
 * Stand-in for the game's update server, which cannot be had here: a small HTTP server on this
 * machine answering the JSON that UpdateVersionTask reads. Started from the project's root with
 *
 *     java stubs/UpdateServer.java PORT LATEST_VERSION STORE_ID
 *
 * it works out each answer from the request: need_update is 1 when the version asked with (v) is
 * below LATEST_VERSION, else 0; link_update is STORE_ID; fake is 0. PORT 0 takes a free port. The
 * first line it prints names the port.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {
    public static void main(String[] args) throws Exception {
        int latest = Integer.parseInt(args[1]);
        String store = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            int asked = 0;
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("v=")) {
                    asked = Integer.parseInt(pair.substring(2));
                }
            }
            byte[] body = ("{\"need_update\": " + (asked < latest ? 1 : 0) + ", \"link_update\": \"" + store
                    + "\", \"fake\": 0}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Update server on port " + server.getAddress().getPort());
    }
}
