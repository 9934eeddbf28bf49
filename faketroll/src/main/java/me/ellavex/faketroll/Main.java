/*
 * A Bukkit plugin that answers chat commands with made-up server messages: op and deop notices,
 * join and leave lines, ban, unban and kick announcements, and a slap that plays a sound and
 * flings the target. onEnable writes the config to disk. onCommand is the single entry point. It
 * tests the typed label against each short ft command name, then handles the /faketroll label by
 * its first argument. Access goes to operators or to holders of the matching faketroll.* node. The
 * config entry slapsize is shared state: the config subcommand writes it and the slap subcommand
 * reads it on every use.
 */
package me.ellavex.faketroll;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin {
	
	/**
	 * Looked up by the name "Minecraft" rather than through the plugin's own getLogger, and used
	 * only for the enable and disable lines.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	

	public void onEnable() {
		// Name and version come from the plugin description, giving a line such as "<name>
		// v<version> Has Been Enabled".
		PluginDescriptionFile p = getDescription();
		logger.info(p.getName() + " v" + p.getVersion() + " Has Been Enabled");
        // copyDefaults(true) merges any defaults bundled with the plugin into the loaded config,
        // and saveConfig then writes config.yml. The slap subcommand later reads slapsize from
        // this config.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
	}
	public void onDisable() {
		PluginDescriptionFile p = getDescription();
		logger.info(p.getName() + " v" + p.getVersion() + " Has Been Disabled");

	}
    // Turns "&x" color codes into Minecraft section-sign formatting codes
    public String colorize(String s){
        
       return s.replaceAll("&((?i)[0-9a-fk-or])", "\u00A7$1");

}
/**
 * Dispatches on commandLabel, the name the sender typed. Each command is a separate if, not an
 * else-if, but the labels differ, so at most one ft block and the /faketroll block run.
 */
public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        // null for non-player senders; those are rejected by the instanceof checks below
        Player player = sender instanceof Player ? (Player) sender : null;
        if(commandLabel.equalsIgnoreCase("fthelp")){
            // The command runs for an operator or a holder of faketroll.help, and the sender must
            // be a player. The same pattern, with each command's own node, guards every ft command
            // below.
            if((sender.isOp() || player.hasPermission("faketroll.help")) && sender instanceof Player){
                // Any argument at all sends the usage reply instead of the list.
                if(args.length == 0){
                    sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "==================FakeTroll===================");
                    sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Commands:");
                    sender.sendMessage(ChatColor.GREEN + "/fthelp - Show this help screen");
                    sender.sendMessage(ChatColor.GREEN + "/ftop <player> - Fake OP a player");
                    sender.sendMessage(ChatColor.GREEN + "/ftdeop <player> - Fake DeOP a player");
                    sender.sendMessage(ChatColor.GREEN + "/ftchat <message> - Fake a server announcement");
                    sender.sendMessage(ChatColor.GREEN + "/ftleave - Fake your leave");
                    sender.sendMessage(ChatColor.GREEN + "/ftleave <player> - Fake a player leave");
                    sender.sendMessage(ChatColor.GREEN + "/ftjoin - Fake your join");
                    sender.sendMessage(ChatColor.GREEN + "/ftjoin <player> - Fake a player join");
                    sender.sendMessage(ChatColor.GREEN + "/ftban <player> - Fake ban a player");
                    sender.sendMessage(ChatColor.GREEN + "/ftunban <player> - Fake unban a player");
                    sender.sendMessage(ChatColor.GREEN + "/slap <player> - Slap a player");
                    sender.sendMessage(" ");
                    sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Permissions:");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.help");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.op");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.deop");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.chat");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.leave");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.join");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.ban");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.unban");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.slap");
                    sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "^^^^^^^^^^^^^^^^Scroll Me Up^^^^^^^^^^^^^^^^^^");
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/fthelp");
                }
            }
            else{
                // Reached when the combined test failed. Denial is reported only when the
                // permission half failed, so a permitted sender gets nothing from this branch.
                if(!sender.isOp() && !player.hasPermission("faketroll.help")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // Sends the target a fake op notice. The target's real op status is not touched.
        if(commandLabel.equalsIgnoreCase("ftop")){
            if((sender.isOp() || player.hasPermission("faketroll.op")) && sender instanceof Player){            
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftop <player>");
                }
                else if(args.length == 1){
                    // getPlayer looks among online players and returns null when none matches the
                    // typed name, which is reported back to the sender.
                    Player target = player.getServer().getPlayer(args[0]);
                    if(target == null){
                        sender.sendMessage(ChatColor.GREEN + args[0] + " is not online!");
                    }
                    else{
                        // Only the target sees this line. No broadcast is made, so other players
                        // do not see it.
                        target.sendMessage(ChatColor.YELLOW + "You are now op!");
                    }
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftop <player>");
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.op")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // Mirror of /ftop with the deop wording and the faketroll.deop node.
        if(commandLabel.equalsIgnoreCase("ftdeop")){
            if((sender.isOp() || player.hasPermission("faketroll.deop")) && sender instanceof Player){
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftdeop <player>");
                }
                else if(args.length == 1){
                    Player target = player.getServer().getPlayer(args[0]);
                    if(target == null){
                        sender.sendMessage(ChatColor.GREEN + args[0] + " is not online!");
                    }
                    else{
                        target.sendMessage(ChatColor.YELLOW + "You are no longer op!");
                    }
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftdeop <player>");
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.deop")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // Joins every argument into one broadcast line.
        if(commandLabel.equalsIgnoreCase("ftchat")){
            if((sender.isOp() || player.hasPermission("faketroll.chat")) && sender instanceof Player){
                
                 if (args.length != 0) {
                    String msg = "";
                    for (int argCounter = 0; argCounter <= (args.length) - 1; argCounter++) {
			 msg = colorize(msg + args[argCounter] + " ");
                        }
                    // Sent with no name or prefix, so every online player sees it as a plain
                    // server line.
                    Bukkit.getServer().broadcastMessage(msg);
                    }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftchat <message>");
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.chat")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // With no argument, the sender's display name is used. With one argument, the typed text
        // is used as is, so it need not name a real player.
        if(commandLabel.equalsIgnoreCase("ftjoin")){
            if((sender.isOp() || player.hasPermission("faketroll.join")) && sender instanceof Player){
                if(args.length == 0){
                    Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + " joined the game");
                }
                else if(args.length == 1){
                    Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[0] + " joined the game");
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftjoin or /ftjoin <player>");
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.join")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // Same shape as /ftjoin, with "left the game" as the wording.
        if(commandLabel.equalsIgnoreCase("ftleave")){
            if((sender.isOp() || player.hasPermission("faketroll.leave")) && sender instanceof Player){
                if(args.length == 0){
                    Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + " left the game");
                }
                else if(args.length == 1){
                    Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[0] + " left the game");
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftleave or /ftleave <player>");
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.leave")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // Announces a ban and then disconnects the named online player.
        if(commandLabel.equalsIgnoreCase("ftban")){
            if((sender.isOp() || player.hasPermission("faketroll.ban")) && sender instanceof Player){
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftban <player> <message>");
                }
                else if(args.length >= 2){
                    String msg = "";
                    Player target = player.getServer().getPlayer(args[0]);
                    // The reason starts at args[1], after the name, and is colorized the same way
                    // as in /ftchat.
                    for (int argCounter = 1; argCounter <= (args.length) - 1; argCounter++) {
			 msg = colorize(msg + args[argCounter] + " ");
                        }
                    if(target == null){
                        sender.sendMessage(ChatColor.GREEN + args[0] + " is not online!");
                    }
                    else{
                        // The broadcast goes out before the kick, so the target is still online
                        // when the announcement is sent. kickPlayer shows the reason as the
                        // disconnect message, and nothing here records a ban, so the player can
                        // rejoin.
                        Bukkit.broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " banned " + args[0] + " for " + msg);
                        target.kickPlayer(msg);
                    }
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftban <player> <message>");
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.ban")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // Only broadcasts an unban line. The name is not looked up, so it can be anyone.
        if(commandLabel.equalsIgnoreCase("ftunban")){
            if((sender.isOp() || player.hasPermission("faketroll.unban")) && sender instanceof Player){
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftunban <player>");
                }
                else if(args.length == 1){
                    Bukkit.broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " unbanned " + args[0]);
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftunban <player>");
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.unban")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        // Plays a fall sound at the target and gives it a random push.
        if(commandLabel.equalsIgnoreCase("slap")){
            if((sender.isOp() || player.hasPermission("faketroll.slap")) && sender instanceof Player){
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/slap <player>");
                }
                else{
                    // The lookup runs before the argument count is checked, so a call with extra
                    // words and an offline name gets the offline reply rather than the usage
                    // reply.
                    Player target = player.getServer().getPlayer(args[0]);
                    if(target == null){
                        sender.sendMessage(ChatColor.GREEN + args[0] + " is currently offline!");
                    }
                    else if(args.length == 1){
                        target.getWorld().playSound(target.getLocation(), Sound.FALL_BIG, 1f, 0f);
                        // Each horizontal component is uniform in [-1, 1) and the vertical one in
                        // [-0.5, 1.0), so the direction is random and can point downward. Example:
                        // random draws 0.75, 0.5 and 0.25 give the vector (0.5, 0.25, -0.5).
                        target.setVelocity(new Vector(-1 + Math.random()*2,-0.5 + Math.random()*1.5,-1 + Math.random()*2));
                    }
                    else{
                        sender.sendMessage(ChatColor.RED + "Invalid Usage");
                        sender.sendMessage(ChatColor.AQUA + "/slap <player>");
                    }
                }
            }
            else{
                if(!sender.isOp() && !player.hasPermission("faketroll.slap")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
	// The /faketroll form puts the subcommand in args[0], so target names move to args[1] and
	// message words start later than in the ft commands. Permission checks here use
	// sender.hasPermission directly.
	if (sender instanceof Player) {
    if (commandLabel.equalsIgnoreCase("faketroll")) {
    	if (args.length > 0) {
    		if (args[0].equalsIgnoreCase("help")) {
    	    	// Denial and bad usage are checked separately, so a sender without permission who
    	    	// also typed extra words gets both messages.
    	    	if ((!sender.isOp() && !sender.hasPermission("faketroll.help")) || ((args.length != 1))) 
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.help")) {
    	    		sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length > 1) 
    	    		{
    	    			sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    			sender.sendMessage(ChatColor.AQUA + "/faketroll help");
    	    		}
    	    	} else {
    	    		String bold = "" + ChatColor.BOLD;
    	    		sender.sendMessage(ChatColor.AQUA + bold + "==================FakeTroll===================");
    	    		sender.sendMessage(ChatColor.GREEN + bold + "Commands:");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll help - Show this help screen");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll op <playername> - Fake OP a player");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll deop <playername> - Fake DeOP a player");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll chat <message> - Fake a server announcement");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll leave - Fake your leave");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll leave <playername> - Fake a player leave");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll join - Fake your join");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll join <playername> - Fake a player join");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll ban <playername> - Fake ban a player");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll unban <playername> - Fake unban a player");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll slap <playername> - Slap a player");
    	    		sender.sendMessage(ChatColor.GREEN + "/faketroll config <config> <args> - Edit the configuration");
    	    		sender.sendMessage(" ");
    	    		sender.sendMessage(ChatColor.GREEN + bold + "Permissions:");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.help");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.op");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.deop");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.chat");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.leave");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.join");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.ban");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.unban");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.slap");
    	    		sender.sendMessage(ChatColor.GREEN + "faketroll.config");
    	    		sender.sendMessage(ChatColor.AQUA + bold + "^^^^^^^^^^^^^^^^Scroll Me Up^^^^^^^^^^^^^^^^^^");
    	    	}	
    	}
    		// Takes exactly the subcommand and one name.
    		if (args[0].equalsIgnoreCase("op")) {
            	if ((!sender.isOp() && !sender.hasPermission("faketroll.op")) || ((args.length != 2)))
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.op")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length != 2) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll op <playername>");
    	    		}
    	    	} else
    	    	{
    	    		Player target = player.getServer().getPlayer(args[1]);
    	    		if (target == null) {
    	    			sender.sendMessage(ChatColor.GREEN + args[1] + " is not online!");
    	    		} else
    	    		{
    	    			target.sendMessage(ChatColor.YELLOW + "You are now op!");
    	    			// Unlike /ftop, this also broadcasts a grey italic notice to everyone that
    	    			// names the sender and the target.
    	    			Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "" + ChatColor.ITALIC  + "[" + sender.getName() + ": Opped " + target.getName() + "]");
    	    		}
    	    	}
    	}
    		// Same as the op subcommand, with the deop wording and node.
    		if (args[0].equalsIgnoreCase("deop")) {
            	if ((!sender.isOp() && !sender.hasPermission("faketroll.deop")) || ((args.length != 2)))
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.deop")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length != 2) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll deop <playername>");
    	    		}
    	    	} else
    	    	{
    	    		Player target = player.getServer().getPlayer(args[1]);
    	    		if (target == null) {
    	    			sender.sendMessage(ChatColor.GREEN + args[1] + " is not online!");
    	    		} else
    	    		{
    	    			target.sendMessage(ChatColor.YELLOW + "You are no longer op!");
    	    			Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[" + sender.getName() + ": De-opped " + target.getName() + "]");
    	    		}
    	    	}
    	}
    		if (args[0].equalsIgnoreCase("chat")) {
            	// A length of one or less means no message words follow "chat".
            	if ((!sender.isOp() && !sender.hasPermission("faketroll.chat")) || ((args.length <= 1)))
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.chat")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length <= 1) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll chat <message>");
    	    		}
    	    	} else
    	    	{
            		String msg = "";
            		// Starts at 1 to skip the word "chat". The rest matches /ftchat.
            		for (int argCounter = 1; argCounter <= ((args.length) - 1);argCounter++) {
            		
            		msg = colorize(msg + args[argCounter] + " ");
            		}
            		
            		Bukkit.getServer().broadcastMessage(msg);
    	    	}
    	}
    		if (args[0].equalsIgnoreCase("join")) {
            	// Accepts one or two arguments: with no name, the sender's display name is used; a
            	// given name is echoed as typed.
            	if (((!sender.isOp() && !sender.hasPermission("faketroll.join")) || args.length > 2))
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.join")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length > 2) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll join or /faketroll join <playername>");
    	    		}
    	    	} else
    	    	{
    	    		if (args.length == 1) {
    	    		Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + " joined the game");
    	    		} else {
    	    		Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[1] + " joined the game");
    	    		}
    	    	}
    	}
    		// Same shape as the join subcommand, with "left the game" as the wording.
    		if (args[0].equalsIgnoreCase("leave")) {
            	if (((!sender.isOp() && !sender.hasPermission("faketroll.leave")) || args.length > 2))
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.leave")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length > 2) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll leave or /faketroll leave <playername>");
    	    		}
    	    	} else
    	    	{
    	    		if (args.length == 1) {
    	    		Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + " left the game");
    	    		} else {
    	    		Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[1] + " left the game");
    	    		}
    	    	}
    	}
    		// kick appears in neither help list and has its own faketroll.kick node. It only
    		// broadcasts and disconnects no one.
    		if (args[0].equalsIgnoreCase("kick")) {
            	if (((!sender.isOp() && !sender.hasPermission("faketroll.kick")) || args.length != 2))
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.kick")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length != 2) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll kick <playername>");
    	    		}
    	    	} else
    	    	{
    	    		Bukkit.broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " kicked " + args[1]);
    	    	}
    	}
    		if (args[0].equalsIgnoreCase("ban")) {
            	// Needs the subcommand, a name and at least one reason word, so three or more
            	// arguments.
            	if (((!sender.isOp() && !sender.hasPermission("faketroll.ban")) || args.length < 3)) {
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.ban")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length < 3) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll ban <playername> <message>");
    	    		}
    	    	} else {
    	    		String msg = "";
    	    		Player target = player.getServer().getPlayer(args[1]);
    	    		// The reason starts at args[2], after the subcommand and the name.
    	    		for (int argCounter = 2; argCounter <= args.length - 1; argCounter++) {
    	    			msg = colorize(msg + args[argCounter] + " ");
    	    		}
    	    		if (target == null) {
    	    			sender.sendMessage(ChatColor.GREEN + args[1] + " is not online!");
    	    		} else
    	    		{
    	    			Bukkit.broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " banned " + args[1] + " for " + msg);
    	    			// Unlike /ftban, the kick message puts a dark red "Banned: " label before
    	    			// the reason.
    	    			target.kickPlayer(ChatColor.DARK_RED + "Banned: " + ChatColor.WHITE + msg);
    	    		}
    	    	}
    		}
    		// Announcement only: the named player is not looked up.
    		if (args[0].equalsIgnoreCase("unban")) {
            	if (((!sender.isOp() && !sender.hasPermission("faketroll.unban")) || args.length != 2))
    	    	{
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.unban")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length != 2) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll unban <playername>");
    	    		}
    	    	} else
    	    	{
    	    		Bukkit.broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " unbanned " + args[1]);
    	    	}
    		}
    		// Takes exactly one name. The strength of the push comes from the stored slapsize.
    		if (args[0].equalsIgnoreCase("slap")) {
            	if (((!sender.isOp() && !sender.hasPermission("faketroll.slap")) || args.length != 2)) {
    	    		if (!sender.isOp() && !sender.hasPermission("faketroll.slap")) {
    	    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
    	    		}
    	    		if (args.length != 2) {
    	    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
    	    		sender.sendMessage(ChatColor.AQUA + "/faketroll slap <playername>");
    	    		}
    	    	} else {
    	    		Player target = player.getServer().getPlayer(args[1]);
    	    		if (target == null) {
    	    			sender.sendMessage(ChatColor.GREEN + args[1] + " is currently offline!");
    	    		} else {
    	    			// slapsize is parsed again on every slap, so a value changed through the
    	    			// config subcommand applies to the next slap without a reload.
    	    			int slapsize = Integer.parseInt(this.getConfig().getString("slapsize"));
    	    		
    	    			// The power shown to the target is the raw config string, not the parsed
    	    			// integer.
    	    			target.sendMessage(ChatColor.GOLD + sender.getName() + ChatColor.GREEN + " slapped you with a power of " + this.getConfig().getString("slapsize"));
    	    			target.getWorld().playSound(target.getLocation(), Sound.FALL_SMALL, 1.0F, 0.0F);
    	    			// slapsize divided by a double literal is computed in double, so there is
    	    			// no integer truncation. Horizontal parts span [-1, -1 + slapsize/2.5) and
    	    			// vertical [-0.5, -0.5 + slapsize/3.0). Example: slapsize 5 gives [-1, 1)
    	    			// horizontally and [-0.5, about 1.17) vertically. Slapsize 0 pins the
    	    			// vector at (-1, -0.5, -1).
    	    			target.setVelocity(new Vector(-1.0D + Math.random() * (slapsize / 2.5), -0.5D + Math.random() * (slapsize / 3.0), -1.0D + Math.random() * (slapsize / 2.5)));
    	    		}
    	    	}
    	}
			if (args[0].equalsIgnoreCase("config")) {
	    		// Takes exactly a key and a value after the word config.
	    		if (((!sender.isOp() && !sender.hasPermission("faketroll.config")) || args.length != 3))
		    	{
		    		if (!sender.isOp() && !sender.hasPermission("faketroll.config")) {
		    			sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
		    		}
		    		if (args.length != 3) {
		    		sender.sendMessage(ChatColor.RED + "Invalid Usage");
		    		sender.sendMessage(ChatColor.AQUA + "/faketroll config <config> <args>");
		    		}
		    		} else
		    		{
					// slapsize is the only key recognised. Any other key falls through and the
					// sender gets no reply.
					if (args[1].equalsIgnoreCase("slapsize")) {
		    		try {
		    			// only store the value if it parses as an integer
		    			Integer.parseInt(args[2]);
		    			// The value is stored as a string. The slap branch parses it again each
		    			// time it runs. saveConfig writes it to config.yml, so it lasts past a restart.
		    			this.getConfig().set("slapsize", args[2]);
		    			this.saveConfig();
		    		} catch (Exception e) {
		    			// Reached when parsing fails, so the stored slapsize keeps its previous
		    			// value.
		    			sender.sendMessage(ChatColor.GREEN + args[2] + ChatColor.AQUA + " is not a valid integer!");
		    		}
		    	}
			}
		}
		} else {
    	    	// A bare /faketroll with no arguments shows operators the version of the plugin
    	    	// registered as "FakeTroll". Non-operators get no reply.
    	    	if (sender.isOp() && sender instanceof Player) {
    	    		sender.sendMessage(ChatColor.GOLD + "FakeTroll Version: " + ChatColor.AQUA + this.getServer().getPluginManager().getPlugin("FakeTroll").getDescription().getVersion() + ChatColor.GOLD + " for CB.1.5.x");
       } 
	}
}
} else {
	// This else belongs to the player check that wraps the /faketroll block, so it runs for any
	// label, ft commands included, whenever the sender is not a player. The text goes to standard
	// output, with the ChatColor prefix printed as raw formatting characters.
	System.out.println(ChatColor.RED + "Only players are allowed to use this command!");
    }
        // Every branch has sent its own reply or usage, so Bukkit sends no usage text of its own.
    return true;
    }
    
   
}
