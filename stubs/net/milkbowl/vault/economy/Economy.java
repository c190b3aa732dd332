// Stand-in for Vault's Economy service.
package net.milkbowl.vault.economy;

public interface Economy {
    boolean has(String playerName, double amount);
    void withdrawPlayer(String playerName, double amount);
    void depositPlayer(String playerName, double amount);
}
