// Stand-in backend (the real one cannot be had): starts the in-process HTTP server and points the app at it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.config.ProtocolConfig;
import com.prirara.indexdz.ticket.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code StandIn.start()} (idempotent) before the app makes requests; it returns the root,
 * e.g. "http://127.0.0.1:43210", also set as System property "standin.root". {@code reset()}
 * reloads data.json and drops every session.
 */
public final class StandIn {
    /** Data file on the file system (relative to the working directory, the project root); else class path "standin/data.json". */
    public static String dataFile = "stubs/standin/data.json";

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile String root;
    private static final Store store = new Store();
    private static Router router;

    private StandIn() {
    }

    /** Every part of the app registers its endpoints here, one line each. */
    private static void routes(Router r, Store s) {
        AccountApi.register(r, s);
        TicketApi.register(r, s);
        ScoreApi.register(r, s);
        ResultApi.register(r, s);
        FinanceApi.register(r, s);
        StoreApi.register(r, s);
        OrderApi.register(r, s);
        CustomerApi.register(r, s);
        BuyerApi.register(r, s);
        GameApi.register(r, s);
    }

    public static synchronized String start() {
        if (server == null) {
            try {
                store.reset(readData());
                router = new Router(store);
                routes(router, store);
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", router);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin-http");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(executor);
                // The JDK server's dispatcher thread inherits daemon status from the starting thread.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                root = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("standin.root", root);
        pointApp(root);
        return root;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            router = null;
            System.clearProperty("standin.root");
        }
    }

    /** Reloads the data file, drops all sessions and forgets the requests seen so far. */
    public static synchronized void reset() {
        store.reset(readData());
        if (router != null) router.seen.clear();
    }

    public static Store store() {
        return store;
    }

    public static String root() {
        return root;
    }

    /** Requests received so far ("METHOD /path?query"), oldest first. */
    public static synchronized List<String> requests() {
        return router == null ? new ArrayList<>() : new ArrayList<>(router.seen);
    }

    /**
     * Rewrites every public static String holding an http(s) URL in ProtocolConfig and the ticket
     * Config: scheme://host[:port] becomes the root, the path and query stay.
     */
    static void pointApp(String root) {
        for (Class<?> c : new Class<?>[]{ProtocolConfig.class, Config.class}) {
            for (Field f : c.getFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getType() != String.class) continue;
                try {
                    String v = (String) f.get(null);
                    if (v != null && v.matches("(?s)https?://.*")) f.set(null, rebase(v, root));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // The app joins IP_H5_LIVE to "/live" as to "info/...": the JDK server finds no path in a request for "//live", it does in "///live".
        ProtocolConfig.IP_H5_LIVE = root + "//";
    }

    /** "https://host:1/a/b?c" -> root + "/a/b?c". */
    public static String rebase(String url, String root) {
        return url.replaceFirst("^(?i)https?://[^/?#]*", root);
    }

    private static String readData() {
        try {
            File f = new File(dataFile);
            if (f.isFile()) {
                // data.json first, then each part's own *.json beside it; tables of one name are joined.
                JsonObject all = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                File[] parts = f.getParentFile().listFiles((d, n) -> n.endsWith(".json") && !n.equals(f.getName()));
                Arrays.sort(parts);
                for (File part : parts) {
                    JsonObject o = new JsonParser().parse(new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        if (all.has(e.getKey()) && all.get(e.getKey()).isJsonArray() && e.getValue().isJsonArray()) {
                            all.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        } else {
                            all.add(e.getKey(), e.getValue());
                        }
                    }
                }
                return all.toString();
            }
            try (InputStream in = StandIn.class.getResourceAsStream("/standin/data.json")) {
                if (in == null) throw new IllegalStateException("standin: data.json found neither at " + f.getAbsolutePath() + " nor on the class path");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
