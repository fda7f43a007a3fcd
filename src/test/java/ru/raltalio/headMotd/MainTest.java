package ru.raltalio.headMotd;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so that restoreConsole can undo the redirect to the out buffer.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The redirect comes before the server starts, so messages printed while plugins enable
        // are captured too.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new StandInServer(folder.getRoot());
        // PlaceholderAPI is registered as a bare plugin before HeadMotd, so that HeadMotd finds it
        // while enabling.
        server.enable("PlaceholderAPI", new JavaPlugin());
        server.enable("HeadMotd", new Main());
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    private String run(String... lines) throws Exception {
        for (String line : lines)
            server.run(line);
        // Returns everything captured since start, not only what these lines printed.
        return out.toString("UTF-8");
    }

    private void writeConfig(String yaml) throws IOException {
        // Overwrites the config in HeadMotd's data folder after it has been enabled, so the tests
        // reload before relying on the new values.
        Files.write(folder.getRoot().toPath().resolve("HeadMotd/config.yml"), yaml.getBytes());
    }

    @Test
    public void withoutPlaceholderApiDisablesItself() throws Exception {
        // A fresh server in a new folder, without PlaceholderAPI, replaces the one built in start.
        server = new StandInServer(folder.newFolder());
        server.enable("HeadMotd", new Main());
        assertFalse(server.getPlugin("HeadMotd").isEnabled());
        assertEquals("[CONSOLE] §eCould not find PlaceholderAPI! This plugin is required.\n", run("join Admin", "Admin headmotd"));
    }

    @Test
    public void helpAndReloadNeedAdmin() throws Exception {
        writeConfig("prefix: '[New]'");
        // Admin holds headmotd.admin and Steve holds nothing. Steve's refusal still shows the old
        // [HeadMotd] prefix, and only the reply after the reload uses [New].
        assertEquals("[Admin] §b/headmotd help\n[Admin] §b/headmotd reload\n[Steve] §8[HeadMotd] §cNo permission.\n"
                + "[Admin] [New] §aConfig reloaded.\n", run("join Admin headmotd.admin", "Admin headmotd help",
                "join Steve", "Steve headmotd reload", "Admin headmotd reload"));
    }

    @Test
    public void joinDrawsTheHeadWithPermissionOnly() throws Exception {
        // The avatar URL is the temporary folder, and the image is written to Steve/2.png under
        // it, matching the player name and head size 2.
        writeConfig("head-size: 2\navatar-url: '" + folder.getRoot().toURI() + "'");
        BufferedImage head = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        // Only pixel (1,0) is orange, so the first row ends with ff8000 and every other cell stays
        // 000000.
        head.setRGB(1, 0, 0xFF8000);
        ImageIO.write(head, "png", new File(folder.newFolder("Steve"), "2.png"));
        // Alex joins without headmotd.join and gets no lines.
        assertEquals("[Steve] §x§0§0§0§0§0§0⬛§x§f§f§8§0§0§0⬛\n[Steve] §x§0§0§0§0§0§0⬛§x§0§0§0§0§0§0⬛\n",
                run("console headmotd reload", "join Steve headmotd.join", "join Alex"));
    }
}
