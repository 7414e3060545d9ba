/*
 * Drives the plugin end to end through StandInServer. Each test feeds it text lines (joins,
 * clicks, commands) and asserts on what players and the console print, which run captures by
 * swapping System.out. Before each test, a fresh server over a new temporary folder enables the
 * plugin with a LuckPerms service registered, and Steve and Alex join. One extra server without
 * LuckPerms runs once before all tests, and its output is kept for luckPermsPanel.
 */
package org.mc.titanium.playerinfo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class PlayerInfoTest {

    static String withoutLuckPerms;
    @TempDir
    File root;
    StandInServer server;

    String run(String... lines) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush and UTF-8 make each println land in the buffer intact, § codes included,
        // before toString reads it.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines)
                server.run(line);
        } finally {
            // Restored in finally so that an exception from a line cannot leave later output
            // redirected.
            System.setOut(console);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /**
     * Only checks that each part occurs somewhere; order and extra output are ignored.
     */
    static void assertShows(String out, String... parts) {
        for (String part : parts)
            assertTrue(out.contains(part), part + " not in:\n" + out);
    }

    /** First in this JVM: the plugin keeps the LuckPerms hook in a static field. */
    @BeforeAll
    static void startWithoutLuckPerms(@TempDir File root) throws Exception {
        PlayerInfoTest test = new PlayerInfoTest();
        test.server = new StandInServer(root, PlayerInfoTest.class.getClassLoader(), false);
        withoutLuckPerms = test.run("join Steve 1.2.3.4", "Steve /playerinfo Steve");
    }

    @BeforeEach
    void start() throws Exception {
        // The constructor replaces Bukkit's static players and managers, so no players or
        // listeners carry over from the previous test.
        server = new StandInServer(root, getClass().getClassLoader(), true);
        run("join Steve 1.2.3.4", "join Alex 10.0.0.5");
    }

    @Test
    void startSavesFiles() {
        for (String file : new String[] {"PlayerInfo/config.yml", "PlayerInfo/messages_en.yml", "bStats/config.yml"})
            assertTrue(new File(root, "plugins/" + file).isFile(), file);
    }

    @Test
    void onlineScreen() {
        // One arrow in 36 storage slots leaves 35 free, hence 35/36.
        assertShows(run("give Alex ARROW", "tp Alex nether 8 70 -3", "Steve /playerinfo Alex"), "§8Player info: Alex",
                "Alex §a(online)", "IP: §f10.0.0.5", "Health: §f20/20", "World: §fnether, §7X: §f8, §7Y: §f70, §7Z: §f-3", "§f35/36");
    }

    @Test
    void offlineScreen() {
        assertShows(run("quit Alex", "Steve /playerinfo Alex"), "Alex §c(offline)", "IP: §f10.0.0.5", "Last world: §fworld, §7X: §f0", "[§cOnly while online]");
    }

    @Test
    void commandMistakes() {
        String out = run("Steve /playerinfo", "Steve /playerinfo Alex Steve", "Steve /playerinfo Bob", "/playerinfo Alex");
        // No name and two names each give a usage line, Bob never joined, and the console is
        // refused.
        assertTrue(out.matches("(\\[Steve] §cUsage.*\n){2}\\[Steve] §cPlayer not found\n\\[console] §cOnly players.*\n"), out);
    }

    @Test
    void reloadShowsEditedMessage() throws Exception {
        File messages = new File(root, "plugins/PlayerInfo/messages_en.yml");
        Files.writeString(messages.toPath(), Files.readString(messages.toPath()).replace("Usage", "Try"));
        assertShows(run("/playerinfo reload", "Steve /playerinfo"), "[console] §aReloaded", "[Steve] §cTry");
    }

    @Test
    void compassGivesTeleportCommand() {
        String command = "§f/execute in minecraft:the_nether run teleport 8 70 -3\n[Steve] closes";
        // world_nether maps to minecraft:the_nether, the dimension written into the execute
        // command.
        String out = run("tp Alex world_nether 8 70 -3", "Steve /playerinfo Alex", "click Steve 21", "quit Alex", "Steve /playerinfo Alex", "click Steve 21");
        // Unequal first and last indexes mean the command appeared twice: once while online and
        // again after the quit.
        assertNotEquals(out.indexOf(command), out.lastIndexOf(command), out);
        InfoGUI.openOfflineGUI(Bukkit.getPlayer("Steve"), Bukkit.getOfflinePlayer("Bob"));
        assertShows(run("click Steve 21"), "[Steve] §cNo position known");
    }

    @Test
    void chestOpensInventoryDetail() {
        assertShows(run("give Alex ARROW", "Steve /playerinfo Alex", "click Steve 25"), "Inventory of: Alex\n  0 ARROW  []\n  49 ARROW");
        assertShows(run("Steve /playerinfo Alex", "quit Alex", "click Steve 25"), "[Steve] §cOnly while online");
    }

    @Test
    void backArrowReturnsToInfoScreen() {
        assertShows(run("Steve /playerinfo Alex", "click Steve 25", "click Steve 49"), "Back []\n[Steve] opens §8Player info");
        // Once Alex has quit, the back arrow closes the screen instead of reopening it.
        assertTrue(run("Steve /playerinfo Alex", "click Steve 25", "quit Alex", "click Steve 49").endsWith("closes the inventory\n"));
    }

    @Test
    void everyClickIsCancelled() {
        // The server prints takes only for an uncancelled click on an item, so its absence shows
        // that all three clicks were cancelled.
        assertFalse(run("give Alex ARROW", "Steve /playerinfo Alex", "click Steve 4", "click Steve 25", "click Steve 0").contains("takes"));
    }

    @Test
    void luckPermsPanel() {
        String panel = "§fadmin, §7Groups: §fadmin, builder, §7Prefix: §f§c[A], §7Operator: §cNo";
        // The first group key makes admin the primary group. fly is a plain permission and stays
        // out of the group list, and &c[A] becomes the prefix.
        String out = run("lp Alex group.admin,group.builder,fly &c[A]", "Steve /playerinfo Alex", "quit Alex", "Steve /playerinfo Alex");
        assertNotEquals(out.indexOf(panel), out.lastIndexOf(panel), out);
        // With no group key, the primary group falls back to default.
        assertShows(run("lp Alex *", "Steve /playerinfo Alex"), "group: §fdefault", "Operator: §aYes");
        // Steve has no lp entry, so the LuckPerms user lookup gives nothing.
        assertShows(run("op Steve", "Steve /playerinfo Steve"), "[§7Not loaded by LuckPerms, §7Operator: §aYes]");
        assertShows(withoutLuckPerms, "[§7LuckPerms not found, §7Operator: §cNo]");
    }

    @Test
    void dataFolderMessagesOverrideWithJarFallback() throws Exception {
        // The file now holds only gui.title, so every other message must come from the copy in the
        // jar.
        Files.writeString(new File(root, "plugins/PlayerInfo/messages_en.yml").toPath(), "gui:\n  title: '&8Who: '\n");
        assertShows(run("/playerinfo reload", "Steve /playerinfo Alex"), "opens §8Who: Alex", "Free slots: §f36/36");
        assertEquals("Missing: gui.none", PlayerInfo.getLanguageManager().getMessage("gui.none"));
    }
}
