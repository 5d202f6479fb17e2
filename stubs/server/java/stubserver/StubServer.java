// Part of the backend stand-in (stubs/server): starts HTTPS :443 and HTTP :80 and dispatches every request.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The backend stand-in. Every host name answers the same paths (routing ignores the host).
 * System properties: stub.ip (default 127.0.0.1), stub.seed (default stubs/server/seed.json),
 * stub.keystore (default stubs/server/stub-keystore.p12, password changeit).
 */
public final class StubServer {

    /** One line per area; each area class registers its paths on the router. */
    private static final List<Consumer<Router>> AREAS = List.of(
            LoginApi::register,
            MeApi::register,
            HomeApi::register,
            ShopApi::register,
            HttpApiEndpoints::register,
            FindApi::register,
            WelfareApi::register,
            RechargeApi::register,
            OrderApi::register
    );

    private static StubServer running;

    private final Router router = new Router();
    private final Store store;
    private HttpsServer https;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer(Store store) {
        this.store = store;
    }

    /** Starts the server once; later calls return the running instance. */
    public static synchronized StubServer start() {
        if (running != null) return running;
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer(new Store(System.getProperty("stub.seed", "stubs/server/seed.json")));
        for (Consumer<Router> area : AREAS) area.accept(s.router);
        String ip = System.getProperty("stub.ip", "127.0.0.1");
        try {
            InetAddress addr = InetAddress.getByName(ip);
            s.pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.https = HttpsServer.create(new InetSocketAddress(addr, 443), 0);
            s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            s.http = HttpServer.create(new InetSocketAddress(addr, 80), 0);
            for (HttpServer srv : List.of(s.https, s.http)) {
                srv.createContext("/", s::handle);
                srv.setExecutor(s.pool);
                srv.start();
            }
        } catch (Exception e) {
            s.shutdown();
            throw new IllegalStateException("[stub] cannot start on " + ip + ": " + e, e);
        }
        System.out.println("[stub] listening on https://" + ip + ":443 and http://" + ip + ":80");
        running = s;
        return s;
    }

    public static synchronized void stop() {
        if (running != null) running.shutdown();
        running = null;
    }

    /** The in-memory state (starts the server if needed). */
    public static Store store() {
        return start().store;
    }

    /** Puts the state back to what seed.json says (users, area lists, SMS codes). */
    public static void reset() {
        store().reset();
    }

    /** The last SMS code "sent" to this phone (any sms_type), or null. */
    public static String lastSmsCode(String phone) {
        return store().lastSmsCode(phone);
    }

    private void shutdown() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** TLS with the stand-in's certificate (stub.keystore), for every host it answers. */
    public static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "stubs/server/stub-keystore.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req q = Req.parse(ex, store);
            StringBuilder b = new StringBuilder(q.method + " " + q.host + "/" + q.path + " " + q.params);
            if (q.json.size() > 0) b.append(' ').append(q.json);
            q.files.forEach((k, list) -> list.forEach(f -> b.append(' ').append(k).append(':').append(f.filename).append('(').append(f.bytes.length).append("B)")));
            String line = b.toString();
            if (line.length() > 400) line = line.substring(0, 400) + "...";
            if (q.method.equals("GET") && Images.isImage(q.path)) {
                send(ex, "image/png", Images.png(q.path));
                System.out.println("[stub] " + line + " -> png");
                return;
            }
            Reply reply;
            Router.Endpoint endpoint = router.find(q.path);
            if (endpoint == null) {
                reply = Reply.fail(404, "stub: no such endpoint /" + q.path);
            } else {
                synchronized (store) {
                    try {
                        reply = endpoint.handle(q);
                    } catch (Reply.Refused r) {
                        reply = r.reply;
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = Reply.fail(500, "stub error: " + e);
                    }
                }
            }
            send(ex, "application/json;charset=utf-8", reply.json().getBytes(StandardCharsets.UTF_8));
            System.out.println("[stub] " + line + " -> " + reply.code + (reply.code == 200 ? "" : " " + reply.massage));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
