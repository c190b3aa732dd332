/*
 * Sends the text stored in the messages file for a key, or the default if there is none. Each {n}
 * is replaced by argument n, and & codes are coloured after substitution.
 */
package ga.ishadey.signshoplite.utils;

import ga.ishadey.signshoplite.Main;

import org.bukkit.command.CommandSender;

public class Message {

    public static void send(CommandSender receiver, String key, String def, Object... args) {
        String text = Main.messages.getString(key, def);
        for(int i = 0; i < args.length; i++) text = text.replace("{" + i + "}", String.valueOf(args[i]));
        receiver.sendMessage(ChatColour.colour(text));
    }

}
