/*
 * Plugin entry point that hooks into the Vault economy, loads config.yml and messages.yml from the
 * data folder, registers the listeners and the ssp command, and checks for updates at startup and
 * then on a repeating timer. The bundled copies of those files seed them when they are missing.
 * onEnable must run first, because it sets the static instance, econ, config, messages and update
 * fields that other classes read through Main. If the economy hook fails, the plugin disables
 * itself before anything else is set up. A config whose DO_NOT_TOUCH.version is missing or below 1
 * is moved aside and regenerated.
 */
package ga.ishadey.signshoplite;

import ga.ishadey.signshoplite.events.InventoryClick;
import ga.ishadey.signshoplite.events.PlayerJoin;
import ga.ishadey.signshoplite.events.SignClick;
import ga.ishadey.signshoplite.events.SignCreate;
import ga.ishadey.signshoplite.events.SignDestroyEvent;
import ga.ishadey.signshoplite.utils.ErrorHandler;
import ga.ishadey.signshoplite.utils.ItemGlow;
import ga.ishadey.signshoplite.utils.Message;
import ga.ishadey.signshoplite.utils.SpigotUpdater;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Main SignShopLite file
 */
public class Main extends JavaPlugin {

    /**
     * Filled by loadConfigs, which assigns a fresh configuration object on every load, so a reload
     * replaces the object rather than editing it in place.
     */
    public static FileConfiguration config;
    public static FileConfiguration messages;

    /**
     * Set at the very start of onEnable so that static helpers such as save() and tasks scheduled
     * by other classes can reach the plugin.
     */
    public static Main instance;
    /**
     * Stays null unless setupEconomy finds a provider, and the plugin does not stay enabled
     * without one.
     */
    public static Economy econ = null;

    /**
     * Created in onEnable before start() schedules the timer; the join listener also reads it.
     */
    public static SpigotUpdater update;

    public void onEnable() {
        instance = this;
        // Installs ErrorHandler as the JVM-wide default, so uncaught exceptions on any thread
        // without its own handler are passed to it.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorHandler());

        if(setupEconomy()) {
            getLogger().info("Hooked into Vault economy API!");
        }
        else {
            getLogger().info("\nFailed to hook into Vault economy API! Make sure: \n" +
            "1: Vault is installed and loads properly,\n" +
            "2: Vault can hook into an Economy plugin (e.g. iConomy, Essentials)");
            econ = null;
            // Reports the hook failure through ErrorHandler, then disables the plugin and returns,
            // so no configs, listeners or command are set up.
            new ErrorHandler().uncaughtException(Thread.currentThread(), new Exception("Failed to hook into Vault economy API!"));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        // A load failure is only reported and can leave config null; the version check below
        // treats a null config as outdated.
        try {
            loadConfigs("config");
            loadConfigs("messages");
        }
        catch (Exception e) { new ErrorHandler().uncaughtException(Thread.currentThread(), e); e.printStackTrace(); }

        // Example: a config without DO_NOT_TOUCH.version reads as 0, so config.yml is renamed to
        // config_old.yml. The reload then finds no file and writes fresh bundled defaults;
        // messages are reloaded as well.
        if(config == null || config.getInt("DO_NOT_TOUCH.version", 0) < 1) {
            File f = new File(getDataFolder().getAbsolutePath(), "config.yml");
            File old = new File(getDataFolder().getAbsolutePath(), "config_old.yml");
            f.renameTo(old);
            try { loadConfigs("config"); loadConfigs("messages"); } catch (Exception e) { new ErrorHandler().uncaughtException(Thread.currentThread(), e); e.printStackTrace(); }
        }


        // Each listener is built with the plugin; PlayerJoin, for one, registers itself in its
        // constructor, so no reference needs to be kept.
        new InventoryClick(this);
        new SignCreate(this);
        new PlayerJoin(this);
        new SignClick(this);
        new SignDestroyEvent(this);

        ItemGlow.getGlow();

        // getCommand returns null when ssp is not declared in the plugin description, which would
        // make this line throw.
        getCommand("ssp").setExecutor(new ga.ishadey.signshoplite.commands.Main());

        update = new SpigotUpdater(this, 40797);
        // A failed startup check is only printed; the timer in start() is still scheduled.
        try {
            if(update.checkForUpdates()) {
                System.out.println("Update found for SignShopLite! New version: " + update.getLatestVersion() + ", currently using " + update.getCurrentVersion() + ".");
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        // Called last so that update is already set when the timer fires.
        start();

    }

    public void start() {
        // The first run waits a full period because onEnable has just checked; 20*60*20 is 24000
        // ticks, which is twenty minutes at 20 ticks per second. When an update is found, only
        // players holding guishop.checkupdates are told. Exceptions are swallowed, so a failed
        // check ends that run quietly.
        new BukkitRunnable() {
            public void run() {
                try {
                    getLogger().info("[DEBUG] Checking for updates...");
                    if(update.checkForUpdates()) {
                        System.out.println("Update found for SignShopLite! New version: " + update.getLatestVersion() + ", currently using " + update.getCurrentVersion() + ".");

                        for(Player p : Bukkit.getOnlinePlayers()) {
                            if(!p.hasPermission("guishop.checkupdates")) continue;
                            Message.send(p, "update", "Update found! New version: {0}, current: {1}. Download at {2}!", update.getLatestVersion(), update.getCurrentVersion(), "http://downloads.example/signshoplite");
                        }
                    }
                    else {
                        getLogger().info("[DEBUG] Up to date!");
                    }
                }
                catch (Exception ignored) { }
            }
        }.runTaskTimer(this, 20*60*20, 20*60*20); // 20 minutes
    }

    /**
     * Writes only config, not messages, to config.yml; it needs onEnable to have set both instance
     * and config.
     */
    public static void save() throws IOException {
        config.save(new File(instance.getDataFolder(), "config.yml"));
    }

    /**
     * Succeeds only when the Vault plugin is present and some service has registered an Economy
     * provider; on success econ holds that provider.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * Reloads only config.yml; any error is reported to ErrorHandler and rethrown so the caller
     * sees it.
     */
    public void reloadConfigFile() throws Exception {
        try {
            loadConfigs("config");
        }
        catch (Exception e) { new ErrorHandler().uncaughtException(Thread.currentThread(), e); throw e; }
    }

    /**
     * Same report-and-rethrow pattern as the reload methods, writing the current config to
     * config.yml.
     */
    public void saveConfigFile() throws Exception {
        try {
            config.save(new File(getDataFolder().getAbsolutePath(), "config.yml"));
        }
        catch (Exception e) { new ErrorHandler().uncaughtException(Thread.currentThread(), e); throw e; }
    }

    /**
     * Reloads only messages.yml, reporting and rethrowing failures.
     */
    public void reloadMessagesFile() throws Exception {
        try {
            loadConfigs("messages");
        }
        catch (Exception e) { new ErrorHandler().uncaughtException(Thread.currentThread(), e); throw e; }
    }

    /**
     * Parses the bundled name.yml as the starting configuration. If the data-folder copy is
     * missing, it is created and filled with those defaults; otherwise the file is read into the
     * same object. Only "config" and "messages" are stored, and any other name is loaded and
     * dropped.
     */
    private void loadConfigs(String name) throws Exception {
        Reader reader = new InputStreamReader(getResource(name + ".yml"));
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(reader);

        File f = new File(getDataFolder().getAbsolutePath(), name + ".yml");
        File folder = new File(getDataFolder().getAbsolutePath());
        // Creates the data folder and its parent on the first run so that createNewFile below can
        // succeed.
        if(!folder.exists()){ folder.getParentFile().mkdirs(); folder.mkdirs(); }
        if(!f.exists()) {
            f.getParentFile().mkdirs();
            f.createNewFile();
            configuration.save(f);
        }
        else {
            configuration.load(f);
        }

        if(name.equals("config")) config = configuration;
        else if(name.equals("messages")) messages = configuration;
    }

}
