// Stand-in for the web translation service the translator asks (its /translate_a/single
// endpoint), which these machines cannot reach. A small JDK HTTP server on 127.0.0.1 that
// translates word by word from a glossary file (lines: sl TAB tl TAB word TAB translation, used in
// both directions) and passes unknown words through; it answers in the JSON form the app's
// TranslatorHelper reads: [[["translation","source",null,null,1]],null,"sl"].
package translateserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TranslateServer {
    public final Map<String, String> glossary = new HashMap<>();
    public final AtomicInteger requests = new AtomicInteger();
    public HttpServer server;

    public TranslateServer(File glossaryFile) throws IOException {
        for (String line : Files.readAllLines(glossaryFile.toPath(), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (cols.length == 4) {
                glossary.put(cols[0] + ">" + cols[1] + ":" + cols[2].toLowerCase(Locale.ROOT), cols[3]);
                glossary.put(cols[1] + ">" + cols[0] + ":" + cols[3].toLowerCase(Locale.ROOT), cols[2]);
            }
        }
    }

    /** Starts on 127.0.0.1 at a free port and returns its base address. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate_a/single", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                Map<String, String> params = new HashMap<>();
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : (query == null ? "" : query).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                String sl = params.get("sl"), tl = params.get("tl"), q = params.get("q");
                byte[] body;
                int status = 200;
                if (q == null || sl == null || tl == null) {
                    status = 400;
                    body = "missing sl, tl or q".getBytes(StandardCharsets.UTF_8);
                } else {
                    // The reply always holds one segment for the whole of q and echoes sl as
                    // given. The real service splits longer text into one entry per sentence, and
                    // for sl=auto it returns the detected language in that last slot.
                    body = new Gson().toJson(Arrays.asList(
                            Arrays.asList(Arrays.asList(translate(sl, tl, q), q, null, null, 1)), null, sl))
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String translate(String sl, String tl, String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String known = glossary.get(sl + ">" + tl + ":" + word.toLowerCase(Locale.ROOT));
            out.append(out.length() > 0 ? " " : "").append(known != null ? known : word);
        }
        return out.toString();
    }

    public void stop() {
        server.stop(0);
    }
}
