// Stand-in for Vault, with an in-memory Economy service.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public void onEnable() { getServer().services.put(Economy.class, new RegisteredServiceProvider<Economy>(this)); }
    public double getBalance(String playerName) { return balances.getOrDefault(playerName, 0.0); }
    public boolean has(String playerName, double amount) { return getBalance(playerName) >= amount; }
    /**
     * Returns nothing, where Vault's Economy gives an EconomyResponse; balances may go negative
     * here.
     */
    public void withdrawPlayer(String playerName, double amount) { depositPlayer(playerName, -amount); }
    public void depositPlayer(String playerName, double amount) { balances.put(playerName, getBalance(playerName) + amount); }
}
