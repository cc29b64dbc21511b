// Stand-in for the game's settings server: serves the one settings document, stubs/settingsserver/
// settings.json, over HTTP on loopback at the address that the manifest's Sync_url names.
package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SettingsServer {
    public static final String URL = "http://127.0.0.1:8765/settings";
    public static final String DOCUMENT = "stubs/settingsserver/settings.json";

    private static HttpServer _server = null;

    // Starts serving once; later calls find it running.
    public static synchronized void start() throws Exception {
        if (_server != null) return;
        URL url = new URL(URL);
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = Files.readAllBytes(Paths.get(DOCUMENT));
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        _server = server;
    }
}
