// The start: a stand-in update API offering 1.1, the server, Vault, then the plug-in.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.bukkit.Bukkit;

public class Start {
    public static void main(String[] args) throws Exception {
        HttpServer api = updateApi(40797, "1.1");
        Bukkit server = new Bukkit(new File("target/server"));
        server.enable("Vault", new net.milkbowl.vault.Vault());
        server.enable("SignShopLite", new ga.ishadey.signshoplite.Main());
        api.stop(0);
    }

    public static HttpServer updateApi(int resource, String version) throws Exception {
        // Only the given resource gets the version, others an empty body; the Spigot API reports
        // every resource's version.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/legacy/update.php", exchange -> {
            byte[] body = (("resource=" + resource).equals(exchange.getRequestURI().getQuery()) ? version : "").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        System.setProperty("spigot.api", "http://127.0.0.1:" + api.getAddress().getPort());
        return api;
    }
}
