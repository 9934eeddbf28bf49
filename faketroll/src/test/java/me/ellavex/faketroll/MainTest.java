/*
 * Runs the FakeTroll plug-in end to end in the stub org.bukkit Server and checks what it prints.
 * run swaps System.out for a buffer, lets the server enable the plug-in, feed it one command per
 * line and disable it at end of input, then returns all printed text, Minecraft logger records
 * included. Tests search that text for line endings or read the config.yml saved in a fresh temp
 * folder. System.out is swapped JVM-wide, so concurrent tests would mix output.
 */
package me.ellavex.faketroll;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server as the README does, types commands and reads what it printed. */
class MainTest {
    /**
     * Records logged here reach the captured text through the handler below, and they still go to
     * the parent handlers as well.
     */
    private static final Logger MINECRAFT = Logger.getLogger("Minecraft");
    /**
     * Alice is op, Bob has neither op nor nodes, and Carol has only the faketroll.chat node; run
     * splits entries on spaces, and the server splits each on colons.
     */
    private static final String PLAYERS = "Alice:op Bob Carol:faketroll.chat";

    static {
        // The plug-in's log lines are printed beside everything else.
        MINECRAFT.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Reads System.out at each call, so while run has swapped it the message lands in
                // the buffer, bare, without level or logger name.
                System.out.println(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * A new empty folder per test, so config.yml is absent at each enable.
     */
    @TempDir
    File plugins;

    private String run(String players, String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            // readLine still returns the last line without a trailing newline, and the plug-in is
            // disabled only after input ends, so its disable output is captured.
            new Server(plugins, players.split(" ")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // Restored in finally so a server exception leaves no later test printing into a
            // discarded buffer.
            System.setOut(out);
        }
        return printed.toString(UTF_8);
    }

    private static void assertPrinted(String printed, String... expected) {
        for (String line : expected) {
            // The newline makes each expected text end a printed line, though it may begin
            // mid-line.
            assertTrue(printed.contains(line + "\n"), () -> "no line \"" + line + "\" in:\n" + printed);
        }
    }

    private String config() throws Exception {
        return Files.readString(new File(plugins, "FakeTroll/config.yml").toPath());
    }

    @Test
    void enableWritesDefaultConfigAndDisableLogs() throws Exception {
        assertPrinted(run(PLAYERS), "FakeTroll v1.0 Has Been Enabled", "FakeTroll v1.0 Has Been Disabled");
        assertPrinted(config(), "slapsize: 5");
    }

    @Test
    void fthelp() throws Exception {
        assertPrinted(run(PLAYERS, "Alice /fthelp"), "[to Alice] §a/ftop <player> - Fake OP a player",
                "[to Alice] §b§l^^^^^^^^^^^^^^^^Scroll Me Up^^^^^^^^^^^^^^^^^^");
    }

    @Test
    void ftopAndFtdeopTellTheTarget() throws Exception {
        assertPrinted(run(PLAYERS, "Alice /ftop Bob", "Alice /ftdeop bob"),
                "[to Bob] §eYou are now op!", "[to Bob] §eYou are no longer op!");
    }

    @Test
    void ftchatBroadcastsWithColourCodes() throws Exception {
        // &c and &L become section codes, &z stays as typed, and the broadcast ends in a space.
        assertPrinted(run(PLAYERS, "Alice /ftchat &cHi &LX &zok"), "[broadcast] §cHi §LX &zok ");
    }

    @Test
    void ftjoinAndFtleave() throws Exception {
        String printed = run(PLAYERS, "Alice /ftjoin", "Alice /ftjoin Zed", "Alice /ftleave", "Alice /ftleave Zed");
        assertPrinted(printed, "[broadcast] §eAlice joined the game", "[broadcast] §eZed joined the game",
                "[broadcast] §eAlice left the game", "[broadcast] §eZed left the game");
        // Handled commands get no usage text from the server after their reply.
        assertFalse(printed.contains("[to Alice]"), printed);
    }

    @Test
    void ftbanKicksAndFtunbanBroadcasts() throws Exception {
        // /ftban kicks with the reason as typed; /faketroll ban below prefixes it with a Banned:
        // label.
        assertPrinted(run(PLAYERS, "Alice /ftban Bob &4griefing now", "Alice /ftunban Bob"),
                "[broadcast] §6Player §cAlice§6 banned Bob for §4griefing now ", "[kick] Bob: §4griefing now ",
                "[broadcast] §6Player §cAlice§6 unbanned Bob");
    }

    @Test
    void slapPlaysASoundAndThrows() throws Exception {
        String printed = run(PLAYERS, "Alice /slap Bob");
        // /slap plays FALL_BIG and /faketroll slap plays FALL_SMALL, both at the stub player's
        // fixed spawn point.
        assertPrinted(printed, "[sound] FALL_BIG at (0.0, 64.0, 0.0) in world, volume 1.0, pitch 0.0");
        // The components vary, so only the line's start is checked.
        assertTrue(printed.contains("[velocity] Bob ("), printed);
    }

    @Test
    void bareFaketrollShowsTheVersionToOpsOnly() throws Exception {
        String printed = run(PLAYERS, "Alice /faketroll", "Bob /faketroll");
        assertPrinted(printed, "[to Alice] §6FakeTroll Version: §b1.0§6 for CB.1.5.x");
        // Bob, with neither op nor nodes, gets no reply, not even a refusal.
        assertFalse(printed.contains("[to Bob]"), printed);
    }

    @Test
    void faketrollHelp() throws Exception {
        assertPrinted(run(PLAYERS, "Alice /faketroll help"),
                "[to Alice] §a/faketroll config <config> <args> - Edit the configuration");
    }

    @Test
    void faketrollOpAndDeop() throws Exception {
        assertPrinted(run(PLAYERS, "Alice /faketroll op Bob", "Alice /faketroll deop Bob"),
                "[to Bob] §eYou are now op!", "[broadcast] §7§o[Alice: Opped Bob]",
                "[to Bob] §eYou are no longer op!", "[broadcast] §7§o[Alice: De-opped Bob]");
    }

    @Test
    void faketrollChat() throws Exception {
        // Carol is not op; the faketroll.chat node alone allows this.
        assertPrinted(run(PLAYERS, "Carol /faketroll chat &aServer restarting"), "[broadcast] §aServer restarting ");
    }

    @Test
    void faketrollJoinAndLeave() throws Exception {
        assertPrinted(run(PLAYERS, "Alice /faketroll join", "Alice /faketroll join Zed", "Alice /faketroll leave", "Alice /faketroll leave Zed"),
                "[broadcast] §eAlice joined the game", "[broadcast] §eZed joined the game",
                "[broadcast] §eAlice left the game", "[broadcast] §eZed left the game");
    }

    @Test
    void faketrollKickOnlyBroadcasts() throws Exception {
        String printed = run(PLAYERS, "Alice /faketroll kick Bob");
        assertPrinted(printed, "[broadcast] §6Player §cAlice§6 kicked Bob");
        assertFalse(printed.contains("[kick]"), printed);
    }

    @Test
    void faketrollBanKicksAndUnbanBroadcasts() throws Exception {
        assertPrinted(run(PLAYERS, "Alice /faketroll ban Bob cheating", "Alice /faketroll unban Bob"),
                "[broadcast] §6Player §cAlice§6 banned Bob for cheating ", "[kick] Bob: §4Banned: §fcheating ",
                "[broadcast] §6Player §cAlice§6 unbanned Bob");
    }

    @Test
    void faketrollSlapUsesTheDefaultPower() throws Exception {
        String printed = run(PLAYERS, "Alice /faketroll slap Bob");
        assertPrinted(printed, "[to Bob] §6Alice§a slapped you with a power of 5",
                "[sound] FALL_SMALL at (0.0, 64.0, 0.0) in world, volume 1.0, pitch 0.0");
        assertTrue(printed.contains("[velocity] Bob ("), printed);
    }

    @Test
    void faketrollConfigSlapsizeIsUsedBySlapAndSaved() throws Exception {
        String printed = run(PLAYERS, "Alice /faketroll config slapsize 2", "Alice /faketroll slap Bob");
        assertPrinted(printed, "[to Bob] §6Alice§a slapped you with a power of 2");
        Matcher velocity = Pattern.compile("\\[velocity] Bob \\((\\S+), (\\S+), ").matcher(printed);
        assertTrue(velocity.find(), printed);
        // Power 2 gives x in [-1.0, -0.2) and y a share above -0.5.
        assertTrue(Double.parseDouble(velocity.group(1)) < -0.2, printed);
        assertTrue(Double.parseDouble(velocity.group(2)) > -0.5, printed);
        // The new value is stored as text, so SnakeYAML quotes it, unlike the bare default 5
        // written at enable.
        assertPrinted(config(), "slapsize: '2'");
    }

    @Test
    void withoutOpOrNodeRefusedWithTheListedNodeAllowed() throws Exception {
        // Dan holds only faketroll.help and faketroll.leave, so his help and leave commands run
        // and his slap is refused.
        String printed = run("Bob Dan:faketroll.help:faketroll.leave", "Bob /ftop Dan", "Bob /faketroll op Dan",
                "Dan /fthelp", "Dan /ftleave", "Dan /faketroll leave", "Dan /faketroll slap Bob");
        // Each refusal must directly follow the server's "> " echo of its command, so no usage
        // line came with it.
        assertTrue(printed.contains("> Bob /ftop Dan\n[to Bob] §cYou are not allowed to use this command!\n"
                + "> Bob /faketroll op Dan\n[to Bob] §cYou are not allowed to use this command!\n"), printed);
        assertPrinted(printed, "[to Dan] §afaketroll.leave", "[broadcast] §eDan left the game",
                "[to Dan] §cYou are not allowed to use this command!");
        assertFalse(printed.contains("You are now op!") || printed.contains("[velocity]"), printed);
    }

    @Test
    void wrongArgumentCountsGetTheUsage() throws Exception {
        // /slap Bob x and /faketroll join a b have one argument too many, and the others have too
        // few.
        String printed = run(PLAYERS, "Alice /ftop", "Alice /ftban Bob", "Alice /slap Bob x", "Alice /faketroll chat",
                "Alice /faketroll ban Bob", "Alice /faketroll join a b", "Alice /faketroll config slapsize");
        for (String usage : new String[] {"/ftop <player>", "/ftban <player> <message>", "/slap <player>", "/faketroll chat <message>",
                "/faketroll ban <playername> <message>", "/faketroll join or /faketroll join <playername>", "/faketroll config <config> <args>"}) {
            assertPrinted(printed, "[to Alice] §cInvalid Usage\n[to Alice] §b" + usage);
        }
        assertFalse(printed.contains("[broadcast]") || printed.contains("[kick]") || printed.contains("[velocity]"), printed);
    }

    @Test
    void offlineTargetsAreReported() throws Exception {
        String printed = run(PLAYERS, "Alice /ftop Zed", "Alice /ftban Zed x", "Alice /slap Zed",
                "Alice /faketroll deop Zed", "Alice /faketroll slap Zed");
        // Both offline wordings occur; which command gives which is not fixed here.
        assertPrinted(printed, "[to Alice] §aZed is not online!", "[to Alice] §aZed is currently offline!");
        assertFalse(printed.contains("[broadcast]") || printed.contains("[velocity]"), printed);
    }

    @Test
    void nonIntegerSlapsizeIsRefusedAndTheOldOneKept() throws Exception {
        assertPrinted(run(PLAYERS, "Alice /faketroll config slapsize big", "Alice /faketroll slap Bob"),
                "[to Alice] §abig§b is not a valid integer!", "[to Bob] §6Alice§a slapped you with a power of 5");
        // The refused value was never saved, so the default stays.
        assertPrinted(config(), "slapsize: 5");
    }

    @Test
    void consoleIsToldOnlyPlayersMayUseFaketroll() throws Exception {
        String printed = run(PLAYERS, "console /faketroll op Bob");
        assertPrinted(printed, "§cOnly players are allowed to use this command!");
        // No "[to " appears at all. The refusal skips the console's sendMessage, which would print
        // "[to CONSOLE]", and the command returned true, or the server would send its usage there.
        assertFalse(printed.contains("[to "), printed);
    }
}
