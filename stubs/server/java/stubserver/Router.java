// Part of the backend stand-in (stubs/server): maps endpoint paths to handlers (the host is ignored).
package stubserver;

import java.util.HashMap;
import java.util.Map;

public final class Router {

    /** One endpoint: read the request, return a reply (or throw Reply.refuse(...)). */
    @FunctionalInterface
    public interface Endpoint {
        Reply handle(Req q) throws Exception;
    }

    private final Map<String, Endpoint> routes = new HashMap<>();

    /** Registers a path such as "user/getSMSCode" (leading slash optional), for any method. */
    public Router on(String path, Endpoint endpoint) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        if (routes.putIfAbsent(key, endpoint) != null) throw new IllegalStateException("[stub] path registered twice: " + key);
        return this;
    }

    Endpoint find(String path) {
        return routes.get(path);
    }
}
