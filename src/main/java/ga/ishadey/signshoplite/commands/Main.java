/*
 * Reloads the config file and then the messages file when a sender with signshoplite.reload gives
 * the single argument reload, in any case. Every outcome is sent as a keyed message, with the
 * coloured text here as its default.
 */
package ga.ishadey.signshoplite.commands;

import ga.ishadey.signshoplite.utils.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Main implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length != 1 || !args[0].equalsIgnoreCase("reload")) Message.send(sender, "usage", "&cUsage: /ssp reload");
        else if(!sender.hasPermission("signshoplite.reload")) Message.send(sender, "no-permission", "&cNo permission.");
        else {
            // If the config reload throws, the messages file is not reloaded and reload-failed is
            // sent.
            try {
                ga.ishadey.signshoplite.Main.instance.reloadConfigFile();
                ga.ishadey.signshoplite.Main.instance.reloadMessagesFile();
                Message.send(sender, "reloaded", "&aReloaded.");
            }
            catch (Exception e) { Message.send(sender, "reload-failed", "&cReload failed."); }
        }
        return true;
    }

}
