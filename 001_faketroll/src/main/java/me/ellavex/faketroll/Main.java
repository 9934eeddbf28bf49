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
     * This is the logger shared under the "Minecraft" name, so these lines appear in the main
     * server log rather than a plugin-specific one.
     */
    public final Logger logger = Logger.getLogger("Minecraft");

@Override
    public void onEnable(){
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Enabled");
    }
    @Override
    public void onDisable(){
        PluginDescriptionFile pdfFile = this.getDescription();
        this.logger.info(pdfFile.getName() + " Has Been Disabled");
    }
    public String colorize(String s){
    // Turns "&" colour and format codes into the section-sign codes the client renders. The (?i)
    // flag also accepts upper case, and the range covers 0-9, a-f, k-o and r. For example, "&cHi
    // &LX" becomes "§cHi §LX". Other "&" sequences, such as "&z", are left as typed.
    String msg = s.replaceAll("&((?i)[0-9a-fk-or])","\u00A7$1");
    return msg;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
        // null for non-player senders; those are rejected by the instanceof checks below
        Player player = sender instanceof Player ? (Player) sender : null;
        if(commandLabel.equalsIgnoreCase("fthelp")){
            // Ops pass without the permission node. The label checks that follow are independent
            // ifs rather than else-ifs, but a label can match only one of them.
            if((sender.isOp() || player.hasPermission("faketroll.help")) && sender instanceof Player){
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
                    sender.sendMessage(ChatColor.GREEN + "faketroll.fakeleave");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.fakejoin");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.fakeban");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.fakeunban");
                    sender.sendMessage(ChatColor.GREEN + "faketroll.slap");
                    sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "^^^^^^^^^^^^^^^^Scroll Me Up^^^^^^^^^^^^^^^^^^");
                }
                else{
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/fthelp");
                }
            }
            else{
                // This branch is reached either when the permission check fails or when the sender
                // is not a Player. The denial message is sent only in the first case, so a
                // permitted non-player gets no reply from this branch.
                if(!sender.isOp() && !player.hasPermission("faketroll.help")){
                    sender.sendMessage(ChatColor.RED + "You are not allowed to use this command!");
                }
            }
        }
        if(commandLabel.equalsIgnoreCase("ftop")){
            if((sender.isOp() || player.hasPermission("faketroll.op")) && sender instanceof Player){            
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftop <player>");
                }
                else if(args.length == 1){
                    // getPlayer matches an online player by name. A null result means no online
                    // player matched, and nothing is sent to anyone but the sender.
                    Player target = player.getServer().getPlayer(args[0]);
                    if(target == null){
                        sender.sendMessage(ChatColor.GREEN + args[0] + " is not online!");
                    }
                    else{
                        // Only the target sees this message. No operator status is changed.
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
                        // Only the target sees this message. Operator status is left as it was.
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
        if(commandLabel.equalsIgnoreCase("ftchat")){
            if((sender.isOp() || player.hasPermission("faketroll.chat")) && sender instanceof Player){
                
                 if (args.length != 0) {
                    String msg = "";
                    // Each pass re-colorizes the whole string built so far. This is harmless
                    // because converted codes start with "§" and no longer match "&". For example,
                    // args ["&cHello", "world"] give "§cHello world ", with a trailing space.
                    for (int argCounter = 0; argCounter <= (args.length) - 1; argCounter++) {
			 msg = colorize(msg + args[argCounter] + " ");
                        }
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
        if(commandLabel.equalsIgnoreCase("ftjoin")){
            if((sender.isOp() || player.hasPermission("faketroll.join")) && sender instanceof Player){
                if(args.length == 0){
                    // With no argument the sender's display name is used, so a nickname or prefix
                    // set on it appears in the fake message.
                    Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + " joined the game");
                }
                else if(args.length == 1){
                    // The name is not looked up, so any text works, including names of players who
                    // are online or have never joined.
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
        if(commandLabel.equalsIgnoreCase("ftleave")){
            if((sender.isOp() || player.hasPermission("faketroll.leave")) && sender instanceof Player){
                if(args.length == 0){
                    // The no-argument form says "has left the game", while the named form below
                    // says "left the game".
                    Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + player.getDisplayName() + " has left the game");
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
        if(commandLabel.equalsIgnoreCase("ftban")){
            if((sender.isOp() || player.hasPermission("faketroll.ban")) && sender instanceof Player){
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftban <player> <message>");
                }
                else if(args.length >= 2){
                    String msg = "";
                    Player target = player.getServer().getPlayer(args[0]);
                    // The reason starts at args[1], since args[0] is the target name. With exactly
                    // one argument this branch is skipped and the sender gets the usage message.
                    // For example, args ["Bob", "&4griefing"] give the reason "§4griefing ".
                    for (int argCounter = 1; argCounter <= (args.length) - 1; argCounter++) {
			 msg = colorize(msg + args[argCounter] + " ");
                        }
                    if(target == null){
                        sender.sendMessage(ChatColor.GREEN + args[0] + " is not online!");
                    }
                    else{
                        // The broadcast names the sender via getName(), while the target is shown
                        // exactly as typed in args[0].
                        Bukkit.broadcastMessage(ChatColor.GOLD + "Player " + ChatColor.RED + sender.getName() + ChatColor.GOLD + " banned " + args[0] + " for " + msg);
                        // The kick screen shows the same colorized reason that was broadcast. No
                        // ban entry is made, so the player can rejoin.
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
        if(commandLabel.equalsIgnoreCase("ftunban")){
            if((sender.isOp() || player.hasPermission("faketroll.unban")) && sender instanceof Player){
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/ftunban <player>");
                }
                else if(args.length == 1){
                    // This only broadcasts text. No ban list is read or changed, and the name is
                    // not checked.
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
        if(commandLabel.equalsIgnoreCase("slap")){
            if((sender.isOp() || player.hasPermission("faketroll.slap")) && sender instanceof Player){
                if(args.length == 0){
                    sender.sendMessage(ChatColor.RED + "Invalid Usage");
                    sender.sendMessage(ChatColor.AQUA + "/slap <player>");
                }
                else{
                    Player target = player.getServer().getPlayer(args[0]);
                    if(target == null){
                        sender.sendMessage(ChatColor.GREEN + args[0] + " is currently offline!");
                    }
                    else if(args.length == 1){
                        // The sound plays at the target's location in its world, so nearby players
                        // hear it too.
                        target.getWorld().playSound(target.getLocation(), Sound.FALL_BIG, 1f, 0f);
                        // The random push has x and z in [-1, 1) and y in [-0.5, 1). This can send
                        // the player in any horizontal direction, and sometimes slightly downward.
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
        // Returning false makes Bukkit also send the command's usage text from plugin.yml, after
        // whatever this method has already sent.
        return false;
        }
}
