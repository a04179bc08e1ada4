/*
 * Drives the plugin through the stub server's text lines, such as "join name ip rights", "name
 * /command" and "wait seconds", and checks the printed output. The start method deletes both files
 * and loads the plugin once, so all tests share one server whose players and data persist. Each
 * test therefore uses its own player names and addresses. The answers method compares a reply with
 * a configured message, and held reports whether an action was stopped.
 */
package ru.solrovo.uprotect;

import static org.bukkit.Bukkit.run;
import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;

import ru.solrovo.uprotect.Utils.Utils;

public class UProtectTest {
	static Path data = Path.of("plugins/uProtect/data.yml"), config = data.resolveSibling("config.yml");

	@BeforeClass
	public static void start() throws Exception {
		Files.deleteIfExists(config);
		Files.deleteIfExists(data);
		Bukkit.load(UProtectTest.class.getClassLoader());
	}

	static void answers(String line, String key) {
		// A line with " /" is typed by the player named first, so "Steve /password 1" must be
		// answered to [Steve]; other lines, such as "uprotect reload", are answered to CONSOLE.
		String name = line.contains(" /") ? line.split(" ")[0] : "CONSOLE";
		assertEquals("[" + name + "] " + Utils.getMessage(key) + "\n", run(line));
	}

	static boolean held(String line) {
		// The stub ends its output with "cancelled: true" or "sent back: true", so both count as
		// held.
		return run(line).endsWith("true\n");
	}

	@Test
	public void enable() {
		answers("pass 1", "console");
		assertTrue(run("uprotect").contains("/uprotect reload"));
	}

	@Test
	public void lockOnJoin() {
		run("join Admin 127.0.0.2 op");
		run("Admin /pass 12345");
		run("join Admin 127.0.0.2 op");
		run("join Plain 127.0.0.2 some.permission");
		run("join Moder 127.0.0.2 minecraft.command.gamemode");
		// After Admin sets a password and rejoins from the same address, Admin and the non-op
		// Plain act freely, while Moder, holding the gamemode permission, stays locked.
		assertFalse(held("Admin break") || held("Plain break"));
		assertTrue(held("Moder break"));
	}

	@Test
	public void reminderAndTimeOut() {
		run("join Slow 127.0.0.4 op");
		run("join Slow 127.0.0.4 op");
		run("join Quick 127.0.0.5 op");
		run("Quick /pass 12345");
		String out = run("wait 29");
		// Waiting 29 seconds is 580 ticks; the split yields one more piece than there are "[Slow"
		// marks, so 7 pieces means six messages to Slow.
		assertEquals(7, out.split("\\[Slow", -1).length);
		assertFalse(out.contains("kick") || out.contains("Quick"));
		out = run("wait 1");
		assertTrue(out.contains("kick Slow") && !out.contains("Quick"));
	}

	@Test
	public void password() throws Exception {
		run("join Steve ::6 op");
		run("join Steve ::6 op");
		run("join Notch 127.0.0.6 op");
		answers("Steve /password 1", "protect.wrong");
		answers("Steve /password 12345", "protect.right-bypass");
		assertTrue(Files.readString(data).contains("0:6]"));
		answers("Steve /password 12345", "protect.already");
		// Notch's password differs from Steve's, so 12345 fails for Notch and 54321 passes.
		answers("Notch /password 12345", "protect.wrong");
		answers("Notch /password 54321", "protect.right-bypass");
	}

	@Test
	public void whileLocked() {
		String[] actions = { " chat", " /spawn", " break", " place", " bucket", " creative", " move" };
		run("join Griefer 127.0.0.7 op");
		for (String action : actions) {
			assertTrue(held("Griefer" + action));
		}
		run("Griefer /pass 12345");
		for (String action : actions) {
			assertFalse(held("Griefer" + action));
		}
	}

	@Test
	public void namespacedCommands() {
		run("join Alex 127.0.0.8");
		assertEquals("[Alex] " + Utils.getMessage("blocksyntax") + "\ncancelled: true\n", run("Alex /minecraft:op"));
		// uprotect:op is only checked to be cancelled, while worldedit:op passes through to the
		// dispatcher.
		assertTrue(held("Alex /uprotect:op"));
		assertEquals("Alex runs: worldedit:op\n", run("Alex /worldedit:op"));
	}

	@Test
	public void reload() throws Exception {
		// Adds a Bobpassword entry under players: in the saved config, so the password "new" only
		// works once the reload has run.
		Files.writeString(config, Files.readString(config).replace("players:", "players:\n  Bobpassword: new"));
		run("join Bob 127.0.0.9 op");
		run("join Guest 127.0.0.9");
		// Guest joined with no rights, so the manager refuses the reload with no-permission.
		answers("Guest /uprotect reload", "no-permission");
		answers("uprotect reload", "reload");
		answers("Bob /password new", "protect.right-bypass");
	}
}
