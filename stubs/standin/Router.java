// Stand-in backend (the real one cannot be had): dispatches requests to handlers registered by path.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A route is a path ("/phpu/login.phpx"), a path with required parameters
 * ("/phpu/q.phpx?fid=query_store_info", matched against query and form parameters), or a path
 * prefix ("/app/down/*"). The route with the most matching required parameters wins, then the longest path.
 */
public final class Router implements HttpHandler {

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final String path;
        final boolean prefix;
        final Map<String, String> required;
        final Handler handler;

        Route(String path, boolean prefix, Map<String, String> required, Handler handler) {
            this.path = path;
            this.prefix = prefix;
            this.required = required;
            this.handler = handler;
        }

        boolean matches(Req req) {
            if (prefix ? !req.path.startsWith(path) : !req.path.equals(path)) return false;
            for (Map.Entry<String, String> e : required.entrySet()) {
                if (!e.getValue().equals(req.params.get(e.getKey()))) return false;
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Object lock;
    final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    Router(Object lock) {
        this.lock = lock;
    }

    public synchronized Router on(String spec, Handler handler) {
        String path = spec;
        Map<String, String> required = new LinkedHashMap<>();
        int q = spec.indexOf('?');
        if (q >= 0) {
            path = spec.substring(0, q);
            Req.parseUrlEncoded(spec.substring(q + 1), required);
        }
        boolean prefix = path.endsWith("*");
        if (prefix) path = path.substring(0, path.length() - 1);
        routes.add(new Route(Req.normalize(path), prefix, required, handler));
        return this;
    }

    private synchronized Route find(Req req) {
        Route best = null;
        for (Route r : routes) {
            if (r.matches(req) && (best == null || r.required.size() > best.required.size()
                    || r.required.size() == best.required.size() && r.path.length() > best.path.length())) best = r;
        }
        return best;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            // Parsed by hand: java.net.URI reads a path starting with "//" as an authority.
            String target = ex.getRequestURI().toString().replaceFirst("^(?i)https?://[^/?#]*", "");
            int q = target.indexOf('?');
            Req req = new Req(ex.getRequestMethod(), q < 0 ? target : target.substring(0, q), q < 0 ? null : target.substring(q + 1),
                    ex.getRequestHeaders(), readAll(ex.getRequestBody()));
            if (seen.size() > 1000) seen.remove(0);
            seen.add(req.method + " " + ex.getRequestURI());
            Route route = find(req);
            if (route == null) {
                System.err.println("standin: no handler for " + req.method + " " + ex.getRequestURI());
                JsonObject err = new JsonObject();
                err.addProperty("error", "not found");
                err.addProperty("path", req.path);
                reply = Reply.json(err).status(404);
            } else {
                synchronized (lock) {
                    reply = route.handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("error", String.valueOf(e));
            reply = Reply.json(err).status(500);
        }
        for (String[] h : reply.headers) ex.getResponseHeaders().add(h[0], h[1]);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
