/*
 * Fetches a resource's newest version from the Spigot update API, or from the base set in the
 * spigot.api property, and reports an update whenever the trimmed first reply line differs from
 * the plugin's version.
 */
package ga.ishadey.signshoplite.utils;

import java.net.URL;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotUpdater {

    private final JavaPlugin plugin;
    private final int resourceId;
    /**
     * Null until checkForUpdates has read a reply.
     */
    private String latestVersion;

    public SpigotUpdater(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public boolean checkForUpdates() throws Exception {
        URL url = new URL(System.getProperty("spigot.api", "https://api.spigotmc.org") + "/legacy/update.php?resource=" + resourceId);
        try(Scanner in = new Scanner(url.openStream())) { latestVersion = in.nextLine().trim(); }
        return !latestVersion.equals(getCurrentVersion());
    }

    public String getLatestVersion() { return latestVersion; }

    public String getCurrentVersion() { return plugin.getDescription().getVersion(); }

}
