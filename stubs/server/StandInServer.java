package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for every server the app calls (the real ones cannot be reached here). One HTTP server
 * on 127.0.0.1:80 and one HTTPS server on 127.0.0.1:443 answer by Host header; the hosts file
 * beside this file points every host name at this machine. Each Site keeps its data in memory,
 * seeded from data.json beside this file. Run on its own with main(), or start() from a test.
 */
public class StandInServer {

    static final String DIR = System.getProperty("standin.dir", "stubs/server");
    private static final Map<String, Site> sites = new HashMap<String, Site>();
    private static HttpServer http;
    private static HttpsServer https;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: http://127.0.0.1:80 and https://127.0.0.1:443 for " + sites.keySet());
    }

    /** Starts both servers once; later calls only reseed the data. */
    public static synchronized void start() throws Exception {
        reset();
        if (http != null) {
            return;
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    /** Stops both servers, as when no server can be reached; the next start() starts them again. */
    public static synchronized void stop() {
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
    }

    /** Drops everything the sites were told and loads data.json again. */
    public static synchronized void reset() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR, "data.json")), StandardCharsets.UTF_8));
        sites.clear();
        register(new PageSite(data.getJSONObject("page")), "page.app.example", "page.media-host.example");
        register(new ShareSite(data.getJSONObject("share")), "member.portal.example");
        register(new StockistSite(), "stockist.portal.example");
        register(new EduSite(data.getJSONObject("education")), "learning-shop.example");
        register(new SocialSite(data.getJSONObject("comm")), "social.example", "app-server.example");
        register(new SocialApisSite(data.getJSONObject("comm")), "www.youtube.com", "www.googleapis.com", "api.soundcloud.com", "api.foursquare.com");
        register(new YoutubeThumbnailSite(), "img.youtube.com");
        register(new PortalSite(data.getJSONObject("portal")), "alpha.example", "bravo.example", "charlie.example", "delta.example");
    }

    private static void register(Site site, String... hosts) {
        for (String host : hosts) {
            sites.put(host, site);
        }
    }

    private static void handle(HttpExchange exchange) {
        try {
            Request request = new Request(exchange);
            Site site;
            synchronized (StandInServer.class) {
                site = sites.get(request.host);
            }
            Response response;
            if (site == null) {
                response = Response.text(404, "no site for " + request.host);
            } else {
                synchronized (site) {
                    response = site.handle(request);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    /** The default JSSE provider, so that Conscrypt clients under Robolectric can talk to it. */
    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Paths.get(DIR, "server.p12").toFile())) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Stand-in endpoints of one service. */
    public interface Site {
        Response handle(Request request) throws Exception;
    }
}
