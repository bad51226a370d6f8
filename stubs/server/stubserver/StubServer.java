// Stand-in for the app's server (HttpAdapter.urlApi), which can't be had here. It answers the
// app's paths under /services/, GET and POST alike, with a JSON array of the rows that the data
// file gives for that path; "<list>/<id>" answers the rows of <list> whose id_penyakit is <id>;
// "img/<file>" serves an image beside the data file; any other path gets 404. "{base}" in a row
// becomes this server's own /services/ address.
// Run: java stubs/server/stubserver/StubServer.java <port> <data file>
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class StubServer {

    /** Data file lines are "<path><TAB><one JSON object>"; other lines are skipped. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, List<String>> rows = new LinkedHashMap<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t", 2);
            if (parts.length == 2) {
                rows.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(parts[1]);
            }
        }
        Path folder = dataFile.toAbsolutePath().getParent();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/services/", exchange -> answer(exchange, rows, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Map<String, List<String>> rows, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/services/";
        List<String> list = rows.get(path);
        int slash = path.lastIndexOf('/');
        if (list == null && slash > 0 && rows.containsKey(path.substring(0, slash))) {
            String id = "\"id_penyakit\":\"" + path.substring(slash + 1) + "\"";
            list = rows.get(path.substring(0, slash)).stream().filter(row -> row.contains(id)).collect(Collectors.toList());
        }
        int status = 200;
        byte[] body;
        if (list != null) {
            body = ("[" + String.join(",", list) + "]").replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (path.matches("img/[\\w.-]+") && Files.isRegularFile(folder.resolve(path))) {
            body = Files.readAllBytes(folder.resolve(path));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            status = 404;
            body = ("No such path: " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + args[0] + "/services/");
    }
}
