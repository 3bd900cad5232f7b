// Stand-in for Mojang's profile look-up: 200 for the given names, 404 for others.
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

import com.sun.net.httpserver.HttpServer;

public class ProfileServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            // Sends only a status, no body, unlike the real JSON look-up.
            exchange.sendResponseHeaders(Arrays.asList(args).subList(1, args.length).contains(name) ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
    }
}
