/*
 * Static helpers that fetch a player's head image as a chat message and convert & colour codes;
 * the constructor must run first to set the plugin used for config lookups.
 */
package ru.raltalio.headMotd.utils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;

import ru.raltalio.headMotd.ChatMessageAPI.ImageMessage;
import ru.raltalio.headMotd.Main;

public class Utils {

    private static Main main;

    public Utils(Main instance) {
        main = instance;
    }

    public static ImageMessage getPlayerHead(Player p, char symbol, int size) {

        try {
            // The URL is avatar-url followed by name/size.png; for example, name Steve and size 8
            // give <avatar-url>Steve/8.png.
            BufferedImage image = ImageIO.read(new URL(main.getConfig().getString("avatar-url") + p.getName() + "/" + size + ".png"));
            return new ImageMessage(image, size, symbol);
        } catch (IOException e) {
            System.out.println("Error by sending Player Head!");
        }
        return null;
    }

    public static String charReplace(String string) {
        if (string == null) return "";
        return string.replace("&", "§");
    }
}
