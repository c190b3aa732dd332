/*
 * Drives the plugin through a test server. Before each test a new server is built on a fresh
 * temporary folder, and Vault and then the plugin are enabled on it. Tests fire events and
 * commands, then check balances, inventories and the messages each player received. make creates a
 * shop by firing SignChangeEvent. click uses a shop: it right-clicks the sign to open the menu,
 * then clicks one raw slot. Slots 0 to 8 belong to the menu and higher slots reach the player's
 * inventory.
 */
package ga.ishadey.signshoplite;

import static org.junit.Assert.*;

import ga.ishadey.signshoplite.utils.ItemUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import net.milkbowl.vault.Vault;

import org.bukkit.*;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SignShopLiteTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private Bukkit server;
    private Vault vault = new Vault();
    private Main plugin = new Main();
    private Player steve = new Player("steve", "signshoplite.create");

    @Before
    public void enable() throws Exception {
        // updateApi sets spigot.api, so only the first test starts a local API reporting 2.0 for
        // resource 40797; later tests reuse it.
        if(System.getProperty("spigot.api") == null) host.Start.updateApi(40797, "2.0");
        server = new Bukkit(folder.getRoot());
        // Vault goes first so the plugin finds its Economy service when it is enabled.
        server.enable("Vault", vault);
        server.enable("SignShopLite", plugin);
    }

    private File data(String name) {
        return new File(folder.getRoot(), "plugins/SignShopLite/" + name);
    }

    private static ItemStack item(Material type, int amount) {
        return new ItemStack(type, amount, (short) 0);
    }

    private Sign make(Player p, String... lines) {
        SignChangeEvent e = new SignChangeEvent(p, new Sign(lines));
        server.callEvent(e);
        // Null when a listener cancelled the change; otherwise the sign, holding the lines the
        // listener set.
        return e.isCancelled() ? null : e.getBlock();
    }

    private void click(Sign sign, int rawSlot) {
        // The right click stores the sign in SignClick.opened and opens its menu, which the slot
        // click then relies on.
        server.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign));
        InventoryClickEvent e = new InventoryClickEvent(steve, rawSlot);
        server.callEvent(e);
        assertTrue(e.isCancelled());
    }

    @Test
    public void startHooksVaultWritesConfigsAndRegisters() {
        assertSame(vault, Main.econ);
        assertTrue(data("config.yml").exists() && data("messages.yml").exists());
        // Five listeners: one more than the four shop listeners in the events package.
        assertEquals(5, server.listeners.size());
        assertNotNull(server.commands.get("ssp").executor);
    }

    @Test
    public void withoutVaultReportsAndDisables() {
        List<String> log = new ArrayList<>();
        // The filter returns the true from log.add, so records still pass while their level and
        // message are kept; index 1 is the second record.
        Logger.getLogger("SignShopLite").setFilter(r -> log.add(r.getLevel() + " " + r.getMessage()));
        server = new Bukkit(folder.getRoot());
        server.enable("SignShopLite", plugin);
        assertTrue(log.get(1).startsWith("SEVERE Error in thread main: java.lang.Exception: Failed to hook"));
        assertTrue(server.plugins.isEmpty() && server.listeners.isEmpty());
    }

    @Test
    public void configWithoutVersionIsMovedAside() throws Exception {
        // Overwrites the config the first enable wrote, then enable runs again on a new server.
        Files.write(data("config.yml").toPath(), "a: b".getBytes());
        enable();
        assertEquals("a: b", new String(Files.readAllBytes(data("config_old.yml").toPath())));
        assertEquals(1, Main.config.getInt("DO_NOT_TOUCH.version", 0));
    }

    @Test
    public void updateNoticeOnJoinAndEveryTwentyMinutes() {
        Player admin = new Player("admin", "guishop.checkupdates");
        server.players.addAll(Arrays.asList(admin, steve));
        server.callEvent(new PlayerJoinEvent(admin));
        server.callEvent(new PlayerJoinEvent(steve));
        // Nothing has arrived by tick 29; the first notice comes at tick 30.
        server.tick(29);
        assertTrue(admin.messages.isEmpty());
        server.tick(1);
        assertTrue(admin.messages.get(0).startsWith("Update found! New version: 2.0, current: 1.0."));
        // Tick 24000 is twenty minutes at 20 ticks a second, and it brings the second notice.
        server.tick(24000 - 30);
        assertEquals(2, admin.messages.size());
        assertTrue(steve.messages.isEmpty());
    }

    @Test
    public void sspReloadUsageAndPermission() throws Exception {
        Player admin = new Player("admin", "signshoplite.reload");
        Files.write(data("messages.yml").toPath(), "reloaded: Done".getBytes());
        server.dispatchCommand(admin, "ssp reload");
        server.dispatchCommand(admin, "ssp");
        server.dispatchCommand(steve, "ssp reload");
        // Done comes from the new file. The usage key is absent there, so its default is used and
        // &c becomes §c.
        assertEquals(Arrays.asList("Done", "§cUsage: /ssp reload"), admin.messages);
        assertEquals(Arrays.asList("§cNo permission."), steve.messages);
    }

    @Test
    public void itemsByNameIdDataAliasAndEssentials() {
        // A name, a numeric id, an id with data, and an alternative name.
        for(String value : new String[] {"diamond", "264", "wool:14", "gunpowder"}) assertTrue(ItemUtil.isSignItem(value) && ItemUtil.getItem(value) != null);
        // diamondsword fails here because Essentials is not yet enabled.
        for(String value : new String[] {"nosuchitem", "wool:x", "9999", "air", "diamondsword"}) assertFalse(value, ItemUtil.isSignItem(value));
        assertEquals(14, ItemUtil.getItem("wool:14").getDurability());
        assertNull(ItemUtil.getItem("nosuchitem"));
        server.enable("Essentials", new com.earth2me.essentials.Essentials());
        assertTrue(ItemUtil.isSignItem("diamondsword"));
        assertEquals(Material.DIAMOND_SWORD, ItemUtil.getItem("diamondsword").getType());
    }

    @Test
    public void giveSplitsStacksForMaxSixteenAndOne() {
        // Pearls stack to 16, so 32 fill slots 0 and 1. The 32 unstackable swords take slots 2 to
        // 33 and the wood takes 34. That leaves only slot 35 free, too few for 16 more swords.
        assertTrue(ItemUtil.give(steve, item(Material.ENDER_PEARL, 32)));
        assertTrue(ItemUtil.give(steve, item(Material.DIAMOND_SWORD, 32)));
        assertEquals(16, steve.getInventory().getItem(1).getAmount());
        ItemUtil.give(steve, item(Material.WOOD, 5));
        assertEquals(35, steve.getInventory().firstEmpty());
        assertFalse(ItemUtil.give(steve, item(Material.DIAMOND_SWORD, 16)));
    }

    @Test
    public void makingSigns() {
        assertEquals("§1[Buy]", make(steve, "[buy]", "diamond", "10", "").getLine(0));
        assertEquals("§1[Sell]", make(steve, "[SELL]", "wool:14", "2.5", "").getLine(0));
        // guest lacks signshoplite.create, so the change is cancelled and only guest is told.
        assertNull(make(new Player("guest"), "[Buy]", "diamond", "10", ""));
        assertNull(make(steve, "[Buy]", "nosuchitem", "10", ""));
        assertNull(make(steve, "[Buy]", "diamond", "ten", ""));
        assertEquals(Arrays.asList("§aShop created.", "§aShop created.", "§cUnknown item nosuchitem.", "§cBad price ten."), steve.messages);
    }

    @Test
    public void buying() {
        Sign shop = make(steve, "[Buy]", "diamond", "10", "");
        vault.depositPlayer("steve", 200);
        // Raw slot 6 holds 48 diamonds, costing 480 at a price of 10, more than the balance of
        // 200. Slot 2 holds 16 for 160, which leaves 40.
        click(shop, 6);
        click(shop, 2);
        assertEquals(40, vault.getBalance("steve"), 0);
        assertEquals(16, steve.getInventory().getItem(0).getAmount());
        assertEquals(Arrays.asList("§aShop created.", "§cYou need 480.0.", "§aBought 16 diamond for 160.0."), steve.messages);
    }

    @Test
    public void sellingAndClickingBelowTheMenu() {
        Sign shop = make(steve, "[Sell]", "diamond", "2", "");
        steve.getInventory().setItem(0, item(Material.DIAMOND, 20));
        steve.getInventory().setItem(9, item(Material.DIAMOND, 20));
        // Slot 4 holds 32, so the first sale takes all 20 from slot 0 and 12 from slot 9, paying
        // 64. The second sale finds only 8 left. Raw slot 18 lies past the 9-slot menu and is
        // ignored without a message.
        click(shop, 4);
        click(shop, 4);
        click(shop, 18);
        assertEquals(64, vault.getBalance("steve"), 0);
        assertEquals(8, steve.getInventory().getItem(9).getAmount());
        assertEquals(Arrays.asList("§aShop created.", "§aSold 32 diamond for 64.0.", "§cYou lack 32 diamond."), steve.messages);
    }

    @Test
    public void breakingAShopNeedsPermission() {
        Sign shop = make(steve, "[Buy]", "diamond", "10", "");
        BlockBreakEvent byGuest = new BlockBreakEvent(shop, new Player("guest")), bySteve = new BlockBreakEvent(shop, steve);
        server.callEvent(byGuest);
        server.callEvent(bySteve);
        // Only the player without signshoplite.create is stopped.
        assertTrue(byGuest.isCancelled() && !bySteve.isCancelled());
    }

}
