/*
 * Stand-in for the shop's server, which can't be had here. Not the real server: it answers each
 * endpoint path with the JSON in stubs/data/<path>.json (404 when there is none; a file
 * <path>.<METHOD>.json or <path>.<parameter>=<value>.json answers only such requests) and logs every
 * request it gets (method, path, headers the app's request layer sets, parameters and file parts),
 * so a run can see what the app sent. It stands in for the shop's media host too: "${server}" in an
 * answer becomes its own address, and every path under /uploads/ gets the one placeholder picture
 * stubs/data/picture.png. Start it alone with `java ShopServer.java [port]`, or from a
 * test with start(0); the app is pointed at it with -Dshop.server=http://127.0.0.1:<port>.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    /** One request as it arrived. */
    public static class Received {
        public String method;
        public String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        /** file part name -> "file name (size bytes)" */
        public final Map<String, String> files = new LinkedHashMap<>();

        @Override
        public String toString() {
            return method + " " + path + " headers=" + headers + " params=" + params + " files=" + files;
        }
    }

    private final HttpServer server;
    private final File data;
    private final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private ShopServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0: any free one) and points the app's request layer at it. */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(port, new File(System.getProperty("shop.data", "stubs/data")));
        System.setProperty("shop.server", s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers this path with the given JSON instead of its data file, until stopped. */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    /** The requests received for this path, oldest first. */
    public List<Received> requests(String path) {
        List<Received> out = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        Received r = new Received();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        for (String h : new String[]{"member_id", "token"}) {
            if (ex.getRequestHeaders().containsKey(h)) {
                r.headers.put(h, ex.getRequestHeaders().getFirst(h));
            }
        }
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        received.add(r);
        System.out.println("[shop server] " + r);
        String given = answers.get(r.path);
        if (given == null && r.path.startsWith("/uploads/")) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            reply(ex, 200, Files.readAllBytes(new File(data, "picture.png").toPath()));
            return;
        }
        File f = dataFile(r);
        boolean found = given != null || f.isFile();
        String answer = given != null ? given : f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                : "{\"code\":404,\"msg\":\"no data file for " + r.path + "\"}";
        if (given == null && r.params.getOrDefault("page", "").matches("\\d+")) {
            // a list answers for the page asked, as a paging server does
            answer = answer.replaceFirst("\"current_page\"\\s*:\\s*\\d+", "\"current_page\": " + r.params.get("page"));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(ex, found ? 200 : 404, answer.replace("${server}", url()).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, byte[] answer) throws IOException {
        ex.sendResponseHeaders(status, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * The answer's data file: <path>.<name>=<value>.json for a parameter the request carries, else
     * <path>.<METHOD>.json, else <path>.json.
     */
    private File dataFile(Received r) {
        String path = r.path.replaceFirst("^/", "");
        List<String> names = new ArrayList<>();
        r.params.forEach((k, v) -> names.add(path + "." + k + "=" + v));
        names.add(path + "." + r.method);
        for (String name : names) {
            File f = new File(data, name + ".json");
            if (f.isFile()) {
                return f;
            }
        }
        return new File(data, path + ".json");
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into its fields and file parts. */
    private static void multipart(byte[] body, String boundary, Received r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            if (file != null) {
                r.files.put(name, file + " (" + content.length() + " bytes)");
            } else if (name != null) {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[shop server] answering at " + s.url() + " from " + s.data.getAbsolutePath());
    }
}
