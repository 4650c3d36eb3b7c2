// Stand-in for the app maker's web host (appmaker.example), which serves the links screen's
// remote text; tests start it on this machine. The test JVM resolves the host to 127.0.0.1
// through stubs/hosts and trusts the certificate in stubs/appmaker.p12 (see the pom's argLine).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PoemServer {
    /** The one path served. */
    public static final String PATH = "/Hindi_Varnmala/hindi_kavita.txt";

    // Relative to the working directory, the project root under Maven.
    private static final Path TEXT_FILE = Paths.get("stubs", "hindi_kavita.txt");
    private static final Path KEY_STORE = Paths.get("stubs", "appmaker.p12");
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;

    private PoemServer(HttpsServer server) {
        this.server = server;
    }

    /** Starts serving on 127.0.0.1:443. */
    public static PoemServer start() {
        try {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server.createContext("/", PoemServer::handle);
            server.start();
            return new PoemServer(server);
        } catch (IOException e) {
            throw new UncheckedIOException("PoemServer could not start on 127.0.0.1:443", e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PoemServer could not load " + KEY_STORE, e);
        }
    }

    /** Stops serving and frees the port. */
    public void stop() {
        server.stop(0);
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEY_STORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        // The first provider's TLS: under Robolectric that is Conscrypt, which the JDK's own TLS
        // cannot run beside (its EC parameters break SunJSSE's set-up).
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            boolean found = PATH.equals(path);
            byte[] body = found
                    ? Files.readString(TEXT_FILE, StandardCharsets.UTF_8)
                            .getBytes(StandardCharsets.UTF_8)
                    : ("Not found: " + path + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "GET");
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            int status = found ? 200 : 404;
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
